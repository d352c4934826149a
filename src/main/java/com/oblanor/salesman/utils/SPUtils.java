/*
 * Reads and writes single SharedPreferences values in the default file or a named one. The runtime
 * class of the value, or of the default, picks the typed putter or getter. Writes use apply, so
 * they return before the data reaches disk, while a get that follows in the same process already
 * sees the new value.
 */
package com.oblanor.salesman.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access; the stored type follows the value (or default) type.
 */
public class SPUtils {

    /**
     * File used when no file name is given.
     */
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        put(context, key, value, FILE_NAME);
    }

    public static void put(Context context, String key, Object value, String fileName) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so reading it back needs a String
            // default; e.g. a Double 1.5 comes back as the String "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue, FILE_NAME);
    }

    /**
     * A null default returns whatever is stored under the key, or null.
     */
    public static Object get(Context context, String key, Object defaultValue, String fileName) {
        SharedPreferences sp = prefs(context, fileName);
        // The default must match the type stored under the key, because the typed getters throw
        // ClassCastException on a stored value of another type.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Reached for a null default or one of an unlisted type: returns the raw stored object of
        // whatever type it has, or the default when the key is absent.
        Object stored = sp.getAll().get(key);
        return stored != null ? stored : defaultValue;
    }

    public static void remove(Context context, String key) {
        remove(context, key, FILE_NAME);
    }

    public static void remove(Context context, String key, String fileName) {
        prefs(context, fileName).edit().remove(key).apply();
    }

    /**
     * Removes every key in the named file; no overload here clears the default file.
     */
    public static void clear(Context context, String fileName) {
        prefs(context, fileName).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}

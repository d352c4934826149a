package com.oblanor.salesman.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers. Text that is not valid JSON for the type gives null instead of throwing.
 */
public class GsonUtil {

    /**
     * One shared instance; a built Gson can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Empty text gives null here as well.
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a JSON array into an ArrayList of cls.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            // Each element is read with cls, because a generic List<T> type would lose T at
            // runtime.
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}

/*
 * Caches the city region list as UTF-8 JSON in the app's private files folder, under a name the
 * caller picks. saveData2File writes the list with Gson, getFile2List reads it back, and
 * deleteFileCache removes it; all three resolve the name the same way through file().
 * AppUtils.init must have run first, because file() uses its context.
 */
package com.oblanor.salesman.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblanor.salesman.respbean.CityListBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表的本地文件缓存（JSON，存于应用私有目录）
 */
public class FileCache {

    private static File file(String name) {
        return new File(AppUtils.getAppContext().getFilesDir(), name);
    }

    public static void saveData2File(String name, List<CityListBean.RegionsBean> data) {
        // Try-with-resources closes the writer even when Gson fails; an IOException is only
        // printed, so the caller is not told.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file(name)), "UTF-8")) {
            new Gson().toJson(data, w);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty when nothing is cached or the file cannot be read (the caller then loads from the server).
     */
    public static List<CityListBean.RegionsBean> getFile2List(String name) {
        File f = file(name);
        if (!f.exists()) {
            return new ArrayList<>();
        }
        try (Reader r = new InputStreamReader(new FileInputStream(f), "UTF-8")) {
            List<CityListBean.RegionsBean> list = new Gson().fromJson(r, new TypeToken<List<CityListBean.RegionsBean>>() {
            }.getType());
            // Gson returns null for an empty file, which is turned here into an empty list.
            return list != null ? list : new ArrayList<CityListBean.RegionsBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void deleteFileCache(String name) {
        File f = file(name);
        if (f.exists()) {
            f.delete();
        }
    }
}

package com.oblanor.salesman.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片保存为文件
 */
public class BitmapToFile {

    /**
     * Writes the bitmap into the app's cache folder under name; a name ending in ".png" is saved
     * as PNG, any other as JPEG.
     */
    public static File saveFile(Bitmap bitmap, String name) throws IOException {
        // The same name overwrites the earlier file in the cache folder.
        File file = new File(AppUtils.getAppContext().getCacheDir(), name);
        // e.g. "a.PNG" gives PNG; "a.jpg" or "a" gives JPEG.
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 has no effect for PNG; a false return becomes an IOException.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("图片保存失败");
            }
            out.flush();
        } finally {
            // Closed in finally so the stream is released even when compress fails.
            out.close();
        }
        return file;
    }
}

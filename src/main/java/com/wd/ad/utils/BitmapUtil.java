/*
 * Writes a bitmap as a PNG into the app cache dir and returns the file, overwriting any file of
 * the same name; the stream is closed even when writing throws.
 */
package com.wd.ad.utils;

import android.graphics.Bitmap;

import com.wd.ad.XApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    //存为缓存目录下的 PNG
    public static File saveCacheFile(Bitmap bitmap, String name) throws IOException {
        File file = new File(XApplication.context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

package com.fenvinia.hyt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageBitMapToFile {
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy of the picture at srcPath into the app's cache under fileName (made unique
     * when taken) and returns its path; null when the picture can't be read or written. With
     * compress, a large picture is scaled down first.
     */
    public static String saveLoadBitMapToFile(Context context, String fileName, String srcPath, boolean compress) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (compress) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        File file;
        synchronized (ImageBitMapToFile.class) {
            file = new File(context.getCacheDir(), fileName);
            for (int i = 1; file.exists(); i++) {
                file = new File(context.getCacheDir(), i + "_" + fileName);
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}

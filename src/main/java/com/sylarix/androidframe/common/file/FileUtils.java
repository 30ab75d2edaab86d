package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * The files the app keeps. Each kind of file has its folder: pictures the user saves (kind 8) go in the
 * phone's Pictures folder under the app's package name, where the gallery shows them; every other kind
 * goes in the app's own files folder, in a folder named by the kind's number.
 */
public class FileUtils {
    /** The kind of the pictures the user saves to keep. */
    private static final int TYPE_SAVED_PICTURE = 8;

    /** The file the params name, whether it is there or not. */
    public static File getFile(Context context, FileParams params) {
        return new File(getDirectory(context, params.getDirectoryType()), params.getFileName());
    }

    /** The file the params name, created empty (with its folders) if it isn't there yet. */
    public static File createFile(Context context, FileParams params) {
        File file = getFile(context, params);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Whether the file at the path is a picture Android can read. */
    public static boolean isImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    private static File getDirectory(Context context, int type) {
        if (type == TYPE_SAVED_PICTURE) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            return new File(pictures, context.getPackageName());
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, String.valueOf(type));
    }
}

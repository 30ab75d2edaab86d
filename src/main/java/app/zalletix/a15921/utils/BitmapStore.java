package app.zalletix.a15921.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for an evaluation, shared between the picture picker and the evaluation screen: the
 * picked files' paths, their bitmaps, bitmaps taken in before, and the photos the evaluation already has.
 */
public class BitmapStore {
    /** The longest side a picked picture is loaded with. */
    private static final int MAX_SIDE = 1000;

    public static List<String> selectedPaths = new ArrayList<String>();
    public static List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
    public static List<Bitmap> cachedBitmaps = new ArrayList<Bitmap>();
    public static List<String> existingPhotos = new ArrayList<String>();
    /** Set when the picker is to close as soon as pictures are picked. */
    public static boolean finishOnPick = false;

    /** The picture of the file, scaled down by powers of two until its longest side is at most 1000 pixels. */
    public static Bitmap loadBitmap(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int scale = 1;
        while ((options.outWidth / scale) > MAX_SIDE || (options.outHeight / scale) > MAX_SIDE) {
            scale *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}

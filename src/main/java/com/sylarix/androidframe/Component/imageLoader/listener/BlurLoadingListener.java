/*
 * Scales the loaded bitmap down to a quarter on each side and reads its pixels into one array. It
 * blurs that array in place with three rounds of a horizontal and then a vertical pass of an
 * edge-clamped box average. The small result is then shown in the view, and a failed load leaves
 * the view as it was.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded image blurred in a view: a box blur of the given radius (in pixels of a copy scaled down
 * to a quarter), run three times, which comes close to a gaussian blur.
 */
public class BlurLoadingListener implements ImageBitmapListener {
    private static final int SCALE = 4;

    private final ImageView imageView;
    private final int radius;

    public BlurLoadingListener(Context context, ImageView imageView, int radius) {
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public void getBitmapSuccess(String key, Bitmap bitmap) {
        imageView.setImageBitmap(blur(bitmap));
    }

    @Override
    public void getBitmapError(String key) {
    }

    private Bitmap blur(Bitmap source) {
        // Each side floors at 1, so a source narrower than 4 pixels still yields a valid bitmap;
        // e.g. 1000x600 becomes 250x150.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius shrinks with the image and floors at 1: radius 20 gives r 5, an 11-pixel
        // window.
        int r = Math.max(1, radius / SCALE);
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, width, height, r);
            boxBlurVertical(pixels, width, height, r);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlurHorizontal(int[] pixels, int width, int height, int r) {
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            // The row is copied first so that each average reads original values, not ones already
            // blurred earlier in the same row.
            System.arraycopy(pixels, offset, row, 0, width);
            for (int x = 0; x < width; x++) {
                // At the edges the window is clamped and holds fewer pixels; for x = 0 with r = 5
                // it spans 0..5, six pixels.
                pixels[offset + x] = average(row, Math.max(0, x - r), Math.min(width - 1, x + r));
            }
        }
    }

    private static void boxBlurVertical(int[] pixels, int width, int height, int r) {
        int[] column = new int[height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The column is copied for the same reason as the row: writes must not feed later
                // averages.
                column[y] = pixels[y * width + x];
            }
            for (int y = 0; y < height; y++) {
                pixels[y * width + x] = average(column, Math.max(0, y - r), Math.min(height - 1, y + r));
            }
        }
    }

    /**
     * Averages each ARGB channel separately, and alpha uses an unsigned shift so the sign bit is
     * not carried down. count is at least 1 because from never exceeds to.
     */
    private static int average(int[] values, int from, int to) {
        int a = 0, red = 0, green = 0, blue = 0, count = 0;
        for (int i = from; i <= to; i++) {
            int c = values[i];
            a += (c >>> 24);
            red += (c >> 16) & 0xff;
            green += (c >> 8) & 0xff;
            blue += c & 0xff;
            count++;
        }
        return ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
    }
}

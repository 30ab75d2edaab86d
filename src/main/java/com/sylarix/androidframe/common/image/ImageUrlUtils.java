package com.sylarix.androidframe.common.image;

import android.content.Context;

/**
 * The address to load a shop image from for a given display size (in pixels).
 * The shop's image host takes no size hint the app knows of, so the address is the image's own:
 * the full image is loaded and the image loader scales it to its view.
 */
public class ImageUrlUtils {

    public static String getSizedUrl(Context context, String url, int size) {
        return url;
    }

    public static String getResizedUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getThumbnailUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getSizedImageUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String resizeUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String resize(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }
}

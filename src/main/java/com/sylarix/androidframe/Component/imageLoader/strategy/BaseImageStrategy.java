/*
 * Lists the image operations the loader offers. These are loads into a view, either plain or
 * rounded, circled or bordered, with or without a placeholder and a result listener, and a gif
 * loaded from a resource. The rest fetch a bitmap, clear the caches and save an image to a file.
 * The shorter overloads leave out the placeholder, radius, border width or disk caching choice.
 */
package com.sylarix.androidframe.Component.imageLoader.strategy;

import android.content.Context;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageDownLoadListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

/**
 * How {@link com.sylarix.androidframe.Component.imageLoader.ImageLoader} loads images: a placeholder of 0 or
 * less means none; radii and border widths are in dp, colours are colour resources.
 */
public interface BaseImageStrategy {

    /**
     * The listener hears success or failure, together with the view and the address it was
     * loading.
     */
    void loadImage(String url, int defaultImageRes, ImageView imageView, ImageLoadingListener listener);

    void loadImage(String url, int defaultImageRes, ImageView imageView);

    void loadImage(String url, ImageView imageView, ImageLoadingListener listener);

    void loadImage(String url, ImageView imageView);

    void loadGifImage(int resource, ImageView imageView);

    void loadCustomRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView);

    void loadCustomRoundImage(String url, int radius, RoundedCornersTransformation.CornerType type, ImageView imageView);

    void loadCustomRoundImage(String url, int radius, int defaultImageRes, RoundedCornersTransformation.CornerType type, ImageView imageView);

    /**
     * isDiskCacheEnabled chooses whether the transformed result may be stored on disk.
     */
    void loadCustomRoundImage(String url, int radius, int defaultImageRes, RoundedCornersTransformation.CornerType type, boolean isDiskCacheEnabled, ImageView imageView);

    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, int borderColor);

    /**
     * borderWidth is in dp and borderColor is a colour resource id, not a colour value.
     */
    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, float borderWidth, int borderColor);

    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, int defaultImageRes, int borderColor);

    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, int defaultImageRes, float borderWidth, int borderColor);

    void loadRoundImage(String url, int defaultImageRes, ImageView imageView);

    void loadCircleImage(String url, int defaultImageRes, ImageView imageView);

    void loadCircleImage(String url, ImageView imageView);

    void loadBorderCircleImage(String url, ImageView imageView, int defaultImageRes, int borderColor);

    void loadBorderCircleImage(String url, ImageView imageView, int borderColor);

    /**
     * The bitmap arrives through the listener, keyed by the url that was requested.
     */
    void getBitmap(Context context, String url, ImageBitmapListener listener);

    void clearImageDiskCache(Context context);

    void clearImageMemoryCache(Context context);

    /**
     * The image is written as fileName inside the path directory, and the listener reports the
     * written File or a failure.
     */
    void saveImage(Context context, String url, String path, String fileName, ImageDownLoadListener listener);
}

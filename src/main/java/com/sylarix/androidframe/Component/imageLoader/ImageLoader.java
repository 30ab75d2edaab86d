/*
 * Passes image loading, rounding, bordering, bitmap fetching, cache clearing and saving to a
 * strategy object, and keeps one shared instance. Whichever getInstance overload runs first
 * creates that instance lazily; the no-argument overload uses DefaultImageStrategy. Every method
 * only delegates, and several fill in CornerType.ALL so callers need not choose corners. The
 * strategy is fixed at construction, so the first getInstance call decides it for all later shared
 * use.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageDownLoadListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.Component.imageLoader.strategy.BaseImageStrategy;
import com.sylarix.androidframe.Component.imageLoader.strategy.DefaultImageStrategy;

/**
 * 描述：ImageLoader支持使用自定义的ImageStrategy
 */
public class ImageLoader {
    /**
     * The shared instance, set once by whichever getInstance overload runs first and never
     * replaced afterwards.
     */
    private static ImageLoader instance;
    /**
     * Receives every call made on this loader; only the constructors set it.
     */
    private BaseImageStrategy strategy;

    /**
     * Public, so callers can also build their own loader with the default strategy, separate from
     * the shared instance.
     */
    public ImageLoader() {
        this.strategy = new DefaultImageStrategy();
    }

    private ImageLoader(BaseImageStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * The strategy argument is used only when no shared instance exists yet; after that it is
     * ignored and the existing instance keeps its first strategy. For example, getInstance()
     * followed by getInstance(custom) leaves DefaultImageStrategy in place.
     */
    public static ImageLoader getInstance(@NonNull BaseImageStrategy strategy) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // Repeats the outer check inside the lock so that a thread which waited for the
                // lock does not replace an instance another thread has just made.
                if (instance == null) {
                    instance = new ImageLoader(strategy);
                }
            }
        }
        return instance;
    }

    /**
     * Same lazy creation as the strategy overload, but if this call comes first it fixes
     * DefaultImageStrategy for the shared instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The four loadImage overloads map one to one onto the strategy's loadImage overloads; the
     * strategy decides how the placeholder and listener are handled.
     */
    public void loadImage(@NonNull String url, @DrawableRes int defaultImageRes, @NonNull ImageView imageView, @NonNull ImageLoadingListener listener) {
        this.strategy.loadImage(url, defaultImageRes, imageView, listener);
    }
    public void loadImage(@NonNull String url, @DrawableRes int defaultImageRes, @NonNull ImageView imageView) {
        this.strategy.loadImage(url, defaultImageRes, imageView);
    }

    public void loadImage(@NonNull String url, @NonNull ImageView imageView, @NonNull ImageLoadingListener listener) {
        this.strategy.loadImage(url, imageView, listener);
    }

    public void loadImage(@NonNull String url, @NonNull ImageView imageView) {
        strategy.loadImage(url, imageView);
    }

    public void loadGifImage(int resource, @NonNull ImageView imageView) {
        strategy.loadGifImage(resource, imageView);
    }

    /**
     * Leaves radius and margin to whatever this strategy overload uses; the next overload passes
     * them explicitly.
     */
    public void loadCustomRoundImage(@NonNull String url, @NonNull RoundedCornersTransformation.CornerType type, @NonNull ImageView imageView) {
        strategy.loadCustomRoundImage(url, type, imageView);
    }

    public void loadCustomRoundImage(@NonNull String url, int radius, int margin, @NonNull RoundedCornersTransformation.CornerType type, @NonNull ImageView imageView) {
        strategy.loadCustomRoundImage(url, radius, margin, type, imageView);
    }

    /**
     * Shorthand for loadCustomRoundImage with CornerType.ALL.
     */
    public void loadAllCornersRoundImage(@NonNull String url, @NonNull ImageView imageView) {
        strategy.loadCustomRoundImage(url, RoundedCornersTransformation.CornerType.ALL, imageView);
    }

    /**
     * All border overloads round every corner; they differ only in whether a border width and a
     * placeholder drawable are passed on.
     */
    public void loadBorderRoundImage(@NonNull String url, @NonNull ImageView imageView,@ColorRes int borderColor) {
        strategy.loadBorderRoundImage(url, RoundedCornersTransformation.CornerType.ALL,imageView,borderColor);
    }

    public void loadBorderRoundImage(@NonNull String url, @NonNull ImageView imageView,float borderWidth,@ColorRes int borderColor) {
        strategy.loadBorderRoundImage(url, RoundedCornersTransformation.CornerType.ALL,imageView,borderWidth,borderColor);
    }


    public void loadBorderRoundImage(@NonNull String url, @NonNull ImageView imageView,@DrawableRes int defRes,float borderWidth,@ColorRes int borderColor) {
        strategy.loadBorderRoundImage(url, RoundedCornersTransformation.CornerType.ALL,imageView,defRes,borderWidth,borderColor);
    }

    public void loadBorderRoundImage(@NonNull String url, @NonNull ImageView imageView,@DrawableRes int defRes,@ColorRes int borderColor) {
        strategy.loadBorderRoundImage(url, RoundedCornersTransformation.CornerType.ALL,imageView,defRes,borderColor);
    }

    /**
     * The argument order changes here: radius comes last in this signature but is passed second to
     * the strategy, ahead of the corner type.
     */
    public void loadCustomRoundImage(@NonNull String url, @NonNull ImageView imageView, int radius) {
        this.strategy.loadCustomRoundImage(url, radius, RoundedCornersTransformation.CornerType.ALL, imageView);
    }
    public void loadCustomRoundImage(@NonNull String url, @DrawableRes int defaultImageRes, @NonNull ImageView imageView, int radius) {
        strategy.loadCustomRoundImage(url, radius, defaultImageRes, RoundedCornersTransformation.CornerType.ALL,imageView);
    }

    /**
     * isDiskCacheEnabled is handed to the strategy unchanged, together with the same all-corners
     * rounding as the overload above.
     */
    public void loadCustomRoundImage(@NonNull String url, @DrawableRes int defaultImageRes, boolean isDiskCacheEnabled, @NonNull ImageView imageView, int radius) {
        strategy.loadCustomRoundImage(url, radius, defaultImageRes, RoundedCornersTransformation.CornerType.ALL,isDiskCacheEnabled, imageView);
    }

    public void loadRoundImage(@NonNull String url, @DrawableRes int defaultImageRes, @NonNull ImageView imageView) {
        strategy.loadRoundImage(url, defaultImageRes, imageView);
    }

    public void loadCircleImage(@NonNull String url, @DrawableRes int defaultImageRes, @NonNull ImageView imageView) {
        strategy.loadCircleImage(url, defaultImageRes, imageView);
    }

    /**
     * The parameter order differs from the strategy call: the ImageView moves to second place and
     * the border color follows the placeholder.
     */
    public void loadBorderCircleImage(@NonNull String url, @DrawableRes int defaultImageRes,@ColorRes int borderColor, @NonNull ImageView imageView) {
        strategy.loadBorderCircleImage(url, imageView, defaultImageRes, borderColor);
    }

    public void loadCircleImage(@NonNull String url, @NonNull ImageView imageView) {
        strategy.loadCircleImage(url, imageView);
    }

    public void loadBorderCircleImage(@NonNull String url, @NonNull ImageView imageView,@ColorRes int borderColor) {
        strategy.loadBorderCircleImage(url, imageView,borderColor);
    }

    /**
     * Returns nothing; the bitmap reaches the caller only through the listener, when the strategy
     * delivers it.
     */
    public void loadBitmap(@NonNull Context context, @NonNull String url, @NonNull ImageBitmapListener listener) {
        strategy.getBitmap(context, url, listener);
    }

    /**
     * Cache clearing is delegated with the caller's Context, so any threading rules are those of
     * the strategy.
     */
    public void clearImageDiskCache(@NonNull Context context) {
        strategy.clearImageDiskCache(context);
    }

    public void clearImageMemoryCache(@NonNull Context context) {
        strategy.clearImageMemoryCache(context);
    }

    /**
     * The destination is given as a separate directory path and file name, and the outcome is
     * reported only through the listener.
     */
    public void saveImage(@NonNull Context context, @NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull ImageDownLoadListener listener) {
        strategy.saveImage(context, url, path, fileName, listener);
    }
}

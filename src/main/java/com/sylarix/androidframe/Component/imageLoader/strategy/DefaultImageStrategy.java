/*
 * Every view load goes through request(), which starts a Glide request from the view's context and
 * adds a placeholder and error image when the resource id is positive. The shorter overloads fill
 * in 0, a 5 dp radius, a 1 dp border or disk caching, then forward to the fullest version. Sizes
 * given in dp become pixels through dp() before they reach RoundedCornersTransformation or the
 * nested ShapeTransformation, which crops to a centred square. Clearing the disk cache and saving
 * run on new threads, and saving posts its result back through mainHandler.
 */
package com.sylarix.androidframe.Component.imageLoader.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageDownLoadListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads images with Glide: into views (plain, rounded, circled, bordered, gif), as bitmaps, and into files.
 */
public class DefaultImageStrategy implements BaseImageStrategy {
    /**
     * The radius, in dp, used when a caller gives none, and always used by the bordered rounded
     * loads.
     */
    private static final int DEFAULT_RADIUS_DP = 5;
    /**
     * The border width, in dp, used by the overloads without one and by bordered circles.
     */
    private static final float DEFAULT_BORDER_DP = 1f;

    /**
     * Bound to the main looper, so saveImage's listener runs on the UI thread whichever thread ran
     * the download.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadImage(final String url, int defaultImageRes, final ImageView imageView, final ImageLoadingListener listener) {
        // The listener is called on both outcomes with no null check, so it must not be null.
        request(url, defaultImageRes, imageView)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        listener.onError(imageView, url);
                        // Returning false lets Glide go on to show the error image, if one was
                        // set, in the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        listener.onSuccess(imageView, url);
                        // Returning false lets Glide still set the drawable into the view after
                        // the listener has run.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void loadImage(String url, int defaultImageRes, ImageView imageView) {
        request(url, defaultImageRes, imageView).into(imageView);
    }

    @Override
    public void loadImage(String url, ImageView imageView, ImageLoadingListener listener) {
        loadImage(url, 0, imageView, listener);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        loadImage(url, 0, imageView);
    }

    @Override
    public void loadGifImage(int resource, ImageView imageView) {
        // Loads a drawable resource id rather than a url, and asGif makes Glide decode it as an
        // animated gif.
        Glide.with(imageView.getContext()).load(resource).asGif().into(imageView);
    }

    @Override
    public void loadCustomRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView) {
        loadCustomRoundImage(url, DEFAULT_RADIUS_DP, 0, type, imageView);
    }

    @Override
    public void loadCustomRoundImage(String url, int radius, RoundedCornersTransformation.CornerType type, ImageView imageView) {
        loadCustomRoundImage(url, radius, 0, type, imageView);
    }

    @Override
    public void loadCustomRoundImage(String url, int radius, int defaultImageRes, RoundedCornersTransformation.CornerType type, ImageView imageView) {
        loadCustomRoundImage(url, radius, defaultImageRes, type, true, imageView);
    }

    @Override
    public void loadCustomRoundImage(String url, int radius, int defaultImageRes, RoundedCornersTransformation.CornerType type,
                                     boolean isDiskCacheEnabled, ImageView imageView) {
        Context context = imageView.getContext();
        // RESULT stores the transformed bitmap on disk, while NONE writes nothing to disk.
        // CenterCrop runs first, so the corners are rounded on the image already cropped to the
        // requested size. The margin is 0 and the radius is converted, e.g. 5 dp at density 3
        // becomes 15 px.
        request(url, defaultImageRes, imageView)
                .diskCacheStrategy(isDiskCacheEnabled ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, dp(context, radius), 0, type))
                .into(imageView);
    }

    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, int borderColor) {
        loadBorderRoundImage(url, type, imageView, 0, DEFAULT_BORDER_DP, borderColor);
    }

    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, float borderWidth, int borderColor) {
        loadBorderRoundImage(url, type, imageView, 0, borderWidth, borderColor);
    }

    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, int defaultImageRes, int borderColor) {
        loadBorderRoundImage(url, type, imageView, defaultImageRes, DEFAULT_BORDER_DP, borderColor);
    }

    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType type, ImageView imageView, int defaultImageRes,
                                     float borderWidth, int borderColor) {
        Context context = imageView.getContext();
        // The radius here is always DEFAULT_RADIUS_DP, and borderColor is a resource id resolved
        // to a colour by ContextCompat.
        request(url, defaultImageRes, imageView)
                .bitmapTransform(new ShapeTransformation(context, false, dp(context, DEFAULT_RADIUS_DP),
                        dp(context, borderWidth), ContextCompat.getColor(context, borderColor)))
                .into(imageView);
    }

    @Override
    public void loadRoundImage(String url, int defaultImageRes, ImageView imageView) {
        loadCustomRoundImage(url, DEFAULT_RADIUS_DP, defaultImageRes, RoundedCornersTransformation.CornerType.ALL, imageView);
    }

    @Override
    public void loadCircleImage(String url, int defaultImageRes, ImageView imageView) {
        Context context = imageView.getContext();
        // With radius and border both 0, this gives a circle with no stroke.
        request(url, defaultImageRes, imageView)
                .bitmapTransform(new ShapeTransformation(context, true, 0, 0, 0))
                .into(imageView);
    }

    @Override
    public void loadCircleImage(String url, ImageView imageView) {
        loadCircleImage(url, 0, imageView);
    }

    @Override
    public void loadBorderCircleImage(String url, ImageView imageView, int defaultImageRes, int borderColor) {
        Context context = imageView.getContext();
        // A bordered circle always uses the 1 dp default width.
        request(url, defaultImageRes, imageView)
                .bitmapTransform(new ShapeTransformation(context, true, 0, dp(context, DEFAULT_BORDER_DP),
                        ContextCompat.getColor(context, borderColor)))
                .into(imageView);
    }

    @Override
    public void loadBorderCircleImage(String url, ImageView imageView, int borderColor) {
        loadBorderCircleImage(url, imageView, 0, borderColor);
    }

    @Override
    public void getBitmap(Context context, final String url, final ImageBitmapListener listener) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Success and failure both report the url that was given, not the model Glide
                // resolved.
                listener.getBitmapSuccess(url, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                listener.getBitmapError(url);
            }
        });
    }

    /**
     * Empties Glide's disk cache, off the main thread as Glide requires.
     */
    @Override
    public void clearImageDiskCache(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    @Override
    public void clearImageMemoryCache(Context context) {
        // Glide requires clearMemory to run on the main thread, so this must be called from there.
        Glide.get(context).clearMemory();
    }

    /**
     * Downloads the image in the background and copies it to path/fileName; the listener hears on the main thread.
     */
    @Override
    public void saveImage(final Context context, final String url, final String path, final String fileName,
                          final ImageDownLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saved = null;
                try {
                    // get() blocks until the original image is in Glide's disk cache and returns
                    // that cache file, which is why this runs on a worker thread. Copying it keeps
                    // the saved file apart from the cache.
                    File cached = Glide.with(context.getApplicationContext()).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    File dir = new File(path);
                    if (!dir.exists()) {
                        // If the directories can't be made, opening the output stream throws and
                        // the save is reported as failed.
                        dir.mkdirs();
                    }
                    saved = new File(dir, fileName);
                    copy(cached, saved);
                } catch (Exception e) {
                    // Any failure, whether in the download, an interruption or the copy, ends in
                    // onDownLoadFailed.
                    saved = null;
                }
                // A final copy is needed so the anonymous Runnable can capture it.
                final File result = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onDownLoadSuccess(result);
                        } else {
                            listener.onDownLoadFailed();
                        }
                    }
                });
            }
        }).start();
    }

    private DrawableRequestBuilder<String> request(String url, int defaultImageRes, ImageView imageView) {
        DrawableRequestBuilder<String> builder = Glide.with(imageView.getContext()).load(url);
        // Zero or a negative id leaves both out, and one resource serves as both placeholder and
        // error image.
        if (defaultImageRes > 0) {
            builder = builder.placeholder(defaultImageRes).error(defaultImageRes);
        }
        return builder;
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, which gives 14 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The nested try/finally blocks close both streams even when reading or writing throws,
     * closing the output first.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the file, and only the n bytes actually read are
                // written.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Crops a picture to a circle or to a rounded square, with an optional border of the given width and colour.
     */
    private static class ShapeTransformation extends BitmapTransformation {
        /**
         * True draws an oval; false draws a rounded square using radius.
         */
        private final boolean circle;
        private final int radius;
        private final int borderWidth;
        private final int borderColor;

        ShapeTransformation(Context context, boolean circle, int radius, int borderWidth, int borderColor) {
            super(context);
            this.circle = circle;
            this.radius = radius;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output is a square of the shorter side: 300x200 gives 200x200, and the shader is
            // shifted by -50, 0 so the middle of the picture is used.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            // The shape is inset by half the stroke so that a border centred on its edge stays
            // inside the bitmap; a 4 px border gives bounds from 2 to size-2.
            float half = borderWidth / 2f;
            RectF bounds = new RectF(half, half, size - half, size - half);
            if (circle) {
                canvas.drawOval(bounds, paint);
            } else {
                canvas.drawRoundRect(bounds, radius, radius, paint);
            }
            // The stroke is drawn after the fill so it lies over the picture's edge.
            if (borderWidth > 0) {
                Paint border = new Paint();
                border.setAntiAlias(true);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                if (circle) {
                    canvas.drawOval(bounds, border);
                } else {
                    canvas.drawRoundRect(bounds, radius, radius, border);
                }
            }
            return result;
        }

        @Override
        public String getId() {
            // Every field is in the id, so Glide caches each shape, border and colour separately.
            return "ShapeTransformation(circle=" + circle + ", radius=" + radius + ", border=" + borderWidth + ", color=" + borderColor + ")";
        }
    }
}

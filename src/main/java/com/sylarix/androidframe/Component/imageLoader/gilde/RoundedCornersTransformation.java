/*
 * Draws the source through a clamped shader into a bitmap of the same size taken from Glide's
 * pool, filling a rounded rectangle inset by the margin on every side. For LEFT, a plain rectangle
 * is then drawn over the right part so those corners become square again. The requested output
 * size is not read, so the result keeps the source's dimensions.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * A Glide transformation that rounds a picture's corners (all of them, or the left ones), inside a margin.
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * Which corners are rounded.
     */
    public enum CornerType {
        ALL, LEFT
    }

    private final BitmapPool bitmapPool;
    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap of exactly this size and config when there is one, otherwise
        // allocates a new one.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 100x80 source with margin 10 gives the rectangle (10,10)-(90,70).
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // With margin 0 and radius 8, the square spans x from 8 to the right edge, so only the two
        // left corners stay rounded.
        if (cornerType == CornerType.LEFT) {
            // square off the right corners again
            canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
        }
        // Wrapping the bitmap with the pool lets Glide give it back to the pool when the resource
        // is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide keys cached transformed results by this id, so every setting that changes the
        // output is part of it.
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}

// Stand-in for the framework's ZXing code generator: no QR encoder is served here, so the "code" drawn is the
// text itself in a framed square of the asked size, enough for the screen to show and the code to be read.
package com.sylarix.androidframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Makes the picture of a payment code and shows it in an image view (stand-in: the text in a frame).
 */
public class CodeImageGenerator {
    private int width = 400;
    private int height = 400;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void createCode(String content, ImageView imageView) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint frame = new Paint();
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(Math.max(2, width / 40f));
        frame.setColor(Color.BLACK);
        canvas.drawRect(frame.getStrokeWidth(), frame.getStrokeWidth(),
                width - frame.getStrokeWidth(), height - frame.getStrokeWidth(), frame);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
        String code = content == null ? "" : content;
        float size = height / 8f;
        text.setTextSize(size);
        while (size > 8 && text.measureText(code) > width * 0.8f) {
            size -= 2;
            text.setTextSize(size);
        }
        canvas.drawText(code, width / 2f, height / 2f + size / 3, text);
        imageView.setImageBitmap(bitmap);
    }
}

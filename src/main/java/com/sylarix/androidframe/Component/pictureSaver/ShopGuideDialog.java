/*
 * Builds its view tree in code: a black full-screen frame holding a fitted image and a corner key,
 * with the picture filled in later by setQRString through the shared ImageLoader. A tap on the
 * image closes the dialog itself, while the long press and the corner key only call the
 * DialogShopGuide, so that listener decides what happens next. The listener is read at tap time,
 * so it may be set after construction; with none set, those two gestures do nothing.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * Shows a shop guide's picture full screen. A tap closes it; a long press, or the "more" key in the corner,
 * goes to the {@link DialogShopGuide} (which offers to save the picture).
 */
public class ShopGuideDialog extends Dialog {
    private final ImageView imageView;
    private DialogShopGuide dialogShopGuide;

    /**
     * Told when the user asks for more about the picture.
     */
    public interface DialogShopGuide {
        void settings(ShopGuideDialog dialog);

        void longClick(ShopGuideDialog dialog);
    }

    public ShopGuideDialog(Context context) {
        // The full-screen, no-title black theme lets the picture use the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dialogShopGuide != null) {
                    dialogShopGuide.longClick(ShopGuideDialog.this);
                }
                // Returning true consumes the long press, so the tap listener doesn't also run and
                // close the dialog after it.
                return true;
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView more = new TextView(context);
        more.setText("\u00b7\u00b7\u00b7");
        more.setTextColor(Color.WHITE);
        more.setTextSize(24);
        // 16 dp in pixels: at a density of 2 the key gets 32 px of padding on every side, which
        // widens the area that takes the tap.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        more.setPadding(padding, padding, padding, padding);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogShopGuide != null) {
                    dialogShopGuide.settings(ShopGuideDialog.this);
                }
            }
        });
        FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END);
        root.addView(more, moreParams);
        setContentView(root);
    }

    public ShopGuideDialog setShopGuideDialog(DialogShopGuide dialogShopGuide) {
        this.dialogShopGuide = dialogShopGuide;
        return this;
    }

    /**
     * The address of the picture to show.
     */
    public ShopGuideDialog setQRString(String url) {
        ImageLoader.getInstance().loadImage(url, imageView);
        return this;
    }
}

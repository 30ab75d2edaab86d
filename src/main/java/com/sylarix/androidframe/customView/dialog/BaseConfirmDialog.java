/*
 * Builds a dialog in code: a white column holding a content frame, a thin divider and a row of two
 * equal buttons split by a line, sized to most of the display's width. By default either button
 * only closes the dialog. The setters change the button texts, replace their click listeners or
 * put the caller's view into the frame.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: content given by the caller above a cancel and a confirm button.
 */
public class BaseConfirmDialog extends Dialog {
    private final FrameLayout contentLayout;
    private final TextView cancelTv;
    private final TextView confirmTv;

    public BaseConfirmDialog(Context context) {
        super(context);
        // Removing the title has to happen before setContentView, because the platform requires
        // window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        contentLayout = new FrameLayout(context);
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is half a dp rounded, at least one pixel: density 3 gives 2, and density
        // 0.75 gives 0 and thus 1.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Math.round(density / 2))));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelTv = button(context, "\u53d6\u6d88", Color.parseColor("#666666"));
        confirmTv = button(context, "\u786e\u5b9a", Color.parseColor("#FF5252"));
        int height = Math.round(45 * density);
        // Zero width with equal weights gives the two buttons equal halves of the row, less the
        // middle line.
        buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, height, 1));
        View middle = new View(context);
        middle.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(middle, new LinearLayout.LayoutParams(Math.max(1, Math.round(density / 2)), height));
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The dialog is 80% of the display's width: 1080 pixels gives 864.
        setContentView(root, new ViewGroup.LayoutParams(Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        cancelTv.setOnClickListener(close);
        confirmTv.setOnClickListener(close);
    }

    /**
     * Replaces any earlier content rather than adding to it.
     */
    public void setBaseDialogContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void setCancelText(String text) {
        cancelTv.setText(text);
    }

    public void setConfirmText(String text) {
        confirmTv.setText(text);
    }

    /**
     * Replaces the default closing listener, so this button no longer closes the dialog unless the
     * new listener dismisses it; setConfirmListener does the same for the confirm button.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelTv.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmTv.setOnClickListener(listener);
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}

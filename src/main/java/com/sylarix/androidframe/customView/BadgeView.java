package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Makes a text view a count badge: white text on a red rounded background.
 */
public class BadgeView {
    private final TextView target;
    private final Context context;

    public BadgeView(TextView target, Context context) {
        this.target = target;
        this.context = context;
    }

    /**
     * Shows the text in the badge, in the text size (sp) with the padding (dp) around it.
     */
    public void show(String text, int textSizeSp, int paddingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(paddingDp * density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF5252"));
        background.setCornerRadius(textSizeSp * density);
        target.setBackgroundDrawable(background);
        target.setTextColor(Color.WHITE);
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        target.setGravity(Gravity.CENTER);
        target.setPadding(padding, 0, padding, 0);
        target.setText(text);
    }
}

/*
 * Wraps one TextView created with the builder and applies each setting to it at once, returning
 * the builder so calls chain; build hands back that same view.
 */
package com.sylarix.androidframe.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds a text view in code, step by step: layout, background, click listener and text; the text is centred.
 */
public class TextViewBuilder {
    private final TextView textView;

    public TextViewBuilder(Context context) {
        textView = new TextView(context);
        // Centring is set before any other call, so every built view centres its text unless it is
        // changed later.
        textView.setGravity(Gravity.CENTER);
    }

    public TextViewBuilder layoutParams(ViewGroup.LayoutParams params) {
        textView.setLayoutParams(params);
        return this;
    }

    public TextViewBuilder background(int drawableRes) {
        textView.setBackgroundResource(drawableRes);
        return this;
    }

    public TextViewBuilder clickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
        return this;
    }

    public TextViewBuilder textColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    /**
     * The text size in sp.
     */
    public TextViewBuilder textSize(int sp) {
        // COMPLEX_UNIT_SP scales with the user's font size setting: textSize(14) gives 14sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TextViewBuilder text(String text) {
        textView.setText(text);
        return this;
    }

    /**
     * Returns the same instance each time, so one builder yields a single view.
     */
    public TextView build() {
        return textView;
    }
}

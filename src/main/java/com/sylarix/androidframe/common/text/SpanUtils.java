package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Styles a stretch of a text: a color (an int or "#rrggbb"), bold, a size in px, or any span. Each method takes the
 * text and the stretch [start, end); given a SpannableStringBuilder it styles that one and returns it, given other
 * text it returns a new builder.
 */
public class SpanUtils {
    /** The color {@link #highlight(CharSequence, int, int)} uses: the shop's red. */
    private static final int HIGHLIGHT_COLOR = 0xFFFF5252;

    public static SpannableStringBuilder setSpan(CharSequence text, Object span, int start, int end) {
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The stretch in the color. */
    public static SpannableStringBuilder colorText(CharSequence text, int color, int start, int end) {
        return setSpan(text, new ForegroundColorSpan(color), start, end);
    }

    /** The stretch in the color, given as "#rrggbb". */
    public static SpannableStringBuilder colorText(CharSequence text, String color, int start, int end) {
        return colorText(text, Color.parseColor(color), start, end);
    }

    /** The text from start to its end in the color. */
    public static SpannableStringBuilder colorText(CharSequence text, int color, int start) {
        return colorText(text, color, start, text.length());
    }

    /** The text from start to its end in the color, given as "#rrggbb". */
    public static SpannableStringBuilder colorText(CharSequence text, String color, int start) {
        return colorText(text, Color.parseColor(color), start, text.length());
    }

    /** The stretch in {@link #HIGHLIGHT_COLOR}. */
    public static SpannableStringBuilder highlight(CharSequence text, int start, int end) {
        return colorText(text, HIGHLIGHT_COLOR, start, end);
    }

    /** The stretch in bold. */
    public static SpannableStringBuilder setStyleSpan(CharSequence text, int start, int end) {
        return setSpan(text, new StyleSpan(Typeface.BOLD), start, end);
    }

    /** The stretch in the size, in px. */
    public static SpannableStringBuilder setSizeSpan(CharSequence text, int sizePx, int start, int end) {
        return setSpan(text, new AbsoluteSizeSpan(sizePx), start, end);
    }

    /** The stretch in the color, as a SpannableString. */
    public static SpannableString spanColor(String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The stretch in the color, given as "#rrggbb", as a SpannableString. */
    public static SpannableString spanColor(String text, String color, int start, int end) {
        return spanColor(text, Color.parseColor(color), start, end);
    }

    /** Same as {@link #colorText(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder highlight(CharSequence text, int color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder colorRange(CharSequence text, int color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder colorByValue(CharSequence text, int color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder createColorSpan(CharSequence text, int color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder setColorSpan(CharSequence text, int color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder setForegroundColor(CharSequence text, int color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, String, int, int)}. */
    public static SpannableStringBuilder colorByHex(CharSequence text, String color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, String, int, int)}. */
    public static SpannableStringBuilder createColorSpanBuilder(CharSequence text, String color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, String, int, int)}. */
    public static SpannableStringBuilder setColor(CharSequence text, String color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, String, int, int)}. */
    public static SpannableStringBuilder setColorSpan(CharSequence text, String color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, String, int, int)}. */
    public static SpannableStringBuilder applySpan(CharSequence text, String color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /** Same as {@link #colorText(CharSequence, int, int)}. */
    public static SpannableStringBuilder colorFrom(CharSequence text, int color, int start) {
        return colorText(text, color, start);
    }

    /** Same as {@link #colorText(CharSequence, int, int)}. */
    public static SpannableStringBuilder setColorFrom(CharSequence text, int color, int start) {
        return colorText(text, color, start);
    }

    /** Same as {@link #colorText(CharSequence, String, int)}. */
    public static SpannableStringBuilder setColor(CharSequence text, String color, int start) {
        return colorText(text, color, start);
    }

    /** Same as {@link #colorText(CharSequence, String, int)}. */
    public static SpannableStringBuilder setColorSpan(CharSequence text, String color, int start) {
        return colorText(text, color, start);
    }

    /** Same as {@link #setStyleSpan(CharSequence, int, int)}. */
    public static SpannableStringBuilder setStyle(CharSequence text, int start, int end) {
        return setStyleSpan(text, start, end);
    }

    /** Same as {@link #setStyleSpan(CharSequence, int, int)}. */
    public static SpannableStringBuilder applySpan(CharSequence text, int start, int end) {
        return setStyleSpan(text, start, end);
    }

    /** Same as {@link #setSizeSpan(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder setTextSize(CharSequence text, int sizePx, int start, int end) {
        return setSizeSpan(text, sizePx, start, end);
    }

    /** Same as {@link #setSizeSpan(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder spanSize(CharSequence text, int sizePx, int start, int end) {
        return setSizeSpan(text, sizePx, start, end);
    }

    /** Same as {@link #setSizeSpan(CharSequence, int, int, int)}. */
    public static SpannableStringBuilder applySpan(CharSequence text, int sizePx, int start, int end) {
        return setSizeSpan(text, sizePx, start, end);
    }
}

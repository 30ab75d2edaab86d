package com.sylarix.androidframe.common.text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

/**
 * Text helpers: empty checks, null-safe text for views and request parameters, prices and dates.
 */
public class StringUtils2 {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Same as {@link #isEmpty(String)}. */
    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    /** Same as {@link #isEmpty(String)}. */
    public static boolean isEmptyString(String text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** Empty, or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Both null, or equal. */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The text, or "" for null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Same as {@link #nullToEmpty(String)}. */
    public static String emptyIfNull(String text) {
        return nullToEmpty(text);
    }

    /** Same as {@link #nullToEmpty(String)}. */
    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    /** Same as {@link #nullToEmpty(String)}. */
    public static String toSafeString(String text) {
        return nullToEmpty(text);
    }

    /** Same as {@link #nullToEmpty(String)}. */
    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    /** Same as {@link #nullToEmpty(String)}: a request parameter's value. */
    public static String formatParam(String text) {
        return nullToEmpty(text);
    }

    /** The text URL-encoded as UTF-8 ("" for null). */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An amount of yuan with two decimals ("12" gives "12.00"); "0.00" when the text holds no number. */
    public static String formatPrice(String amount) {
        BigDecimal value;
        try {
            value = new BigDecimal(nullToEmpty(amount).trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Same as {@link #formatPrice(String)}. */
    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    /** The date text rewritten from one pattern to another; the text itself when it does not match. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        if (isEmpty(date)) {
            return "";
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** The items' texts joined with the separator. */
    public static String join(Collection<?> items, String separator) {
        StringBuilder text = new StringBuilder();
        if (items == null) {
            return "";
        }
        for (Object item : items) {
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(item);
        }
        return text.toString();
    }

    /** Shows the text ("" for null). */
    public static void setText(TextView textView, String text) {
        textView.setText(nullToEmpty(text));
    }

    /** Shows the text, or the default when it is empty. */
    public static void setText(TextView textView, String text, String defaultText) {
        textView.setText(isEmpty(text) ? defaultText : text);
    }

    /** Same as {@link #setText(TextView, String)}. */
    public static void setTextSafely(TextView textView, String text) {
        setText(textView, text);
    }

    /** Same as {@link #setText(TextView, String)}. */
    public static void setTextValue(TextView textView, String text) {
        setText(textView, text);
    }

    /** Same as {@link #setText(TextView, String)}. */
    public static void setTips(TextView textView, String tips) {
        setText(textView, tips);
    }

    /** Shows prefix + value; with goneIfEmpty an empty value hides the view instead. */
    public static void setTextWithPrefix(TextView textView, String value, String prefix, boolean goneIfEmpty) {
        if (goneIfEmpty && isEmpty(value)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(nullToEmpty(prefix) + nullToEmpty(value));
    }

    /** Sets the view's text in bold (a title). */
    public static void applyTextStyle(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}

package app.zalletix.center;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;

/**
 * Gives buttons, tags and labels their drawn backgrounds: rounded fills of a colour, and the app's outlined
 * and filled button styles in its colours (main colour, greys).
 */
public class ButtonStyler {
    private static ButtonStyler instance;

    public static synchronized ButtonStyler getInstance() {
        if (instance == null) {
            instance = new ButtonStyler();
        }
        return instance;
    }

    private static Context context() {
        return App.getContext();
    }

    private static int dp(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int color(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    private static GradientDrawable shape(float radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** A fill of the colour (ARGB) with corners of the radius (pixels). */
    public void setCornerBackground(View view, float radius, int color) {
        view.setBackgroundDrawable(shape(radius, color, 0, 0));
    }

    public void setRoundBackground(View view, float radius, int color) {
        setCornerBackground(view, radius, color);
    }

    public void setRoundedBackground(View view, float radius, int color) {
        setCornerBackground(view, radius, color);
    }

    /** A fill of the colour resource with corners of the radius (pixels). */
    public void applyRoundedStyle(View view, float radius, int colorRes) {
        setCornerBackground(view, radius, color(colorRes));
    }

    /** The plain outlined button: white, a thin grey line, corners of 3dp. */
    public void applyStyle(View view) {
        applyStyle(view, 3);
    }

    /** The plain outlined button with corners of the radius (dp). */
    public void applyStyle(View view, int radiusDp) {
        view.setBackgroundDrawable(shape(dp(radiusDp), color(R.color.white), 1, color(R.color.line_DDDDDD)));
    }

    /** The outlined action button of an order screen. */
    public void applyButtonStyle(View view) {
        view.setBackgroundDrawable(shape(dp(3), color(R.color.white), 1, color(R.color.light_text_color)));
    }

    /** A label that is on: outlined in the main colour. */
    public void applyFavorStyle(View view) {
        view.setBackgroundDrawable(shape(dp(3), color(R.color.white), 1, color(R.color.main_color)));
    }

    /** A label that is off: outlined in light grey. */
    public void applyNormalStyle(View view) {
        view.setBackgroundDrawable(shape(dp(3), color(R.color.white), 1, color(R.color.light_text_color)));
    }

    /** A search word tag: a grey pill. */
    public void applyFlowTagStyle(View view) {
        view.setBackgroundDrawable(shape(dp(15), color(R.color.background_color), 0, 0));
    }

    public void applyTagStyle(View view) {
        applyFlowTagStyle(view);
    }

    /** A buy button that can be pressed: filled with the main colour. */
    public void setEnabledStyle(View view) {
        view.setBackgroundDrawable(shape(dp(3), color(R.color.main_color), 0, 0));
    }

    /** A buy button that cannot be pressed: filled with light grey. */
    public void setDisabledStyle(View view) {
        view.setBackgroundDrawable(shape(dp(3), color(R.color.light_text_color), 0, 0));
    }
}

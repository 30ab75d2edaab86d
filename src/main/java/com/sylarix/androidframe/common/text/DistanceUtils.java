package com.sylarix.androidframe.common.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shows a distance in meters: "850m" under a kilometer, "1.2km" from there.
 */
public class DistanceUtils {

    public static String format(double meters) {
        if (meters < 1000) {
            return (int) meters + "m";
        }
        return new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format(meters / 1000) + "km";
    }

    /** Same as {@link #format(double)}. */
    public static String formatDistance(double meters) {
        return format(meters);
    }
}

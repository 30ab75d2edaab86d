package app.zalletix.a15921.utils;

import java.math.BigDecimal;

/**
 * Writes a goods discount (e.g. "8.50") as it is shown before "折": without trailing zeros ("8.5", "8").
 */
public class DiscountFormatter {

    /** The discount without trailing zeros; "" when it is not a number. */
    public static String format(String discount) {
        if (discount == null || discount.trim().length() == 0) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(discount.trim());
            if (value.signum() == 0) {
                return "0";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }
}

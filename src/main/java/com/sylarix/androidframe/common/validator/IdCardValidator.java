package com.sylarix.androidframe.common.validator;

/**
 * Checks a mainland resident identity card number: 18 characters whose last is the check digit (0-9 or X) of the
 * 17 digits before it, or the old form of 15 digits.
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_DIGITS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIdCardNumber(String number) {
        if (number == null) {
            return false;
        }
        if (number.length() == 15) {
            return number.matches("\\d{15}");
        }
        if (number.length() != 18 || !number.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == CHECK_DIGITS[sum % 11];
    }
}

/*
 * Checks isMobile on mainland numbers: a second digit of 2, ten or twelve digits, a letter or null
 * each give false. isInternationalMobile accepts eight digits but not four, nor a number written
 * with + and a country code.
 */
package com.sylarix.androidframe.common.text;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringValidatorTest {

    @Test
    public void mobileNumbersAreCheckedAsMainlandOrInternational() {
        assertTrue(StringValidator.isMobile("13800000001"));
        assertFalse(StringValidator.isMobile("12800000001"));
        assertFalse(StringValidator.isMobile("1380000000"));
        assertFalse(StringValidator.isMobile("138000000012"));
        assertFalse(StringValidator.isMobile("1380000000a"));
        assertFalse(StringValidator.isMobile(null));
        assertTrue(StringValidator.isInternationalMobile("91234567"));
        assertFalse(StringValidator.isInternationalMobile("9123"));
        assertFalse(StringValidator.isInternationalMobile("+85291234567"));
    }
}

/*
 * Checks that isValidPassword takes 6 to 16 characters with no blanks or Chinese characters. It
 * also checks that a watcher on an EditText removes those characters from typed text and leaves
 * the cursor at the end.
 */
package com.sylarix.androidframe.common.watcher;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTextWatcherTest {

    @Test
    public void passwordsOfSixToSixteenPrintableCharactersAreValid() {
        assertTrue(PasswordTextWatcher.isValidPassword("123456"));
        // Sixteen characters are accepted, so the upper bound is inclusive; the next case adds one
        // character to make seventeen.
        assertTrue(PasswordTextWatcher.isValidPassword("Ab#9_xyz!Ab#9_xy"));
        assertFalse(PasswordTextWatcher.isValidPassword("12345"));
        assertFalse(PasswordTextWatcher.isValidPassword("Ab#9_xyz!Ab#9_xyz"));
        assertFalse(PasswordTextWatcher.isValidPassword("123 456"));
        // This text is seven characters long, inside the length range, so it is refused for its
        // characters alone.
        assertFalse(PasswordTextWatcher.isValidPassword("\u5bc6\u780112345"));
        assertFalse(PasswordTextWatcher.isValidPassword(null));
    }

    @Test
    public void typedBlanksAndChineseAreTakenOut() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new PasswordTextWatcher(editText, RuntimeEnvironment.getApplication()));

        // The text has eight characters. Taking out two blanks and one Chinese character leaves
        // five, abcd1, and the cursor at 5 is the end of the text.
        editText.setText("ab c\u5bc6d 1");

        assertEquals("abcd1", editText.getText().toString());
        assertEquals(5, editText.getSelectionStart());
    }
}

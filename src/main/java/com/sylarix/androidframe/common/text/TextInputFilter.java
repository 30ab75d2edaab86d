package com.sylarix.androidframe.common.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji and other pictographs out of a text box (names, addresses): they are dropped as they are typed.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean pictograph = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
            if (pictograph && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!pictograph && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}

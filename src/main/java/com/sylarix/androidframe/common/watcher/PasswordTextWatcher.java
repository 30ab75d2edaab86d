package com.sylarix.androidframe.common.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Watches a password box: what a password may not hold (blanks, Chinese and other characters outside printable
 * ASCII) is taken out as it is typed, with a tip. {@link #isValidPassword(String)} says whether a password may be
 * sent: 6 to 16 digits, letters or special characters.
 */
public class PasswordTextWatcher implements TextWatcher {
    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    private final EditText editText;
    private final Context context;

    public PasswordTextWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < MIN_LENGTH || password.length() > MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            if (!isAllowed(password.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAllowed(char c) {
        return c > ' ' && c <= '~';
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder kept = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (isAllowed(s.charAt(i))) {
                kept.append(s.charAt(i));
            }
        }
        if (kept.length() < s.length()) {
            s.replace(0, s.length(), kept);
            editText.setSelection(s.length());
            Toast.makeText(context, "密码只能由数字、字母或特殊字符组成", Toast.LENGTH_SHORT).show();
        }
    }
}

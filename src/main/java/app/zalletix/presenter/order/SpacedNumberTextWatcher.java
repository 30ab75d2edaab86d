/*
 * Groups an EditText's text in blocks of four characters separated by single spaces.
 * beforeTextChanged records the old length and space count, and onTextChanged copies the new text
 * and decides whether a reformat is due. afterTextChanged then strips the spaces, reinserts them,
 * writes the text back and restores the cursor.
 */
package app.zalletix.presenter.order;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylarix.module.common.LogUtils;

/**
 * 输入内容每四位插入一个空格
 */

public class SpacedNumberTextWatcher implements TextWatcher {
    int lastLength = 0;
    int newLength = 0;
    /**
     * Set only when the length changed and now exceeds 3. setText inside afterTextChanged calls
     * the watcher again while this is true, so that nested onTextChanged clears it and the rewrite
     * does not recurse.
     */
    boolean reformatPending = false;
    int cursorPos = 0;
    private StringBuffer textBuffer = new StringBuffer();
    private EditText editText;
    private char charBuffer[];
    /**
     * Spaces in the text before the change, compared with the spaces inserted to decide how far
     * the cursor moves.
     */
    int spaceCount = 0;

    public SpacedNumberTextWatcher(EditText et) {
        this.editText = et;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        newLength = s.length();
        textBuffer.append(s.toString());

        if (newLength != lastLength) {
            if (newLength > 3 && !reformatPending) {
                reformatPending = true;
                LogUtils.debug("TAG", "onTextChanged");
            } else {
                reformatPending = false;
            }
        } else {
            reformatPending = false;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtils.debug("beforeTextChanged", "onTextChanged");

        lastLength = s.length();
        if (textBuffer.length() > 0) {
            textBuffer.delete(0, textBuffer.length());
        }

        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    public void afterTextChanged(Editable s) {
        LogUtils.debug("beforeTextChanged", "afterTextChanged");
        if (reformatPending) {
            cursorPos = editText.getSelectionEnd();
            int index = 0;
            while (index < textBuffer.length()) {
                if (textBuffer.charAt(index) == ' ') {
                    textBuffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }
            index = 0;
            int addCount = 0;
            while (index < textBuffer.length()) {
                // After stripping, a space goes at every index that is 4 mod 5; for example,
                // 123456789 becomes 1234 5678 9, with two spaces added.
                if ((index % 5) == 4) {
                    textBuffer.insert(index, ' ');
                    addCount++;
                }
                index++;
            }
            // Only net added spaces move the cursor. For example, typing 9 after 1234 5678 had one
            // old space and two added, so the cursor moves one place right. A drop in spaces never
            // moves it back.
            if (addCount > spaceCount) {
                cursorPos = cursorPos + (addCount - spaceCount);
            }
            charBuffer = new char[textBuffer.length()];
            textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);
            String newText = textBuffer.toString();
            if (cursorPos > newText.length()) {
                cursorPos = newText.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            editText.setText(newText);
            Selection.setSelection(editText.getText(), cursorPos);
            reformatPending = false;
        }
    }
}

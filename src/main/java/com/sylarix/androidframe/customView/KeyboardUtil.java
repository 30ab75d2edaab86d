/*
 * Builds six code boxes in the caller's layout and a 4x3 keypad laid over the bottom of the
 * activity's content frame, hidden until showKeyboard. Each key tap goes through press, which
 * edits the shared input buffer, redraws the boxes with showInput and then tells the listener.
 * setInputText and resetInput change the buffer and redraw too, but never call the listener.
 */
package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digit keypad for typing a fixed-length code: the code's boxes are put in the given layout, the keypad
 * at the bottom of the activity. The listener hears each change and, once every box is filled, the code.
 */
public class KeyboardUtil {
    private static final int CODE_LENGTH = 6;
    /**
     * press tells the two non-digit keys from the digits by these exact label strings, so they
     * must stay distinct from the digit labels.
     */
    private static final String DELETE = "\u232b";
    private static final String CLEAR = "\u6e05\u7a7a";

    private final InputListener listener;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final LinearLayout keypad;
    /**
     * The typed code, never longer than CODE_LENGTH; box i shows its character i.
     */
    private final StringBuilder input = new StringBuilder();

    /**
     * Hears the code as it is typed.
     */
    public interface InputListener {
        /**
         * Called after every key that changes the code, including delete and clear.
         */
        void inputIng(String str);

        /**
         * Called right after inputIng, each time a key brings the code to six characters.
         */
        void inputHasOver(String str);
    }

    public KeyboardUtil(Activity activity, LinearLayout inputLayout, InputListener listener) {
        this.listener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        // Keeps the system soft keyboard hidden so this keypad is the only way to type.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Empties the layout first so it holds exactly the six boxes that showInput fills.
        inputLayout.removeAllViews();
        inputLayout.setGravity(Gravity.CENTER);
        // Sizes are in dp, e.g. density 2 gives 88px boxes with 8px margins.
        int boxSize = Math.round(44 * density);
        int margin = Math.round(4 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(activity);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            // The border is at least 1px however low the density.
            frame.setStroke(Math.max(1, Math.round(density)), Color.parseColor("#CCCCCC"));
            box.setBackgroundDrawable(frame);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxSize, boxSize);
            params.setMargins(margin, margin, margin, margin);
            inputLayout.addView(box, params);
            boxes[i] = box;
        }

        keypad = new LinearLayout(activity);
        keypad.setOrientation(LinearLayout.VERTICAL);
        keypad.setBackgroundColor(Color.parseColor("#D2D5DB"));
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {CLEAR, "0", DELETE}};
        int keyHeight = Math.round(52 * density);
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(activity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(activity);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                keyView.setTextColor(Color.BLACK);
                keyView.setBackgroundColor(Color.WHITE);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                // Width 0 with weight 1 splits each row into three equal keys; the 1px margins let
                // the grey keypad background show as grid lines.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, keyHeight, 1);
                params.setMargins(1, 1, 1, 1);
                line.addView(keyView, params);
            }
            keypad.addView(line);
        }
        FrameLayout.LayoutParams padParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(keypad, padParams);
        keypad.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        keypad.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps at most the first six characters, e.g. "12345678" becomes "123456"; the characters are
     * not checked for being digits.
     */
    public void setInputText(String text) {
        input.setLength(0);
        if (text != null) {
            input.append(text.length() > CODE_LENGTH ? text.substring(0, CODE_LENGTH) : text);
        }
        showInput();
    }

    public String getInputText() {
        return input.toString();
    }

    public void resetInput() {
        input.setLength(0);
        showInput();
    }

    private void press(String key) {
        if (DELETE.equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (CLEAR.equals(key)) {
            input.setLength(0);
        } else if (input.length() < CODE_LENGTH) {
            input.append(key);
        } else {
            return;
        }
        showInput();
        listener.inputIng(input.toString());
        // Deleting from six characters drops to five, so this fires again only when a sixth
        // character is typed anew.
        if (input.length() == CODE_LENGTH) {
            listener.inputHasOver(input.toString());
        }
    }

    private void showInput() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Positions past the code's length are blanked, so deleting or clearing empties the
            // trailing boxes.
            boxes[i].setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
        }
    }
}

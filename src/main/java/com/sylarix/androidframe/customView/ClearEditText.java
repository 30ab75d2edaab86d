/*
 * Keeps one clear drawable and shows or hides it by setting or removing the end compound drawable
 * in updateClearKey, which runs on every text change, on every focus change and once at creation.
 * onTouchEvent reads that same end drawable back: only while it is shown does a lift of the finger
 * over its area empty the field.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear key at its end, shown while it has focus and text; a tap on the key empties it.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The key is a square 1.2 times the text size, e.g. 20px text gives a 24px key; setBounds
        // is needed because setCompoundDrawables draws with the drawable's own bounds.
        int size = Math.round(getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearKey();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Text set by the super constructor arrives before the watcher exists, so the first state
        // is set here.
        updateClearKey();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearKey();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable, null while the key is hidden, so taps then go straight to
        // the EditText.
        Drawable end = getCompoundDrawables()[2];
        // The hit area runs from the key's left edge to the view's right edge, e.g. width 300,
        // right padding 10 and a 24px key accept x of 266 or more.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the key again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearKey() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        // The other three compound drawables are passed back unchanged so only the end one is
        // touched.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}

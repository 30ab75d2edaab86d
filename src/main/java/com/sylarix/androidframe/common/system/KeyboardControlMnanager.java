package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells an activity when the soft keyboard opens or closes, from the room its window leaves visible.
 */
public class KeyboardControlMnanager {

    /** Hears the keyboard open and close. */
    public interface OnKeyboardStateChangeListener {
        /**
         * @param height    the keyboard's height in pixels, 0 when it is closed
         * @param isShowing whether the keyboard is open
         */
        void onKeyboardChange(int height, boolean isShowing);
    }

    /** Calls the listener each time the keyboard of the activity's window opens or closes. */
    public static void addKeyboardStateListener(Activity activity, final OnKeyboardStateChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int screenHeight = root.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                // less than a quarter of the screen hidden is a navigation bar, not a keyboard
                boolean nowShowing = keyboardHeight > screenHeight / 4;
                if (nowShowing != showing) {
                    showing = nowShowing;
                    listener.onKeyboardChange(nowShowing ? keyboardHeight : 0, nowShowing);
                }
            }
        });
    }
}

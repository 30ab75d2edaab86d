package com.sylarix.androidframe.customView;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60-second countdown of a "send verification code" button: while it counts the button shows the seconds
 * left and (unless told otherwise) can't be pressed; at the end it gets its text back and can be pressed again.
 */
public class CountTimer extends CountDownTimer {
    private static final long TOTAL_MS = 60 * 1000L;
    private static final long TICK_MS = 1000L;

    private final TextView button;
    private final CharSequence originalText;
    private boolean enabledWhileCounting;
    private boolean counting;
    private OnBacllkCountTimer onBacllkCountTimer;

    /**
     * Told when the countdown starts and ends, to restyle the button.
     */
    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }

    public CountTimer(TextView button) {
        super(TOTAL_MS, TICK_MS);
        this.button = button;
        this.originalText = button.getText();
    }

    public void setEnabledWhileCounting(boolean enabled) {
        this.enabledWhileCounting = enabled;
    }

    public void setTimerEnabled(boolean enabled) {
        setEnabledWhileCounting(enabled);
    }

    public void setClickableWhileCounting(boolean clickable) {
        setEnabledWhileCounting(clickable);
    }

    public void setOnBacllkCountTimer(OnBacllkCountTimer onBacllkCountTimer) {
        this.onBacllkCountTimer = onBacllkCountTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!counting) {
            counting = true;
            button.setEnabled(enabledWhileCounting);
            if (onBacllkCountTimer != null) {
                onBacllkCountTimer.startTimerTvColor();
            }
        }
        button.setText((millisUntilFinished / TICK_MS) + "s");
    }

    @Override
    public void onFinish() {
        counting = false;
        button.setText(originalText);
        button.setEnabled(true);
        if (onBacllkCountTimer != null) {
            onBacllkCountTimer.endTimerTvColor();
        }
    }
}

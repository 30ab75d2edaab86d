/*
 * Drives a promotion countdown on Android's CountDownTimer and turns each remaining time into
 * coloured text for a listener. The caller sets the listener and tick mode, then calls start. The
 * listener and the mode are read anew on each tick, so they can change while the timer runs. Only
 * one timer is held at a time.
 */
package app.zalletix.a15921.utils;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;

/**
 * The countdown of a promotion: each tick gives "距结束 d天 HH:mm:ss" with the numbers in the main colour.
 * In tick mode 1 the days are counted into the hours and not shown apart.
 */
public class TimerUtil {
    private CountDownTimer timer;
    private CountdownListener countdownListener;
    private int tickMode;

    public interface CountdownListener {
        void onTick(SpannableStringBuilder text);

        void onFinish();
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void setTickMode(int tickMode) {
        this.tickMode = tickMode;
    }

    public void start(long millisInFuture, long interval) {
        // Cancelling first makes a second start replace the running countdown instead of leaving
        // two timers that both call the listener.
        cancel();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdownListener != null) {
                    countdownListener.onTick(format(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (countdownListener != null) {
                    countdownListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void start(long millisInFuture, int interval) {
        start(millisInFuture, (long) interval);
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void stop() {
        cancel();
    }

    private SpannableStringBuilder format(long millis) {
        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second. The remainder by a day, an
        // hour and a minute keeps each part below its unit.
        long days = millis / (24 * 3600000L);
        long hours = millis % (24 * 3600000L) / 3600000L;
        long minutes = millis % 3600000L / 60000L;
        long seconds = millis % 60000L / 1000L;
        // In mode 1 that example shows "距结束 25:01:01", since the days are folded into the hours
        // and showDay is false. Otherwise it shows "距结束 1天 01:01:01", and the day part is left out
        // when days is 0. In mode 1 the hours can run past two digits, as 100 hours shows "100".
        if (tickMode == 1) {
            return formatTime("0", two(days * 24 + hours), two(minutes), two(seconds), false);
        }
        return formatTime(String.valueOf(days), two(hours), two(minutes), two(seconds), days > 0);
    }

    /** "距结束 " + (the days when showDay) + hours:minutes:seconds, the numbers coloured. */
    public SpannableStringBuilder formatTime(String day, String hour, String minute, String second, boolean showDay) {
        SpannableStringBuilder text = new SpannableStringBuilder("距结束 ");
        if (showDay) {
            number(text, day);
            text.append("天 ");
        }
        number(text, hour);
        text.append(":");
        number(text, minute);
        text.append(":");
        number(text, second);
        return text;
    }

    private static void number(SpannableStringBuilder text, String value) {
        // The span runs from the length before the append to the length after it, so only the
        // number is coloured and the separators and labels keep the default colour.
        int start = text.length();
        text.append(value);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.main_color)),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}

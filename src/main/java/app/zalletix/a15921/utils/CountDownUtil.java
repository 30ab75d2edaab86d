package app.zalletix.a15921.utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A countdown to a deadline (a payment's, a group's, a bargain's end). Each tick gives the time left as its
 * parts (days, hours, minutes, seconds, tenths of a second) and as a text, whose form the start's type picks:
 * 1: days, hours, minutes and seconds as "d天HH:mm:ss"; 2: "mm分ss秒" (hours in front when there are some);
 * 3: "HH:mm:ss" (days in front when there are some).
 */
public class CountDownUtil {
    private CountDownTimer timer;
    private CountdownListener countdownListener;

    public interface CountdownListener {
        void onTick(CharSequence text);

        void onTick(String day, String hour, String minute, String second, String millis);

        void onFinish();
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /** The milliseconds from the server's time to the end time (both "yyyy-MM-dd HH:mm:ss"); 0 when unreadable. */
    public long getCountDownMillis(String serverTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date now = format.parse(serverTime);
            Date end = format.parse(endTime);
            return end.getTime() - now.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Counts down the milliseconds, ticking every interval milliseconds. */
    public void start(long millisInFuture, int interval, final int type) {
        cancel();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                tick(millisUntilFinished, type);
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

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void tick(long millis, int type) {
        if (countdownListener == null) {
            return;
        }
        long days = millis / (24 * 3600000L);
        long hours = millis % (24 * 3600000L) / 3600000L;
        long minutes = millis % 3600000L / 60000L;
        long seconds = millis % 60000L / 1000L;
        long tenths = millis % 1000L / 100L;
        countdownListener.onTick(String.valueOf(days), String.valueOf(hours), String.valueOf(minutes),
                String.valueOf(seconds), String.valueOf(tenths));
        countdownListener.onTick(text(type, days, hours, minutes, seconds));
    }

    static String text(int type, long days, long hours, long minutes, long seconds) {
        switch (type) {
            case 2:
                long allHours = days * 24 + hours;
                return (allHours > 0 ? two(allHours) + "小时" : "") + two(minutes) + "分" + two(seconds) + "秒";
            case 3:
                return (days > 0 ? days + "天" : "") + two(hours) + ":" + two(minutes) + ":" + two(seconds);
            default:
                return days + "天" + two(hours) + ":" + two(minutes) + ":" + two(seconds);
        }
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}

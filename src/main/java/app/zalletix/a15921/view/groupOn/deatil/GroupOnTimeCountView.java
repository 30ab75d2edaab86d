/*
 * Counts down the time left until a group's end time, shown as hours, minutes and seconds. It
 * starts from the server time in the detail bean instead of the device clock. setTimeData stops
 * any running countdown and starts a new one that ticks every 1000 ms. The listener writes
 * two-digit fields and sets them to zero at the end. Detaching the view cancels the countdown.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15921.utils.CountDownUtil;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 拼团详情中的成团倒计时：从服务器时间数到拼团结束时间
 */
public class GroupOnTimeCountView extends FrameLayout {

    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    /**
     * One instance lives for the whole life of the view and is reused across setTimeData calls.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();

    public GroupOnTimeCountView(Context context) {
        this(context, null);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_groupon_time_count, this);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        tvSecond = (TextView) findViewById(R.id.tv_second);
    }

    public void setTimeData(GroupOnDetailBean data) {
        // Cancelling first means a rebind never leaves an older countdown writing into the fields.
        // When either time is missing, the method returns after the cancel and the previously
        // shown digits stay.
        countDownUtil.cancel();
        if (data == null || StringUtils2.isEmpty(data.getEndTime()) || StringUtils2.isEmpty(data.getServerTime())) {
            return;
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
            }

            @Override
            public void onTick(String days, String hours, String minutes, String seconds, String mss) {
                // Days are folded into the hours. For example, 1 day and 3 hours shows 27, and
                // more than 4 days gives a three-digit hour.
                int hour = NumberUtils.toInt(hours) + NumberUtils.toInt(days) * 24;
                StringUtils2.setText(tvHour, hour < 10 ? "0" + hour : "" + hour);
                // Values below 10 get a leading zero, so "7" becomes "07". Other values keep the
                // string they arrived as.
                StringUtils2.setText(tvMinute, NumberUtils.toInt(minutes) < 10 ? "0" + NumberUtils.toInt(minutes) : minutes);
                StringUtils2.setText(tvSecond, NumberUtils.toInt(seconds) < 10 ? "0" + NumberUtils.toInt(seconds) : seconds);
            }

            @Override
            public void onFinish() {
                // All three fields are set to "00" so that a finished countdown does not keep
                // showing its last tick.
                StringUtils2.setText(tvHour, "00");
                StringUtils2.setText(tvMinute, "00");
                StringUtils2.setText(tvSecond, "00");
            }
        });
        // The length is derived from the gap between the server time and the end time, not from
        // the device's current time.
        countDownUtil.start(countDownUtil.getCountDownMillis(data.getServerTime(), data.getEndTime()), 1000, 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks stop once the view leaves the window. Reattaching does not restart the countdown
        // until setTimeData is called again.
        countDownUtil.cancel();
    }
}

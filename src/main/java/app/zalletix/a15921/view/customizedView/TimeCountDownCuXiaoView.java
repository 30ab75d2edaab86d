/*
 * A FrameLayout that counts down to a promotion's end time and reports when the time is up.
 * setTimeData parses the bean's end time and server time as "yyyy-MM-dd HH:mm:ss" and starts
 * CountDownUtil on their difference. Each tick shows either a day count or a zero-padded
 * hour:minute:second row, and the finish callback hides both and posts a BargainEndEvent on the
 * default EventBus. The view begins GONE and is made visible only by setTimeData with a non-null
 * bean. Detaching from the window cancels the countdown.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.BargainEndEvent;
import app.zalletix.a15921.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15921.utils.CountDownUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimeCountDownCuXiaoView extends FrameLayout {
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_time_hour)
    TextView tvTimeHour;
    @Bind(R.id.ll_time_hour)
    LinearLayout llTimeHour;
    @Bind(R.id.ll_time_day)
    LinearLayout llTimeDay;
    /**
     * One timer shared by setTimeData, cancelTimeCountDown and onDetachedFromWindow; it is reused
     * rather than replaced.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();

    public TimeCountDownCuXiaoView(Context context) {
        super(context);
        init(context);
    }

    public TimeCountDownCuXiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeCountDownCuXiaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come before ButterKnife.bind, since the bound ids only exist once the
        // layout is attached to this view.
        inflate(context, R.layout.layout_time_count_down_cuxiao, this);
        ButterKnife.bind(this, this);

        TimeCountDownCuXiaoView.this.setVisibility(View.GONE);
    }

    public void cancelTimeCountDown() {
        countDownUtil.cancel();
        llTimeHour.setVisibility(GONE);
        tvTimeHour.setVisibility(GONE);
        llTimeDay.setVisibility(GONE);
    }

    /**
     * Renders an already split time directly without touching the timer. A day of "1" already
     * selects the day row here, and single digits are padded, so hour "7" becomes "07" while "12"
     * stays as is.
     */
    public void setParseTime(String day, String hour, String minute, String second) {
        if (NumberUtils.toInt(day) > 0) {
            llTimeHour.setVisibility(GONE);
            tvTimeHour.setVisibility(VISIBLE);
            llTimeDay.setVisibility(VISIBLE);
            StringUtils2.setText(tvTimeHour, "" + day);

        } else {
            llTimeHour.setVisibility(VISIBLE);
            tvTimeHour.setVisibility(GONE);
            llTimeDay.setVisibility(GONE);

            StringUtils2.setText(tvHour, NumberUtils.toInt(hour) < 10 ? "0" + hour : hour);
            StringUtils2.setText(tvMinute, NumberUtils.toInt(minute) < 10 ? "0" + minute : minute);
            StringUtils2.setText(tvSecond, NumberUtils.toInt(second) < 10 ? "0" + second : second);
        }
    }

    public void setTimeData(PromotionpBean promotionpBean) {
        llTimeHour.setVisibility(VISIBLE);
        tvTimeHour.setVisibility(VISIBLE);
        llTimeDay.setVisibility(VISIBLE);

        if (promotionpBean != null) {
            TimeCountDownCuXiaoView.this.setVisibility(View.VISIBLE);
        }

        if (countDownUtil != null) {
            // Stops any earlier countdown before the new listener and start, so an old promotion
            // cannot keep writing into these views.
            countDownUtil.cancel();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {

            }

            @Override
            public void onTick(String day, String hour, String minute, String second, String millisecond) {
                // Unlike setParseTime, the day row needs more than one day: with day "1" the tick
                // shows the hour row.
                if (NumberUtils.toInt(day) > 1) {
                    llTimeHour.setVisibility(GONE);
                    tvTimeHour.setVisibility(VISIBLE);
                    llTimeDay.setVisibility(VISIBLE);
                    StringUtils2.setText(tvTimeHour, "" + day);

                } else {
                    llTimeHour.setVisibility(VISIBLE);
                    tvTimeHour.setVisibility(GONE);
                    llTimeDay.setVisibility(GONE);
                    StringUtils2.setText(tvHour, NumberUtils.toInt(hour) < 10 ? "0" + hour : hour);
                    StringUtils2.setText(tvMinute, NumberUtils.toInt(minute) < 10 ? "0" + minute : minute);
                    StringUtils2.setText(tvSecond, NumberUtils.toInt(second) < 10 ? "0" + second : second);

                }
            }

            @Override
            public void onFinish() {
                llTimeHour.setVisibility(GONE);
                tvTimeHour.setVisibility(GONE);
                llTimeDay.setVisibility(GONE);

                EventBus.getDefault().post(new BargainEndEvent());
            }
        });

        // With no bean, the listener is attached but no countdown starts, and the view keeps its
        // current visibility.
        if (promotionpBean == null) {
            return;
        }

        // 促销结束时间
        Date now;
        Date endTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            endTime = sdf.parse(promotionpBean.getEndTime());
            now = sdf.parse(promotionpBean.getServerTime());
            // Uses server time rather than the device clock, so the remaining time does not depend
            // on the phone's clock. For example, end 10:00:00 and server 09:58:30 give 90000 ms.
            long diff = endTime.getTime() - now.getTime();
            countDownUtil.start(diff, 1000, 1);

        } catch (ParseException e) {
            // If either string fails to parse, no countdown starts and the three rows stay
            // visible.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before the superclass call so no tick updates views that are no longer in a
        // window.
        countDownUtil.cancel();
        super.onDetachedFromWindow();
    }
}

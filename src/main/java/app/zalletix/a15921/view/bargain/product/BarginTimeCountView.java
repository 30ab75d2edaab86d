/*
 * A countdown strip for a bargain. setTimeData takes the bargain end time and the server time from
 * a ProDetailBean and runs CountDownUtil for their difference. Each tick writes total hours,
 * minutes, seconds and milliseconds into four TextViews bound from the layout. When the countdown
 * ends, it posts a BargainEndEvent and a BargainDeliveryEvent marked finished, then hides itself.
 * Calling setTimeData again cancels the running countdown and replaces the listener on the same
 * CountDownUtil.
 */
package app.zalletix.a15921.view.bargain.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.BargainDeliveryEvent;
import app.zalletix.a15921.model.event.BargainEndEvent;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.utils.CountDownUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 砍价流程中的倒计时
 */

public class BarginTimeCountView extends FrameLayout {


    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;
    /**
     * One CountDownUtil per view, reused across setTimeData calls and returned by
     * getCountDownUtil.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();
    /**
     * Hours including whole days; days "1" and hours "3" give 27.
     */
    private int mHour;

    public BarginTimeCountView(Context context) {
        super(context);
        init(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this FrameLayout before binding, so the four TextViews exist
        // when ButterKnife looks them up.
        inflate(context, R.layout.layout_bargin_time_count, this);
        ButterKnife.bind(this, this);
    }

    public void setTimeData(ProDetailBean proDetailBean) {
        // With no bean or no end time, the view is left as it was, visibility included, and any
        // running countdown keeps going.
        if (proDetailBean == null || StringUtils2.isEmpty(proDetailBean.getBargainEndTime())) {
            return;
        }
        setVisibility(View.VISIBLE);
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
            }

            @Override
            public void onTick(String days, String hours, String minutes, String seconds, String mss) {
                mHour = NumberUtils.toInt(hours) + NumberUtils.toInt(days) * 24;
                // Only the hour is padded as a number, so 7 becomes "07" and 27 stays "27".
                // Minutes and seconds get "0" put in front of the string received when their value
                // is below 10.
                StringUtils2.setText(tvHour, mHour < 10 ? "0" + mHour : "" + mHour);
                StringUtils2.setText(tvMinute, NumberUtils.toInt(minutes) < 10 ? "0" + minutes : minutes);
                StringUtils2.setText(tvSecond, NumberUtils.toInt(seconds) < 10 ? "0" + seconds : seconds);

                StringUtils2.setText(tvMs, mss);
            }

            @Override
            public void onFinish() {
                //倒计时结束
                EventBus.getDefault().post(new BargainEndEvent());
                EventBus.getDefault().post(new BargainDeliveryEvent().setCountdownFinished(true));
                setVisibility(GONE);
            }
        });

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startTime = simpleDateFormat.parse(proDetailBean.getBargainEndTime());
            Date endTime = simpleDateFormat.parse(proDetailBean.getServerTime());
            // Milliseconds from the server time to the bargain end; an end 30 minutes after the
            // server time gives 1,800,000. Taking the difference from the server time keeps the
            // phone's own clock out of the count.
            long diff = startTime.getTime() - endTime.getTime();/*计算出时间差值*/
            countDownUtil.start(diff, 1, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public CountDownUtil getCountDownUtil() {
        return countDownUtil;
    }
}

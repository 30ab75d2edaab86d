package app.zalletix.a15921.view.productDetail.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.zalletix.a15921.model.event.BargainEndEvent;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.utils.CountDownUtil;

import com.sylarix.androidframe.common.text.StringUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * The group buy's countdown over the product's pictures: "距结束" and the time left until the group buy
 * ends; when it ends the detail is told to reload ({@link BargainEndEvent}).
 */
public class TimeCountDownView extends TextView {
    private final CountDownUtil countDownUtil = new CountDownUtil();

    public TimeCountDownView(Context context) {
        this(context, null);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
                setText("\u8ddd\u7ed3\u675f " + text);
            }

            @Override
            public void onTick(String day, String hour, String minute, String second, String millis) {
            }

            @Override
            public void onFinish() {
                setText("\u5df2\u7ed3\u675f");
                EventBus.getDefault().post(new BargainEndEvent());
            }
        });
    }

    /** The countdown's background, text colour and whether its text is bold. */
    public void setTvStyle(int backgroundResId, int textColor, boolean bold) {
        setBackgroundResource(backgroundResId);
        setTextColor(textColor);
        setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Counts down to the end of the product's group buy. */
    public void setTimeData(ProDetailBean bean) {
        countDownUtil.cancel();
        long millis = StringUtils2.isEmpty(bean.getServerTime()) || StringUtils2.isEmpty(bean.getGroupEndTime()) ? 0
                : countDownUtil.getCountDownMillis(bean.getServerTime(), bean.getGroupEndTime());
        if (millis > 0) {
            countDownUtil.start(millis, 1000, 1);
        } else {
            setText("");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        countDownUtil.cancel();
        super.onDetachedFromWindow();
    }
}

/*
 * Shows a promotion's name and a ticking time-left text, and hides itself when there is nothing to
 * count. setCountDownData cancels any running countdown, works out the remaining milliseconds and
 * starts counting only when they are positive. Each tick rewrites the time text; the end hides the
 * view and posts a BargainEndEvent on the default EventBus. cancelCountDown stops the countdown so
 * that no later tick or end event arrives.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.BargainEndEvent;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.utils.CountDownUtil;

import com.sylarix.androidframe.common.text.StringUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * The time-limited promotion bar of the product detail: the promotion's name and the time left until it
 * ends, counting down; when it ends the detail is told to reload ({@link BargainEndEvent}). Hidden for goods
 * without a running promotion.
 */
public class ProDetailCountDownUI extends FrameLayout {
    private final TextView promotionNameTv;
    private final TextView timeTv;
    private final CountDownUtil countDownUtil = new CountDownUtil();

    public ProDetailCountDownUI(Context context) {
        this(context, null);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_count_down_view, this);
        promotionNameTv = (TextView) findViewById(R.id.pro_detail_promotion_name_tv);
        timeTv = (TextView) findViewById(R.id.pro_detail_count_down_tv);
        // Only the text form of a tick is used; the callback split into day to millis parts is
        // left empty.
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
                // The time text is a fixed prefix followed by the formatted remainder the utility
                // supplies.
                timeTv.setText("\u8ddd\u7ed3\u675f " + text);
            }

            @Override
            public void onTick(String day, String hour, String minute, String second, String millis) {
            }

            @Override
            public void onFinish() {
                setVisibility(GONE);
                EventBus.getDefault().post(new BargainEndEvent());
            }
        });
        setVisibility(GONE);
    }

    public void setCountDownData(ProDetailBean bean) {
        // Cancelling first stops the previous countdown before a new one starts or the bar is
        // hidden.
        countDownUtil.cancel();
        // The remaining time is computed only for a promotion flag of 1 with both time strings
        // non-empty; otherwise it is 0, which hides the bar.
        long millis = bean.getIsPromotion() == 1 && !StringUtils2.isEmpty(bean.getPromotionEndTime())
                && !StringUtils2.isEmpty(bean.getServerTime())
                ? countDownUtil.getCountDownMillis(bean.getServerTime(), bean.getPromotionEndTime()) : 0;
        if (millis <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // An empty promotion name falls back to a fixed label.
        promotionNameTv.setText(StringUtils2.isEmpty(bean.getPromotionName()) ? "\u9650\u65f6\u6298\u6263" : bean.getPromotionName());
        countDownUtil.start(millis, 1000, 1);
    }

    public void cancelCountDown() {
        countDownUtil.cancel();
    }
}

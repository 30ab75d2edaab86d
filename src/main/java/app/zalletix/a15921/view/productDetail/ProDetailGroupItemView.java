/*
 * Fills one row for a joinable group of a group buy: the head customer's round picture and name,
 * how many people are still needed, and the time left in hours and minutes. setData does all of
 * this from the group bean and the server's time string. The remaining time is computed once per
 * call and does not tick.
 */
package app.zalletix.a15921.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.utils.CountDownUtil;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * A group of the product's group buy that can be joined: its head's picture and name, how many people it
 * still lacks and the time it has left (from the server's time).
 */
public class ProDetailGroupItemView extends LinearLayout {
    private final ImageView headLogoIv;
    private final TextView headNameTv;
    private final TextView surplusTv;
    private final TextView timeTv;

    public ProDetailGroupItemView(Context context) {
        this(context, null);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach set to true, so the lookups below search this row's own children.
        LayoutInflater.from(context).inflate(R.layout.item_pro_detail_group, this, true);
        headLogoIv = (ImageView) findViewById(R.id.item_group_head_logo_iv);
        headNameTv = (TextView) findViewById(R.id.item_group_head_name_tv);
        surplusTv = (TextView) findViewById(R.id.item_group_surplus_tv);
        timeTv = (TextView) findViewById(R.id.item_group_time_tv);
    }

    public void setData(ProDetailBean.ProDetailGroupBean group, String serverTime) {
        ImageLoader.getInstance().loadCircleImage(StringUtils2.nullToEmpty(group.getHeadCustomerLogo()), R.drawable.img_default_customer, headLogoIv);
        headNameTv.setText(StringUtils2.nullToEmpty(group.getHeadCustomerName()));
        surplusTv.setText("\u8fd8\u5dee" + group.getSurplusNum() + "\u4eba\u6210\u56e2");
        // If either time is empty, millis stays 0. Any value that is not above 0 leaves the time
        // text empty instead of showing a zero or negative count.
        long millis = StringUtils2.isEmpty(serverTime) || StringUtils2.isEmpty(group.getEndTime()) ? 0
                : new CountDownUtil().getCountDownMillis(serverTime, group.getEndTime());
        // Whole hours, then the minutes left over, with seconds dropped. For example, 5,430,000 ms
        // gives 1 hour with 1,830,000 ms over, which is 30 minutes.
        long hours = millis / 3600000L;
        long minutes = millis % 3600000L / 60000L;
        timeTv.setText(millis > 0 ? "\u5269\u4f59" + hours + "\u5c0f\u65f6" + minutes + "\u5206" : "");
    }
}

/*
 * Shows, on the order detail screen, the order's guider and a button to contact them, and hides
 * itself when the order has no guider. The view depends on its context being
 * OrderDetailNewActivity. setData asks that activity to fetch the guider's contact, and
 * setContactInfo stores a contact and redraws the name. Until a contact is set, the name comes
 * from the order and a tap on contact asks for the guider info again instead of opening a chat.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.sdk.IM.ContactInfo;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 订单详情界面 客服View: the order's guider, whom the customer can contact about the order. The guider's
 * contact is fetched by the screen when the order has a guider.
 */
public class OrderCustomView extends LinearLayout {

    private TextView guiderTv;
    private TextView contactTv;

    private OrderDetailNewActivity mActivity;
    private OrderBean mBean;
    private ContactInfo mContactInfo;

    public OrderCustomView(Context context) {
        this(context, null);
    }

    public OrderCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast ties this view to OrderDetailNewActivity; inflating it with any other context
        // throws ClassCastException here.
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_custom, this);
        guiderTv = (TextView) findViewById(R.id.custom_guider_tv);
        contactTv = (TextView) findViewById(R.id.custom_contact_tv);
        contactTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A known contact opens a chat through IMManager; without one the guider info is
                // requested from the activity again.
                if (mContactInfo != null) {
                    IMManager.getInstance().startChat(mActivity, mContactInfo);
                } else {
                    mActivity.getGuiderInfo();
                }
            }
        });
    }

    public void destroy() {
        // Drops the click listener, whose anonymous class holds this view and through it the
        // activity.
        contactTv.setOnClickListener(null);
    }

    public void setData(OrderBean bean) {
        // bean must not be null, since its guider id is read at once; an empty guider id hides the
        // whole view and skips the request.
        mBean = bean;
        if (StringUtils2.isEmpty(bean.getGuiderId())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The name is drawn from the order first and is replaced later if a contact with a show
        // name is set.
        showGuider();
        mActivity.getGuiderInfo();
    }

    public ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        mContactInfo = contactInfo;
        showGuider();
    }

    private void showGuider() {
        // The contact's show name wins when it is non-empty; otherwise the order's guider name is
        // used, or empty text when no order is set yet. The alias appears in both the label and
        // the button text.
        String alias = AppUtils.getGuiderAlias(mActivity);
        String name = mContactInfo != null && !StringUtils2.isEmpty(mContactInfo.getShowName())
                ? mContactInfo.getShowName() : StringUtils2.nullToEmpty(mBean == null ? "" : mBean.getGuiderName());
        guiderTv.setText("专属" + alias + "：" + name);
        contactTv.setText("联系" + alias);
    }
}

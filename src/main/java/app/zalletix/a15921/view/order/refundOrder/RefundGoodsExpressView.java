/*
 * Shows where returned goods are sent and the express the customer used, but only after the shop
 * has agreed to the return. setOrderData asks the host activity whether to show the section and,
 * if so, has the activity fetch the express info. That info comes back through setExpressInfo.
 * Tapping the modify button opens RefundModifyExpressInfoActivity with the last order and express
 * info stored here. The context must be a RefundGoodsOrderDetailsActivity.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.view.order.refundAction.RefundModifyExpressInfoActivity;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 退货物流: once the shop has agreed to a goods return, the address the goods go back to and the express the
 * customer sent them with, which he fills in or changes here.
 */
public class RefundGoodsExpressView extends LinearLayout {
    /** 商家已同意退货，等待买家寄回 */
    private static final int STATUS_AGREED = 1;

    private TextView receiverTv;
    private TextView addressTv;
    private TextView remarkTv;
    private TextView expressTv;
    private TextView modifyTv;

    private RefundGoodsOrderDetailsActivity mActivity;
    /**
     * Set by setOrderData and passed to the modify screen. It is null until then.
     */
    private OrderBean mOrderBean;
    /**
     * Kept so the modify screen gets the latest info. It is null until setExpressInfo receives a
     * value.
     */
    private ExpressInfoBean mExpressInfoBean;

    public RefundGoodsExpressView(Context context) {
        this(context, null);
    }

    public RefundGoodsExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The cast throws if this view is inflated in any other activity.
        mActivity = (RefundGoodsOrderDetailsActivity) context;
        inflate(context, R.layout.view_refund_goods_express, this);
        receiverTv = (TextView) findViewById(R.id.refund_express_receiver_tv);
        addressTv = (TextView) findViewById(R.id.refund_express_address_tv);
        remarkTv = (TextView) findViewById(R.id.refund_express_remark_tv);
        expressTv = (TextView) findViewById(R.id.refund_express_info_tv);
        modifyTv = (TextView) findViewById(R.id.refund_express_modify_tv);
        modifyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, RefundModifyExpressInfoActivity.class);
                // The extras carry whatever was last stored, which may be null if the data has not
                // arrived yet.
                intent.putExtra("model_order", mOrderBean);
                intent.putExtra("expressInfoBean", mExpressInfoBean);
                mActivity.startActivity(intent, false);
            }
        });
        // Hidden until setOrderData decides the section applies.
        setVisibility(GONE);
    }

    public void setOrderData(OrderBean orderBean) {
        mOrderBean = orderBean;
        // Both conditions are needed. For example, status 2 hides the view and skips the fetch.
        if (mActivity.isShowExpress() && mActivity.getReturnGoodsStatus() == STATUS_AGREED) {
            setVisibility(VISIBLE);
            mActivity.getExpressInfo();
        } else {
            setVisibility(GONE);
        }
    }

    public void setExpressInfo(ExpressInfoBean expressInfoBean) {
        // A null value keeps the previous contents and the stored bean.
        if (expressInfoBean == null) {
            return;
        }
        mExpressInfoBean = expressInfoBean;
        receiverTv.setText("收货人：" + StringUtils2.nullToEmpty(expressInfoBean.getReceiverName()) + "  "
                + StringUtils2.nullToEmpty(expressInfoBean.getReceiverMobile()));
        addressTv.setText("寄回地址：" + StringUtils2.nullToEmpty(expressInfoBean.getReceiverAddress()));
        if (StringUtils2.isEmpty(expressInfoBean.getReceiverRemark())) {
            remarkTv.setVisibility(GONE);
        } else {
            remarkTv.setVisibility(VISIBLE);
            remarkTv.setText(expressInfoBean.getReceiverRemark());
        }
        // With no express number, the express row hides and the button invites filling it in. With
        // a number, the row shows "name：number" and the button invites changing it.
        if (StringUtils2.isEmpty(expressInfoBean.getExpressNo())) {
            expressTv.setVisibility(GONE);
            modifyTv.setText("填写物流信息");
        } else {
            expressTv.setVisibility(VISIBLE);
            expressTv.setText(StringUtils2.nullToEmpty(expressInfoBean.getExpressName()) + "：" + expressInfoBean.getExpressNo());
            modifyTv.setText("修改物流信息");
        }
    }

    public void destroy() {
        // Drops the click listener, which holds a reference to the activity.
        modifyTv.setOnClickListener(null);
    }
}

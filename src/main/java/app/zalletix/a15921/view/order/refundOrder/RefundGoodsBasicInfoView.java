/*
 * Fills five text rows of a goods-return summary from an OrderBean: order number, apply time,
 * reason, remark and amount. Each row is a fixed label followed by the field, and null fields show
 * only the label. The remark row is hidden when there is no remark. The view holds no listeners,
 * so destroy has nothing to release.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 退货基本信息: the order a goods return belongs to, when it was asked for, why, its remark and the money.
 */
public class RefundGoodsBasicInfoView extends LinearLayout {
    private TextView orderNoTv;
    private TextView applyTimeTv;
    private TextView reasonTv;
    private TextView remarkTv;
    private TextView moneyTv;

    public RefundGoodsBasicInfoView(Context context) {
        this(context, null);
    }

    public RefundGoodsBasicInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsBasicInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_refund_goods_basic_info, this);
        orderNoTv = (TextView) findViewById(R.id.refund_basic_order_no_tv);
        applyTimeTv = (TextView) findViewById(R.id.refund_basic_apply_time_tv);
        reasonTv = (TextView) findViewById(R.id.refund_basic_reason_tv);
        remarkTv = (TextView) findViewById(R.id.refund_basic_remark_tv);
        moneyTv = (TextView) findViewById(R.id.refund_basic_money_tv);
    }

    /**
     * orderBean must not be null, because every row reads from it. For example, a payment of
     * "12.50" shows as "退款金额：¥12.50".
     */
    public void setOrderData(OrderBean orderBean) {
        orderNoTv.setText("订单编号：" + StringUtils2.nullToEmpty(orderBean.getTaobaoTradeId()));
        applyTimeTv.setText("申请时间：" + StringUtils2.nullToEmpty(orderBean.getApplyTime()));
        reasonTv.setText("退货原因：" + StringUtils2.nullToEmpty(orderBean.getRefundReason()));
        // The remark row is hidden rather than shown as a bare label.
        if (StringUtils2.isEmpty(orderBean.getRefundRemark())) {
            remarkTv.setVisibility(GONE);
        } else {
            remarkTv.setVisibility(VISIBLE);
            remarkTv.setText("退货说明：" + orderBean.getRefundRemark());
        }
        moneyTv.setText("退款金额：¥" + StringUtils2.nullToEmpty(orderBean.getPayment()));
    }

    /**
     * No listeners or resources are held, so there is nothing to release.
     */
    public void destroy() {
    }
}

/*
 * Shows the info block of an order detail screen. The constructor inflates its layout into itself
 * and binds the text views, setData fills them from an OrderBean and keeps that bean, and
 * onViewClicked uses the kept bean to copy the order number to the clipboard. The hosting Context
 * must be an OrderDetailNewActivity, because it is cast in the constructor and later used for the
 * clipboard service and the toast. Call destroy to release the bindings when the view is done.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

public class OrderInfoView extends LinearLayout {
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.send_time_tv)
    TextView sendTimeTv;
    @Bind(R.id.store_tv)
    TextView storeTv;
    @Bind(R.id.from_tv)
    TextView fromTv;
    @Bind(R.id.copy_orderno_tv)
    TextView copyOrdernoTv;
    @Bind(R.id.invoice_info_tv)
    TextView invoiceInfoTv;
    @Bind(R.id.invoice_info_detail_tv)
    TextView invoiceInfoDetailTv;

    private OrderDetailNewActivity mActivity;
    /**
     * Last bean passed to setData; the copy click reads the trade id from it, so setData must run
     * before that button is tapped.
     */
    private OrderBean mBean;

    public OrderInfoView(Context context) {
        this(context, null);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Precondition: any other Context type makes this cast throw ClassCastException.
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_info, this);
        // Binding must follow inflate, because the bound views only exist once the layout is
        // attached to this view.
        ButterKnife.bind(this);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderBean bean) {
        mBean = bean;
        //单号
        String taobaoTradeId = StringUtils2.nullToEmpty(bean.getTaobaoTradeId());
        // A null trade id shows as an empty label rather than the text null.
        numTv.setText("订单编号：" + taobaoTradeId);
        // The source label is shown only for platform type 2; every other value hides it.
        if (2 == bean.getOrderPlatformType()) {
            fromTv.setVisibility(VISIBLE);
        } else {
            fromTv.setVisibility(GONE);
        }
        //订单时间
        String createDate = StringUtils2.nullToEmpty(bean.getCreateDate());
        // Points orders get an exchange-time label and all others an order-time label, both
        // followed by the create date.
        if (bean.isIntegralOrder()) {
            timeTv.setText("兑换时间：" + createDate);
        } else {
            timeTv.setText("下单时间：" + createDate);
        }
        //发货时间
        if (!StringUtils2.isEmpty(bean.getSendTime()) && "已发货".equals(OrderStatusUtils.getOrderStatusText(bean))) {
            sendTimeTv.setVisibility(VISIBLE);
            sendTimeTv.setText("发货时间：" + bean.getSendTime());
        } else {
            sendTimeTv.setVisibility(GONE);
        }
        //下单门店
        setStore(bean.getStoreName(), bean.getGuiderName());
        //发票信息
        if (!StringUtils2.isEmpty(bean.getInvoiceInfo())) {
            invoiceInfoTv.setVisibility(VISIBLE);
            invoiceInfoDetailTv.setVisibility(GONE);
            invoiceInfoTv.setText("发票信息：" + bean.getInvoiceInfo());
        } else {
            invoiceInfoTv.setVisibility(GONE);
            invoiceInfoDetailTv.setVisibility(GONE);
        }
    }


    /**
     * Appends the guider name in full-width parentheses only when it is non-empty; e.g. store A
     * with guider B gives the store label followed by A（B）, and an empty guider gives just A.
     */
    public void setStore(String storeName, String guiderName) {
        String text = "下单门店：" + storeName;
        if (!StringUtils2.isEmpty(guiderName)) {
            text += "（" + guiderName + "）";
        }
        storeTv.setText(text);
    }

    /**
     * Receives clicks from both bound ids; the invoice detail branch only writes a debug log.
     */
    @OnClick({R.id.invoice_info_detail_tv, R.id.copy_orderno_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_info_detail_tv:
                LogUtils.debug("dev", "跳转发票详情");
                break;
            case R.id.copy_orderno_tv:
                // An empty trade id copies nothing and shows no toast.
                if (!StringUtils2.isEmpty(mBean.getTaobaoTradeId())) {
                    ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mBean.getTaobaoTradeId());
                    NoNetworkTip.showToast(mActivity, "复制订单编号成功");
                }
                break;
        }
    }
}

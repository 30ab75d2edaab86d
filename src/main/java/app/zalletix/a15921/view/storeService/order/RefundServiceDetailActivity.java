/*
 * Shows one service refund, picked by the "money_id" intent extra, by fetching its detail for the
 * current customer and filling the screen in showRefund. The fetched bean is kept so the modify
 * button can reopen the refund application with its order id. The cancel button asks the server to
 * withdraw the refund and posts OrderRefreshEvent on success. This activity is itself subscribed
 * to that event, so the post, or one from any other screen, runs initData again and the shown
 * state follows the server. Registration in onCreate is undone in onDestroy, where this activity's
 * requests are also cancelled.
 */
package app.zalletix.a15921.view.storeService.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.OrderRefreshEvent;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceRefundDetailBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The detail of a service refund: its state, amount, reason, way of refund and service codes; while it waits
 * for the shop the customer may change it or withdraw it.
 */
public class RefundServiceDetailActivity extends BaseActivity {
    /**
     * Status for which the modify and cancel buttons are shown; any other status hides them.
     */
    private static final int STATUS_PENDING = 1;

    private String moneyId;
    /**
     * Last fetched detail; null until the first fetch succeeds, and while it is null the modify
     * button does nothing.
     */
    private ServiceRefundDetailBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken from the intent before the base onCreate, so it is already set for any setup that
        // call starts.
        moneyId = getIntent().getStringExtra("money_id");
        super.onCreate(savedInstanceState, R.layout.activity_refund_service_detail, R.layout.title_default);
        // Needed so that the OrderRefreshEvent posted by cancelRefund comes back to onEvent and
        // reloads this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("退款详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail arrives there is no order id to open the application with, so
                // the click is ignored.
                if (mBean != null) {
                    ActivityRouter.openServiceRefundApply(RefundServiceDetailActivity.this, mBean.getOrderId(), "", moneyId);
                }
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRefund();
            }
        });
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getServiceRefundDetail(String.valueOf(AppSession.getCustomerId()), moneyId, new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // Gson returns null for an empty result; the check below then leaves the screen as
                // it was.
                ServiceRefundDetailBean bean = JsonUtils.getGson().fromJson(response.getResult(), ServiceRefundDetailBean.class);
                if (bean != null) {
                    showRefund(bean);
                }
            }
        });
    }

    private void showRefund(ServiceRefundDetailBean bean) {
        mBean = bean;
        StringUtils2.setText((TextView) findViewById(R.id.refund_status_tv), bean.getRefundStatusTips());
        ((TextView) findViewById(R.id.refund_amount_tv)).setText("¥" + StringUtils2.formatPrice(bean.getRefundAmount()));
        StringUtils2.setText((TextView) findViewById(R.id.refund_reason_tv), bean.getReasonName());
        StringUtils2.setText((TextView) findViewById(R.id.refund_remark_tv), bean.getRemark());
        StringUtils2.setText((TextView) findViewById(R.id.refund_method_tv), bean.getRefundMethodName());
        StringUtils2.setText((TextView) findViewById(R.id.refund_date_tv), bean.getCreateDate());
        LinearLayout codeLl = (LinearLayout) findViewById(R.id.code_ll);
        // Rows from an earlier load are removed first, so a reload after OrderRefreshEvent does
        // not list the codes twice.
        codeLl.removeAllViews();
        if (bean.getServiceCodeList() != null) {
            for (ServiceCodeBean code : bean.getServiceCodeList()) {
                TextView codeTv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_refund_code, codeLl, false);
                // Each row is the title, two spaces, then the code, with null parts shown as
                // empty; for example title "Wash" and code "A12" give "Wash  A12".
                codeTv.setText(StringUtils2.nullToEmpty(code.getTitle()) + "  " + StringUtils2.nullToEmpty(code.getServiceCode()));
                codeLl.addView(codeTv);
            }
        }
        // Only a pending refund can still be changed or withdrawn, so the button bar is visible
        // just for STATUS_PENDING.
        findViewById(R.id.btn_ll).setVisibility(bean.getRefundStatus() == STATUS_PENDING ? View.VISIBLE : View.GONE);
    }

    private void cancelRefund() {
        EasySupportApi.getInstance().submitCancelServiceRefund(String.valueOf(AppSession.getCustomerId()), moneyId, new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                showToast("已撤销退款申请");
                // The post also reaches this activity's own onEvent, which refetches the detail so
                // the new status and buttons appear.
                EventBus.getDefault().post(new OrderRefreshEvent());
            }
        });
    }

    /**
     * Delivered on the main thread; any OrderRefreshEvent, including the one cancelRefund posts,
     * refetches the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops refresh events reaching this finished screen, then cancels the requests made with
        // it as their owner.
        EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequest(this);
    }
}

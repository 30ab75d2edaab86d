/*
 * Shows the details of one refund or cancellation request and lets the user reapply for it or
 * withdraw it. initData reads the "money_id" extra and asks the server for the refund record. The
 * first order returned is kept in orderBean, and loadOrder fills the cancellation text, the status
 * label and the action buttons from it. Buttons other than back do nothing until orderBean has
 * loaded. Withdrawing runs through a confirmation dialog, a server call, broadcasts to the order
 * lists and a local status change that redraws the screen, while a REFRESH_REFUND_DETAIL broadcast
 * triggers a fresh fetch.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundCancelDetatilActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_apply_btn)
    RelativeLayout rlApplyBtn;
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @Bind(R.id.rl_refund_status)
    LinearLayout rlRefundStatus;
    @Bind(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @Bind(R.id.tv_cancel_remark)
    TextView tvCancelRemark;
    @Bind(R.id.tv_cancel_apply_time)
    TextView tvCancelApplyTime;
    @Bind(R.id.refund_accounts_type_border_view)
    View refundAccountsTypeBorderView;
    @Bind(R.id.cancel_detail_ll)
    LinearLayout cancelDetailLl;
    @Bind(R.id.tv_go_to_relativi_order)
    TextView tvGoToRelativiOrder;
    @Bind(R.id.tv_title)
    TextView titleTv;//标题
    @Bind(R.id.ibt_back)
    ImageButton backBtn;//返回按钮
    @Bind(R.id.activity_cancel_order_modify_tv)
    TextView cancelOrderModifyTv;//重新申请
    @Bind(R.id.activity_cancel_order_cancel_tv)
    TextView cancelOrderCancelTv;//撤销申请

    /**
     * Set only from the server reply in getRefundInfoByMoneyId. It stays null until the first
     * successful fetch, and onClick checks for that.
     */
    private OrderBean orderBean;
    private String moneyId;
    /**
     * Kept as a field so the dialog's own buttons and the withdraw request callbacks can all
     * dismiss the same dialog.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The filter is handed to the base class before super.onCreate runs. Both actions are
        // listed, but onReceiveBroadCast here reacts only to REFRESH_REFUND_DETAIL, after first
        // passing every intent to the base handler.
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        filter.addAction("REFRESH_REFUND_DETAIL");
        setIntentFilter(filter);
        super.onCreate(savedInstanceState, R.layout.activity_refund_cancel_detail, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before initTitle, because initTitle attaches listeners to the bound
        // fields.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    public void initData() {
        super.initData();
        // moneyId may be null or empty. In that case getRefundInfoByMoneyId skips the request and
        // the screen stays unfilled.
        moneyId = getIntent().getStringExtra("money_id");
        getRefundInfoByMoneyId();
    }

    /**
     * load Order
     */
    public void loadOrder() {
        // All three steps read orderBean, so loadOrder must only run after it has been assigned.
        setCancelDetail();
        setRefundStatus();
        handleActionLayout();
    }

    public void setCancelDetail() {
        tvCancelApplyTime.setText(orderBean.getApplyTime());
        tvCancelReason.setText(orderBean.getRefundReason());
        tvCancelRemark.setText(orderBean.getRefundRemark());
    }

    private void handleActionLayout() {
        RelativeLayout llApply = (RelativeLayout) findViewById(R.id.rl_apply_btn);
        int orderState = orderBean.getRefundStatus();
        // The withdraw button is hidden for orders whose group purchase has succeeded and shown
        // for all others.
        if (OrderStatusUtils.isGroupBuyingSucceeded(orderBean)) {
            cancelOrderCancelTv.setVisibility(View.GONE);
        } else {
            cancelOrderCancelTv.setVisibility(View.VISIBLE);
        }
        // Refund status 1 or 2 hides the reapply area and status 3 shows it; any other value
        // leaves its visibility as it was. For example, after a successful withdraw the status is
        // set to 2, so the area disappears when the screen is redrawn.
        switch (orderState) {
            case 1:
                llApply.setVisibility(View.GONE);
                break;
            case 2:
                llApply.setVisibility(View.GONE);
                break;
            case 3:
                llApply.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }
    }

    private void setRefundStatus() {
        StringUtils2.setText((TextView) findViewById(R.id.tv_refund_status), OrderStatusUtils.getRefundProgressLabel(orderBean.getRefundStatus()));
    }

    private void initTitle() {
        titleTv.setTextSize(20);
        titleTv.setText("退款详情");
        backBtn.setOnClickListener(this);
        tvGoToRelativiOrder.setOnClickListener(this);
        cancelOrderModifyTv.setOnClickListener(this);
        cancelOrderCancelTv.setOnClickListener(this);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        if ("REFRESH_REFUND_DETAIL".equals(intent.getAction())) {
            getRefundInfoByMoneyId();
        }
    }

    @Override
    public void onClick(View view) {
        // Until the refund record has loaded, only the back button responds, since every other
        // action needs orderBean.
        if (orderBean == null && view.getId() != R.id.ibt_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_cancel_order_modify_tv:
                // Opens the refund/cancel apply screen for a reapply, passing 1 and the current
                // order.
                ActivityRouter.openRefundCancelApply(this, 1, orderBean);
                break;
            case R.id.activity_cancel_order_cancel_tv:
                showCancelDialog();
                break;
            case R.id.tv_go_to_relativi_order:
                ActivityRouter.openOrderDetailFromRefund(this, orderBean.getTid(), true);
                break;
            default:
                break;
        }
    }

    /*
       撤销申请
    */
    private void showCancelDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        // The custom layout is set on the window after show, and it replaces the default dialog
        // content.
        alertDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_setting_password);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("确定撤销申请吗？");
        TextView tvCancel = (TextView) window.findViewById(R.id.btn_cancel);
        tvCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvCancel.setText("确定撤销");
        TextView tvConfirm = (TextView) window.findViewById(R.id.btn_ok);
        tvConfirm.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvConfirm.setText("取消");
        // The btn_cancel view carries the label "确定撤销" and starts the withdraw request, while
        // btn_ok carries "取消" and only closes the dialog. The dialog stays open until the request
        // callback dismisses it.
        window.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelApplyRefund();
                    }
                }
        );
        window.findViewById(R.id.btn_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }
        );
    }

    public void cancelApplyRefund() {
        // Sends the withdraw request for the loaded order with these values: the customer id, the
        // order tid, an empty string, the existing refund remark, "1" and the money id.
        EasySupportApi.getInstance().submitApplyRefundWithoutAccount("" + AppSession.CustomerSession.getCustomerId(),
                orderBean.getTid(), "", orderBean.getRefundRemark(), "1", orderBean.getMoneyId(), new HttpCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        alertDialog.dismiss();
                        String msg = response.getResult();
                        if (!StringUtils2.isEmpty(msg))
                            NoNetworkTip.showTip(RefundCancelDetatilActivity.this, msg);
                        else
                            NoNetworkTip.showTip(RefundCancelDetatilActivity.this, "撤销申请成功！");
                        // Tells order list tabs 0 and 2 to refresh and announces the change for
                        // this money id. It then sets result 1 for the caller.
                        BroadcastHelper.sendRefreshOrderTab(RefundCancelDetatilActivity.this, 0);
                        BroadcastHelper.sendRefreshOrderTab(RefundCancelDetatilActivity.this, 2);
                        BroadcastHelper.sendRefundApplySuccess(RefundCancelDetatilActivity.this, 1, orderBean.getMoneyId());
                        Intent intent = new Intent();
                        setResult(1, intent);
                        // The record is not fetched again. Instead the local status becomes 2 and
                        // loadOrder redraws the screen, which hides the reapply area.
                        orderBean.setRefundStatus("2");
                        startLoading();
                        loadOrder();
                        stopLoading();
                    }

                    @Override
                    public void onFinish(int ret) {
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        // On failure the dialog is closed and the server message is shown as a
                        // toast, or a fixed failure text when that message is empty.
                        String msg = response.getMessage();
                        alertDialog.dismiss();
                        if (!StringUtils2.isEmpty(msg))
                            NoNetworkTip.showToast(App.getContext(), response.getMessage());
                        else
                            NoNetworkTip.showToast(App.getContext(), "撤销申请失败");
                    }
                });
    }

    public void getRefundInfoByMoneyId() {
        // The request is sent only when a user is logged in and moneyId parses to a positive
        // number. For example, "0" or an empty id sends nothing and starts no loading indicator.
        if (AppSession.isLoggedIn() && !StringUtils2.isEmpty(moneyId) && NumberUtils.parseNumber(moneyId) > 0) {
            startLoading();
            String customerId = "" + AppSession.CustomerSession.getCustomerId();
            EasySupportApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId,
                    new JsonCallback(this) {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            HttpResponse response;
                            try {
                                response = new HttpResponse(jsonObject);
                                List<OrderBean> orders = new ArrayList<>();
                                // An empty result or an empty orderList leaves orderBean and the
                                // screen as they were. When several orders come back, only the
                                // first one is used.
                                if (!StringUtils2.isEmpty(response.getResult())) {
                                    String orderList = response.getString("orderList");
                                    JsonUtils jsonUtils = JsonUtils.getInstance();
                                    orders = jsonUtils.listFromJson(orderList, OrderBean.class);
                                    if (orders.size() > 0) {
                                        orderBean = orders.get(0);
                                        loadOrder();
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException is printed, and the method still reaches
                                // stopLoading below, so the indicator started above is also closed
                                // on this path.
                                e.printStackTrace();
                            }
                            stopLoading();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // The error path also closes the loading indicator that was started
                            // before the request.
                            stopLoading();
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields.
        ButterKnife.unbind(this);
    }

}

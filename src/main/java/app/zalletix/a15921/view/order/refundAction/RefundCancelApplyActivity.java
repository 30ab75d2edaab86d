/*
 * Screen for submitting a new refund application, or editing an existing one, for an order passed
 * in the intent. initView binds the views, reads the order and page type, prepares the form and
 * starts loading refund reasons. The loaded reasons fill causeArray and causeTexts, which the
 * picker dialog and the reason-id lookup share. Submitting resolves a reason id and sends the
 * request; on success a dialog opens whose OK button broadcasts the result and closes the screen.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundCauseBean;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RefundCancelApplyActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_refund_cause)
    TextView refundCauseTv;

    @Bind(R.id.ibt_back)
    ImageButton backBtn;

    @Bind(R.id.tv_refund_reason_description)
    TextView reasonDesTv;

    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.et_refund_remark)
    EditText refundRemarkTv;

    @Bind(R.id.tv_apply_btn)
    TextView applyBtn;

    @Bind(R.id.ll_refund_cause)
    LinearLayout refundCauseLl;

    private SinglePickerDialog reasonPickerDialog;//请选择取消原因
    /**
     * Sent with the request; starts at 0 and keeps its previous value when no loaded reason
     * matches the chosen text.
     */
    private int reasonId;// 原因id

    private OrderBean orderBean;
    /**
     * 0 for a new application, 1 for an edit; read from CANCEL_APPLY_PAGE_TYPE with 0 as the
     * default.
     */
    private int actionType;

    /**
     * Reason id to reason text, plus the texts in server order for the picker; refundCauseCallback
     * fills both together.
     */
    private SparseArray<String> causeArray = new SparseArray<>();
    private List<String> causeTexts = new ArrayList<>();

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The filter for REFUND_ACCOUNT_UPDATE_SUCCESS is handed to the base class before its
        // onCreate runs with the content and title layouts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        setIntentFilter(intentFilter);
        super.onCreate(savedInstanceState, R.layout.activity_refund_cancel_apply, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Edit mode reads the refund reason and remark from this order, so page type 1 needs the
        // model_order extra.
        orderBean = (OrderBean) intent.getSerializableExtra("model_order");
        actionType = intent.getIntExtra("CANCEL_APPLY_PAGE_TYPE", 0);
        setRefundReason();
        initPage(actionType);
        // Reasons load asynchronously, and the picker stays closed until they arrive.
        getRefundCauseList();
    }

    private void setRefundReason() {
        refundCauseTv.setText("");
        reasonDesTv.setText("");
        refundCauseLl.setOnClickListener(this);
    }

    private void initPage(int applyPageType) {
        titleTv.setTextSize(20);
        // Page types other than 0 and 1 change neither the title nor the button text.
        if (applyPageType == 0) {
            applyBtn.setText("提交申请");
            titleTv.setText("申请退款");
        } else if (applyPageType == 1) {
            titleTv.setText("修改申请");
            applyBtn.setText("保存修改");
            refundCauseTv.setText(orderBean.getRefundReason());
            // A successful group-buying order has a fixed reason. The row becomes non-clickable,
            // its chooser icon is hidden, and the fixed text replaces the reason read from the
            // order.
            if (OrderStatusUtils.isGroupBuyingSucceeded(orderBean)) {
                findViewById(R.id.ll_refund_cause).setClickable(false);
                findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
                refundCauseTv.setText("拼团人数不足，已支付金额退款");
            } else {
                findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_refund_cause).setOnClickListener(this);
            }
            refundRemarkTv.setText(orderBean.getRefundRemark());
        }
        applyBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_apply_btn:
                // Repeated taps caught by FastClickAvoider are ignored. An empty reason text stops
                // submission with a tip.
                if (fastClickAvoider.isFastClick()) return;
                if ("".equals(refundCauseTv.getText().toString())) {
                    NoNetworkTip.show(this, "请选择退款原因");
                    return;
                }
                submitApplyRefund();
                break;
            case R.id.ll_refund_cause:
                showReasonPickerDialog();
                break;
            default:
                break;
        }
    }

    private void submitApplyRefund() {
        if (null != orderBean) {
            // An already refunded group order has a positive group detail id, refund status 3, and
            // return back not enabled.
            boolean isGroupBuyingRefunded = orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack();//是否是已退款拼团订单
            // Orders cancelled by pay-account failure and refunded group orders reuse the order's
            // own reason id. Successful group-buying orders send 9, and all others map the chosen
            // text back to an id through setReasonId.
            if (orderBean.isOrderCancleByPayAccountFail()//是否是支付失败退款
                    || isGroupBuyingRefunded) {
                reasonId = orderBean.getReasonId();
            } else if (OrderStatusUtils.isGroupBuyingSucceeded(orderBean)) {
                reasonId = 9;
            } else {
                setReasonId(refundCauseTv.getText().toString());
            }
            // Customer id and reason id go as strings and the remark is trimmed; getRefundType
            // supplies 0 for a new application and 2 for an edit.
            EasySupportApi.getInstance().submitApplyRefundWithoutAccount("" + AppSession.CustomerSession.getCustomerId(), orderBean.getTid(), "" + reasonId, refundRemarkTv.getText().toString().trim(), getRefundType(), orderBean.getMoneyId(),
                    new HttpCallback(this, true, true) {
                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onSuccess(HttpResponse response) throws Exception {
                            String moneyId = "";
                            // A new application takes moneyId from the response, left empty if the
                            // field can't be read. An edit keeps the order's existing moneyId.
                            if ("0".equals(getRefundType())) {
                                try {
                                    moneyId = response.getString("moneyId");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                moneyId = orderBean.getMoneyId();
                            }
                            submitApplySuccessDialog(moneyId);
                            // The refund-detail refresh broadcast goes out as soon as the dialog
                            // opens, before the user taps OK.
                            BroadcastHelper.sendRefreshRefundDetail(RefundCancelApplyActivity.this);
                        }
                    });
        }
    }

    public void submitApplySuccessDialog(final String moneyId) {
        final AlertDialog dialog = new AlertDialog.Builder(RefundCancelApplyActivity.this).create();
        // show() runs before the window content is replaced, so the dialog's own content is
        // already installed and the custom layout takes its place at full width.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView txtTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        // Edit mode shows a short success title; any other page type shows the fixed longer
        // message.
        if (actionType == 1) {
            txtTitle.setText("修改成功");
        } else {
            txtTitle.setText("\u7533\u8bf7\u63d0\u4ea4\u6210\u529f\uff0c\u5546\u5bb6\u4f1a\u5c3d\u5feb\u4e3a\u60a8\u5904\u7406\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85~");
        }
        TextView applySuccessSureBtn = (TextView) dialog.getWindow().findViewById(R.id.tv_apply_ok);
        applySuccessSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BroadcastHelper.sendRefundApplySuccess(RefundCancelApplyActivity.this, 1, moneyId);
                dialog.dismiss();
                finishAnimation();
            }
        });
    }

    private String getRefundType() {
        String refundType = "0";
        // Page type 0 maps to 0 and 1 maps to 2; any other page type falls back to 0.
        if (actionType == 0) {
            refundType = "0";
        } else if (actionType == 1) {
            refundType = "2";
        }
        LogUtils.debug("--------actionType:"+refundType);
        return refundType;
    }

    //匹配退款cause 得到reasonId
    private void setReasonId(String refundCauseText) {
        // Linear scan over causeArray: with duplicate texts the last matching id wins, and with no
        // match reasonId is left unchanged.
        if (refundCauseText != null) {
            for (int i = 0; i < causeArray.size(); i++) {
                if (refundCauseText.equals(causeArray.valueAt(i))) {
                    reasonId = causeArray.keyAt(i);
                }
            }
        }
    }

    /**
     * 显示原因弹窗
     */
    private void showReasonPickerDialog() {
        // Returns silently until reasons have loaded. The dialog is then built once and reused,
        // and a pick only writes its text, which submit later maps back to an id.
        if (CollectionUtils.isEmpty(causeTexts) || causeArray.size() <= 0) return;
        if (reasonPickerDialog == null) {
            reasonPickerDialog = new SinglePickerDialog(this);
            reasonPickerDialog.getTitleTv().setText("退款原因");
            reasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color.main_color));
            //设置数据
            reasonPickerDialog.setDatas(causeTexts);
            reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
                @Override
                public void onPicked(String item) {
                    refundCauseTv.setText(item);
                }
            });
        }
        reasonPickerDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
    }

    // 获取退款原因列表
    public void getRefundCauseList() {
        // Loading indicator off. Nothing is requested when no user is logged in, which leaves the
        // picker unavailable.
        refundCauseCallback.setShowLoading(false);//异步进行时 不显示loading
        if (AppSession.isLogin())
            EasySupportApi.getInstance().getReasonList(AppSession.CustomerSession.getCustomerId(), 1, refundCauseCallback);
    }

    private HttpCallback refundCauseCallback = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            // A repeated reason id overwrites its text in causeArray but still adds another entry
            // to causeTexts.
            List<RefundCauseBean> refundCauseList = JsonUtils.getInstance().listFromJson(response.getString("refundResonList"), RefundCauseBean.class);
            for (RefundCauseBean refundCauseBean : refundCauseList) {
                causeArray.put(refundCauseBean.getReasonId(), refundCauseBean.getReasonRemark());
                causeTexts.add(refundCauseBean.getReasonRemark());
            }
        }

        @Override
        public void onError(int code) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has done its own teardown.
        ButterKnife.unbind(this);
    }
}

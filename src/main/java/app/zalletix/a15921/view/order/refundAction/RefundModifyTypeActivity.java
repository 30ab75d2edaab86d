/*
 * Screen for changing a refund's refund account, with the mode taken from the "refund_type_from"
 * intent extra. Modes 1 and 2 get the order id and the current account bean from the caller, and
 * submit by money id or by return-goods id respectively. Mode 0 instead fetches the customer's
 * default account from the server and never submits. RefundAccountView shows the account and, on
 * confirm, fills a copy that must pass its check before it is sent. A successful submit broadcasts
 * REFUND_ACCOUNT_UPDATE_SUCCESS and closes the screen; an unsuccessful one enables the confirm
 * button again.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.order.refundAction.apply.RefundAccountView;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.common.ProgressCallback;

import org.json.JSONObject;

/**
 * 修改退款方式的页面
 */
public class RefundModifyTypeActivity extends RealBaseActivity implements View.OnClickListener {
    private RefundAccountView accountView;
    private Button confirmButton;
    /**
     * The copy filled on confirm; both submit methods send this field, so it is set before they
     * are called.
     */
    private RefundAccountBean resultAccountModel;

    private int from; //0 获取默认账户, 1 按moneyId提交, 2 按returnGoodsId提交
    private String orderId;
    private String returnGoodsId;
    private String moneyId;
    /**
     * The bean shown in accountView, taken from the intent in modes 1 and 2 or from the server in
     * mode 0.
     */
    private RefundAccountBean refundModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_refund_type, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.confirm_change_mode_btn).setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirm_change_mode_btn);

        TextView titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("修改退款方式");
        titleTV.setTextSize(20f);
        accountView = (RefundAccountView) findViewById(R.id.account_view);

        initIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "修改退款方式");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改退款方式");
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, the default-account mode.
        from = intent.getIntExtra("refund_type_from", 0);
        if (from != 0) {
            orderId = intent.getStringExtra("order_id");
            // In modes 1 and 2 the caller's bean is shown directly and no fetch is made.
            refundModel = (RefundAccountBean) intent.getSerializableExtra("refund_account_model");
            accountView.setRefundAccountBean(refundModel);
            //获取账户信息和退款退货ID
            if (from == 2) {
                returnGoodsId = intent.getStringExtra("return_goods_id");
            } else {
                moneyId = intent.getStringExtra("money_id");
            }
        } else {
            getDefaultAccount();
        }
    }


    /**
     * Maps the mode to a server order type: 1 gives 2, 2 gives 1, and anything else gives -1.
     */
    private int getOrderType() {
        int type = -1;
        switch (from) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 1;
                break;
            default:
                break;
        }

        return type;
    }

    /**
     * Chooses by the argument, not the field: 1 gives returnGoodsId, 2 gives moneyId, and anything
     * else gives an empty string.
     */
    private String getTypeId(int from) {
        String typeId = "";
        if (from == 1) {
            typeId = returnGoodsId;
        } else if (from == 2) {
            typeId = moneyId;
        }
        return typeId;
    }


    private void getDefaultAccount() {
        // Only reached in mode 0, so type is -1 and getTypeId(-1) returns "", and the request
        // carries an empty type id as well as an empty fourth argument.
        int type = getOrderType();
        String typeId = getTypeId(type);
        EasySupportApi.getInstance().getNewCustomerRefundAccount("" + AppSession.CustomerSession.getCustomerId(), type, typeId, "", new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) {
                // The parsed bean replaces refundModel and is shown in the account view.
                refundModel = JsonUtils.getInstance().fromJson(response.getData(), RefundAccountBean.class);
                accountView.setRefundAccountBean(refundModel);
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.confirm_change_mode_btn: {
                // getResultModel fills the copy from cloneRefundAccountModel and reports whether
                // the input is complete; only a complete result in mode 1 or 2 leads to a submit.
                resultAccountModel = accountView.cloneRefundAccountModel();
                boolean finished = accountView.getResultModel(resultAccountModel);
                if (finished && from != 0) {
                    if (from == 1) {
                        doSubmitRefundAccountByMoneyId();
                    } else if (from == 2) {
                        doSubmitRefundAccountByGoodsId();
                    }
                    // Disabled right after the request starts so it cannot be submitted twice;
                    // each submit method enables it again on an unsuccessful result or a network
                    // failure.
                    confirmButton.setEnabled(false);
                }
                break;
            }
        }
    }



    private void doSubmitRefundAccountByGoodsId() {
        // Mode 2 path: sends returnGoodsId together with the order id and the edited account.
        EasySupportApi.getInstance().submitRefundAccountByGoodsId(AppSession.CustomerSession.getCustomerId() + "", orderId, returnGoodsId, resultAccountModel, new ProgressCallback(RefundModifyTypeActivity.this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtils.i("MyOrderRefundMode", "提交修改退款方式--->" + jsonObject.toString());
                HttpResponse httpResponse = new HttpResponse(jsonObject);
                if (httpResponse.isSuccess()) {
                    // 提交成功
                    NoNetworkTip.showTip(RefundModifyTypeActivity.this, "提交修改成功!");
                    Intent intent = new Intent();
                    intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                    sendBroadcast(intent);
                    finishAnimation();
                } else {
                    NoNetworkTip.showTip(RefundModifyTypeActivity.this, "");
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                NoNetworkTip.showNoNetworkTip(RefundModifyTypeActivity.this);
                confirmButton.setEnabled(true);

            }

        });
    }

    private void doSubmitRefundAccountByMoneyId() {
        // Mode 1 path: sends moneyId instead and, unlike mode 2, also calls setResult(10) on
        // success.
        EasySupportApi.getInstance().submitRefundAccountByMoneyId(AppSession.CustomerSession.getCustomerId() + "", orderId, moneyId, resultAccountModel, new ProgressCallback(RefundModifyTypeActivity.this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtils.i("MyOrderRefundMode", "提交修改退款方式--->" + jsonObject.toString());
                HttpResponse httpResponse = new HttpResponse(jsonObject);
                if (httpResponse.isSuccess()) {
                    // 提交成功
                    NoNetworkTip.showTip(RefundModifyTypeActivity.this, "提交修改成功!");
                    Intent intent = new Intent();
                    intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                    sendBroadcast(intent);
                    finishAnimation();
                    setResult(10);
                } else {
                    NoNetworkTip.showTip(RefundModifyTypeActivity.this, "");
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                NoNetworkTip.showNoNetworkTip(RefundModifyTypeActivity.this);
                confirmButton.setEnabled(true);

            }

        });
    }
}

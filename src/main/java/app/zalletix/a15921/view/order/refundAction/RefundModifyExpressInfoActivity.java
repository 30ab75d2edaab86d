/*
 * Screen where the customer enters return shipping details for the order passed in the intent:
 * courier name, tracking number and an optional remark. On start it loads the courier list from
 * the server, which supplies both the picker's choices and the name-to-id lookup used on submit.
 * Picking "其他" reveals a free-text courier field; submitting then sends that typed name with
 * courier id 0. A successful submit closes the screen and broadcasts the
 * REFRESH_RETURN_GOODS_EXPRESS_INFO intent.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.model.javabean.order.ExpressListBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.common.ProgressCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改快递信息
 */
public class RefundModifyExpressInfoActivity extends RealBaseActivity implements View.OnClickListener, SinglePickerDialog.OnSinglePickedListener {

    private TextView expressNameTv;
    private ClearEditText expressNumCet;    //快递单号
    private ClearEditText expressRemarkCet;
    private TextView otherExpressDesTv;
    /**
     * Picker labels, kept in the same order as expressListBeen; "其他" is appended when the picker
     * is first built.
     */
    private List<String> expressNames = new ArrayList<>();
    /**
     * Replaced wholesale when the courier list arrives; getExpressIdByName searches it.
     */
    private List<ExpressListBean> expressListBeen = new ArrayList<>();

    /**
     * Created on the first tap and reused afterwards, so it keeps the list object it was given
     * then.
     */
    private SinglePickerDialog expressNamePickerDialog;

    /**
     * Existing shipping info, if the caller passed any, used only to prefill the name and number
     * fields.
     */
    private ExpressInfoBean expressInfoBean;
    private View otherExpressBorderView;
    private ClearEditText otherExpressCet;  //其他快递名称
    /**
     * Needed for submit; when it is absent submitExpressInfo returns without doing anything.
     */
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_express, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // Both extras may be missing. They are read before initMainView because the prefill there
        // checks expressInfoBean.
        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");
        expressInfoBean = (ExpressInfoBean) getIntent().getSerializableExtra("expressInfoBean");
        initMainView();
        // Asynchronous: until it returns, the picker holds only "其他" and name lookups give 0.
        getExpressNameList();
    }

    private void initMainView() {
        expressNameTv = (TextView) findViewById(R.id.activity_modify_express_name_tv);
        expressNumCet = (ClearEditText) findViewById(R.id.activity_modify_express_num_cet);
        expressRemarkCet = (ClearEditText) findViewById(R.id.activity_modify_express_remark_cet);
        otherExpressDesTv = (TextView) findViewById(R.id.activity_modify_express_other_num_description_tv);
        otherExpressCet = (ClearEditText) findViewById(R.id.activity_modify_express_other_num_cet);
        otherExpressBorderView = findViewById(R.id.express_other_num_border_view);

        expressNameTv.setOnClickListener(this);
        findViewById(R.id.activity_modify_express_btn).setOnClickListener(this);

        if (expressInfoBean != null) {
            StringUtils2.setText(expressNameTv, expressInfoBean.getExpressName());
            StringUtils2.setText(expressNumCet, expressInfoBean.getExpressNo());
        }
    }

    private void initTitle() {

        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("填写退货物流信息");
        titleTv.setTextSize(20f);
        findViewById(R.id.ibt_back).setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking with an empty page name, paired with onPageEnd in onPause.
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_express_name_tv:
                showExpressPicker();
                break;
            case R.id.activity_modify_express_btn:
                submitExpressInfo();
                break;
        }
    }

    /**
     * Linear search of the loaded couriers by exact name, returning the first match's id. It
     * returns 0 when the name is empty, the list is empty or nothing matches; with couriers A (id
     * 3) and B (id 7), "B" gives 7 and "C" gives 0.
     */
    private int getExpressIdByName(String expressName) {
        int expressId = 0;
        if (!StringUtils2.isEmpty(expressName) && !CollectionUtils.isEmpty(expressListBeen)) {
            for (int i = 0; i < expressListBeen.size(); i++) {
                ExpressListBean expressListBean = expressListBeen.get(i);
                if (expressName.equals(expressListBean.getExpressName())) {
                    expressId = expressListBean.getExpressId();
                    break;
                }
            }
        }
        return expressId;
    }

    /**
     * Validates the form and sends it. Name and number must be non-empty after trimming; each
     * missing field shows its own toast and stops the submit.
     */
    private void submitExpressInfo() {
        if (null == orderBean) {
            return;
        }

        String expressName = expressNameTv.getText().toString().trim();
        String expressNum = expressNumCet.getText().toString().trim();
        int expressId = 0;
        // The free-text field's visibility marks the "其他" choice (set in onPicked); in that case
        // the typed name is sent and expressId stays 0.
        if (otherExpressCet.getVisibility() == View.VISIBLE) {
            expressName = otherExpressCet.getText().toString().trim();
        } else {
            //不是手动输入的
            expressId = getExpressIdByName(expressName);
        }

        // With "其他" chosen but nothing typed, this check fails even though the label reads "其他".
        if (StringUtils2.isEmpty(expressName)) {
            NoNetworkTip.showToast(this, "请选择快递公司");
            return;
        }

        if (StringUtils2.isEmpty(expressNum)) {
            NoNetworkTip.showToast(getApplicationContext(), "请输入快递单号");
            return;
        }
        String expressRemark = expressRemarkCet.getText().toString().trim();

        // The order's goods id goes as the product id, next to the order's tid.
        String expressProductId = orderBean.getGoodsId();
        EasySupportApi.getInstance().submitReturnGoodExpressInfo(AppSession.CustomerSession.getCustomerId(), orderBean.getTid(), expressName, expressNum, expressRemark, expressId, expressProductId, new ProgressCallback(RefundModifyExpressInfoActivity.this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                HttpResponse response = new HttpResponse(jsonObject);
                // The server message is shown whether or not the result is a success; only success
                // closes the screen and broadcasts.
                NoNetworkTip.showToast(RefundModifyExpressInfoActivity.this, response.getMessage());
                if (response.isSuccess()) {
                    RefundModifyExpressInfoActivity.this.finishAnimation();
                    RefundModifyExpressInfoActivity.this.sendBroadcast(new Intent("REFRESH_RETURN_GOODS_EXPRESS_INFO"));
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                NoNetworkTip.showToast(RefundModifyExpressInfoActivity.this, "");
            }

        });
    }

    private void getExpressNameList() {
        // The empty-string prefix forces the customer id into a String argument.
        EasySupportApi.getInstance().getExpressNameList("" + AppSession.getCustomerIdString(), new HttpCallback(RefundModifyExpressInfoActivity.this) {
            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    // If reading the "expressList" array throws JSONException, the stack trace is
                    // printed and both lists keep their previous contents, because the assignment
                    // and the clear are not reached.
                    expressListBeen = JsonUtils.getInstance().listFromJson(response.getJSONArray("expressList"), ExpressListBean.class);
                    expressNames.clear();
                    for (int i = 0; i < expressListBeen.size(); i++) {
                        expressNames.add(expressListBeen.get(i).getExpressName());
                        LogUtils.d(BaseActivity.TAG, "" + expressListBeen.get(i).getExpressName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }


    /**
     * 显示快递名称
     */
    private void showExpressPicker() {
        // "其他" is added to expressNames only here, once, after whatever names have loaded by the
        // first tap.
        if (expressNamePickerDialog == null) {
            expressNamePickerDialog = new SinglePickerDialog(this);
            expressNames.add("其他");
            expressNamePickerDialog.setDatas(expressNames);
            expressNamePickerDialog.setOnSinglePickedListener(this);
        }
        expressNamePickerDialog.show();
    }

    @Override
    public void onPicked(String data) {
        // The chosen label is shown in every case. "其他" reveals the free-text field, its border
        // and its description; any other choice hides them and clears the typed text, so it does
        // not override the picked name on submit.
        StringUtils2.setText(expressNameTv, data);
        if ("其他".equals(data)) {
            otherExpressBorderView.setVisibility(View.VISIBLE);
            otherExpressCet.setVisibility(View.VISIBLE);
            otherExpressDesTv.setVisibility(View.VISIBLE);
        } else {
            otherExpressCet.setText("");
            otherExpressBorderView.setVisibility(View.GONE);
            otherExpressCet.setVisibility(View.GONE);
            otherExpressDesTv.setVisibility(View.GONE);
        }
    }

}

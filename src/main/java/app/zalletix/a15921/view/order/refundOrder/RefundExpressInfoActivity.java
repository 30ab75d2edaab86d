/*
 * Shows the return shipping details of one order: the receiver's name, phone, address and remark,
 * plus the carrier name and tracking number. initView takes the order from the "model_order"
 * extra, finds the views and immediately requests the express info by customer id, order tid and
 * goods id. The reply is parsed into an ExpressInfoBean, which fills the express section and, when
 * the bean is present, the receiver section. Page start and end are reported to StatService on
 * resume and pause.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

public class RefundExpressInfoActivity extends RealBaseActivity implements View.OnClickListener {


    private TextView receiversTv;
    private TextView receiverPhoneTv;
    private TextView receiverAddressTv;
    private TextView receiverRemarkTv;
    private View expressTitleRl;
    private TextView reimbursedExpressTv;
    private View expressMainLl;
    private TextView oddNumberTv;

    private OrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_express_info, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // The order must be present in the intent, because getExpressInfo below reads its fields
        // directly.
        order = (OrderBean) getIntent().getSerializableExtra("model_order");

        receiversTv = (TextView) findViewById(R.id.activity_express_info_receivers_tv);
        receiverPhoneTv = (TextView) findViewById(R.id.activity_express_info_receivers_phone_tv);
        receiverAddressTv = (TextView) findViewById(R.id.activity_express_info_receivers_address_tv);
        receiverRemarkTv = (TextView) findViewById(R.id.activity_express_info_receivers_receiver_remark_tv);
        expressTitleRl = findViewById(R.id.activity_express_info_express_title_rl);
        reimbursedExpressTv = (TextView) findViewById(R.id.activity_express_info_receivers_express_tv);
        expressMainLl = findViewById(R.id.activity_express_info_express_main_ll);
        oddNumberTv = (TextView) findViewById(R.id.activity_express_info_odd_num_tv);
        getExpressInfo();
    }

    private void getExpressInfo() {
        EasySupportApi.getInstance().getExpressInfoByOrderId(order.getCustomerId() + "", order.getTid(), order.getGoodsId(),
                new HttpCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        LogUtils.log(BaseActivity.TAG, "--GetRefundInfo-response---" + response.getResult());
                        // initExpressMessage handles a null bean itself by hiding the express
                        // section, but initReceiverInfo needs a non-null bean, which is why the
                        // check comes before it.
                        ExpressInfoBean expressInfoBean = JsonUtils.getInstance().fromJson(response.getResult(), ExpressInfoBean.class);
                        initExpressMessage(expressInfoBean);
                        if (expressInfoBean != null)
                            initReceiverInfo(expressInfoBean);
                    }

                    @Override
                    public void onFinish(int i) {

                    }
                });
    }

    private void initReceiverInfo(ExpressInfoBean expressInfoBean) {
        StringUtils2.setText(receiversTv, expressInfoBean.getReceiverName());
        StringUtils2.setText(receiverPhoneTv, expressInfoBean.getReceiverMobile());
        // An empty address replaces the whole receiver block with the no-address notice. The name
        // and phone set above are then hidden along with it.
        if (StringUtils2.isEmpty(expressInfoBean.getReceiverAddress())) {
            findViewById(R.id.no_adress_set_notice_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.receivers_info_rl).setVisibility(View.GONE);
        } else {
            StringUtils2.setText(receiverAddressTv, expressInfoBean.getReceiverAddress());
        }
        // The remark line is shown only when there is remark text.
        if (StringUtils2.isEmpty(expressInfoBean.getReceiverRemark())) {
            receiverRemarkTv.setVisibility(View.GONE);
        } else {
            receiverRemarkTv.setVisibility(View.VISIBLE);
            StringUtils2.setText(receiverRemarkTv, expressInfoBean.getReceiverRemark() + "");
        }
    }

    private void initExpressMessage(ExpressInfoBean expressInfoBean) {
        // The express section appears only when a tracking number exists; a carrier name on its
        // own does not show it.
        if (expressInfoBean != null && !StringUtils2.isEmpty(expressInfoBean.getExpressNo())) {
            expressMainLl.setVisibility(View.VISIBLE);
            expressTitleRl.setVisibility(View.VISIBLE);
            setText(reimbursedExpressTv, expressInfoBean.getExpressName(), "",
                    getResources().getColor(R.color.dark_text_color));
            setText(oddNumberTv, expressInfoBean.getExpressNo(), "",
                    getResources().getColor(R.color.dark_text_color));
        } else {
            expressTitleRl.setVisibility(View.GONE);
            expressMainLl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the prefix followed by the value, with the colour applied from the end of the prefix
     * onward. For example, with prefix "Carrier: " and value "ABC", characters from index 9 onward
     * are coloured. An empty value shows only the prefix, and both callers pass "", so the view is
     * blanked.
     */
    private void setText(TextView textView, String value, String perfix, int suffixColor) {
        if (!StringUtils2.isEmpty(value))
            textView.setText(SpanUtils.setColorFrom(perfix + value, suffixColor, perfix.length()));
        else
            textView.setText(perfix);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("退货物流信息");
        titleTV.setTextSize(20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, both under an empty page name.
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }

    @Override
    public void onClick(View v) {

        // Only the back button is given this listener, so every other id falls through to default.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

}

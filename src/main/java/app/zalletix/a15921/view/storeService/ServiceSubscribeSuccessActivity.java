/*
 * Shows the confirmation screen after a store service is booked. initData reads the order id from
 * the intent and builds the presenter and the code adapter; onCreate binds the views and asks the
 * presenter for that order's info, which comes back through showServiceInfo. showServiceInfo fills
 * the tips, the pay button and the code list, and sets moreCode, a flag shared with the adapter
 * that caps the list at two rows while it is collapsed. Clicks toggle that flag, open the code
 * dialog, go to payment or close the screen.
 */
package app.zalletix.a15921.view.storeService;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.contract.storeService.ServiceSubscribeSuccessContract;
import app.zalletix.a15921.model.event.OrderRefreshEvent;
import app.zalletix.a15921.model.javabean.storeService.ServiceCode;
import app.zalletix.a15921.model.javabean.storeService.ServiceSuccessInfoBean;
import app.zalletix.presenter.storeService.ServiceSubscribeSuccessPresenter;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.ServiceCodeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ServiceSubscribeSuccessActivity extends RealBaseActivity implements ServiceSubscribeSuccessContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;
    @Bind(R.id.service_name_tv)
    TextView serviceNameTv;
    @Bind(R.id.service_code_rv)
    RecyclerView serviceCodeRv;
    @Bind(R.id.complete_btn)
    Button completeBtn;
    @Bind(R.id.more_tv)
    TextView moreTv;
    @Bind(R.id.pay_btn)
    Button payBtn;

    /**
     * Read from the "OrderId" intent extra in initData; used both for the info request and for the
     * payment screen.
     */
    private String orderId;
    private ServiceSubscribeSuccessPresenter mPresenter;
    /**
     * Stays null until showServiceInfo runs, and showServiceCodeDialog does nothing while it is
     * null.
     */
    private ServiceSuccessInfoBean mBean;
    /**
     * True means the code list is collapsed to two rows; the adapter reads it in getItemCount, so
     * any change needs a notify to take effect.
     */
    private boolean moreCode;
    private ServiceCodeAdapter mAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references bound in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_subscribe_success, R.layout.title_default2);
        ButterKnife.bind(this);
        tvTitle.setText("预约成功");
        ButtonStyler.getInstance().applyStyle(completeBtn, 4);
        ButtonStyler.getInstance().applyStyle(payBtn, 4);
        serviceCodeRv.setHasFixedSize(true);
        // Vertical scrolling is turned off, so the list does not scroll on its own and shows only
        // as many rows as getItemCount returns.
        serviceCodeRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // mAdapter and mPresenter are created in initData, so these two lines need initData to
        // have run before them, or they would get null.
        serviceCodeRv.setAdapter(mAdapter);
        mPresenter.getPayServiceSuccessInfo(orderId);

        // Posted on the default EventBus on each creation, without waiting for the service info to
        // arrive.
        EventBus.getDefault().post(new OrderRefreshEvent());
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("OrderId");
        mPresenter = new ServiceSubscribeSuccessPresenter(this, this);
        mAdapter = new ServiceCodeAdapter(R.layout.item_service_code);
    }

    @Override
    public void showServiceInfo(ServiceSuccessInfoBean bean) {
        mBean = bean;
        // A blank title from the server keeps the default title set in onCreate.
        if(!StringUtils2.isEmpty(bean.getTitle())){
            tvTitle.setText(bean.getTitle());
        }
        if (StringUtils2.isEmpty(bean.getPaymentTips())) {

            tipsTv.setText("");
        } else {
            String paymentTips = bean.getPaymentTips();
            // Only the text from the last yen sign to the end is colored: for "Pay ¥30.00" the
            // sign is at index 4, so "¥30.00" turns red. A sign at index 0 or no sign (-1) leaves
            // the text plain.
            int start = paymentTips.lastIndexOf("¥");
            if (start > 0 && start < paymentTips.length()) {
                tipsTv.setText(SpanUtils.colorText(paymentTips, "#ff5252", start, paymentTips.length()));
            } else {
                tipsTv.setText(paymentTips);
            }


        }
        promptTv.setText(bean.getPaymentSubTips());

        serviceNameTv.setText(bean.getServiceName());

        // The pay button shows only while a balance is still owed.
        if (bean.getBalanceOrderAmount() == 0) {
            payBtn.setVisibility(View.GONE);
        } else {
            payBtn.setVisibility(View.VISIBLE);
        }

        ArrayList<ServiceCode> serviceCodeList = bean.getServiceCodeList();

        // More than two codes start collapsed with the "more" link shown; two or fewer show every
        // row and hide the link.
        if(serviceCodeList != null && serviceCodeList.size() >2 ){
            moreCode = true;
        }else {
            moreCode = false;
        }
        if (moreCode) {
            moreTv.setVisibility(View.VISIBLE);
        } else {
            moreTv.setVisibility(View.GONE);
        }


        // moreCode is set before the data goes in, so the first layout already uses the two-row
        // cap.
        mAdapter.setNewData(serviceCodeList);
    }

    private void showServiceCodeDialog() {
        if (mBean != null) {
            ArrayList<ServiceCode> serviceCodeList = mBean.getServiceCodeList();
            if (serviceCodeList == null || serviceCodeList.size() == 0) {
                return;
            }
            String qrCodeUrl;
            String barCodeUrl;
            String serviceCode;
            int codeSize = 0;
            // The service time always comes from the first code, even when the order holds
            // several.
            String serviceTime = "服务时间：" + serviceCodeList.get(0).getServiceTime();

            // With several codes the dialog shows the order-level QR code, barcode and code with
            // size flag 1; with exactly one, it shows that code's own images with flag 0.
            if (serviceCodeList.size() > 1) {
                qrCodeUrl = mBean.getServiceOrderQrCodeUrl();
                barCodeUrl = mBean.getServiceOrderBarCodeUrl();
                serviceCode = mBean.getServiceOrderCode();
                codeSize = 1;
            } else {
                ServiceCode code = serviceCodeList.get(0);
                qrCodeUrl = code.getServiceQrCodeUrl();
                barCodeUrl = code.getServiceBarCodeUrl();
                serviceCode = code.getServiceCode();
                codeSize = 0;
            }
            ServiceCodeDialog.getInstance().show(this, qrCodeUrl, barCodeUrl, serviceTime, serviceCode, codeSize);
        }
    }

    @OnClick({R.id.ibt_back, R.id.qrcode_iv, R.id.more_tv, R.id.complete_btn, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:

                finishAnimation();
                break;
            case R.id.qrcode_iv:
                showServiceCodeDialog();
                break;
            case R.id.more_tv:
                // After the flip, true means collapsed: the link offers "view more" with a down
                // arrow; false shows all rows and offers "collapse" with an up arrow.
                moreCode = !moreCode;
                if(moreCode){
                    moreTv.setText("查看更多");
                    Drawable moreS = getResources().getDrawable(R.drawable.ic_arrow_down);
                    // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    moreS.setBounds(0, 0, moreS.getMinimumWidth(), moreS.getMinimumHeight());
                    moreTv.setCompoundDrawables( null, null, moreS, null);
                }else {
                    moreTv.setText("收起");
                    Drawable moreS = getResources().getDrawable(R.drawable.ic_arrow_up);
                    // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    moreS.setBounds(0, 0, moreS.getMinimumWidth(), moreS.getMinimumHeight());
                    moreTv.setCompoundDrawables( null, null, moreS, null);
                }
                // The data itself is unchanged, only the count from getItemCount is, so a full
                // refresh is needed to add or remove rows.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.complete_btn:

                finishAnimation();

                break;
            case R.id.pay_btn:
                // Opens the payment screen for the same order.
                ActivityRouter.openServicePay(this, orderId, "1");
                break;
            default:
                break;
        }
    }

    /**
     * Inner class so getItemCount can read the activity's moreCode flag directly.
     */
    private class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCode,BaseViewHolder> {

        public ServiceCodeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        public int getItemCount() {
            // With five codes: 2 rows while collapsed, 5 when expanded; with no data, 0.
            return mData != null ? (moreCode ? 2 : mData.size()) : 0;
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceCode item) {
            // Labels count from 1 and are zero-padded below 10: the third row reads "服务码03：", the
            // twelfth "服务码12：".
            int postion = helper.getAdapterPosition()+1;
            // A lone row gets an unnumbered label.
            if (getItemCount() == 1){
                helper.setText(R.id.service_code_num_tv,"服务码:");
            }else {
                if(postion<10){
                    helper.setText(R.id.service_code_num_tv,"服务码0"+postion+"：");
                }else {
                    helper.setText(R.id.service_code_num_tv,"服务码"+postion+"：");
                }
            }

            helper.setText(R.id.service_code_tv,item.getServiceCode());
        }
    }
}

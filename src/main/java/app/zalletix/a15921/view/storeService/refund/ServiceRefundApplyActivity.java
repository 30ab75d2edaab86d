/*
 * Screen for applying for a service refund, or for changing an existing one. A non-empty moneyId
 * extra selects change mode; otherwise the order id and service code ids are used. The presenter
 * loads refund info and returns it through showRefundInfo, which fills the three sub-views and
 * records whether reasons were offered. On submit, the values from the reason and method views are
 * checked, then sent to the presenter. On success, an OrderRefreshEvent is posted and the screen
 * closes.
 */
package app.zalletix.a15921.view.storeService.refund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.contract.storeService.ServiceRefundApplyContract;
import app.zalletix.a15921.model.event.OrderRefreshEvent;
import app.zalletix.a15921.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.presenter.storeService.ServiceRefundApplyPresenter;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ServiceRefundApplyActivity extends RealBaseActivity implements ServiceRefundApplyContract.View
{
    @Bind(R.id.tv_title)
    TextView       tvTitle;
    private String orderId;
    private String jsonServiceCodeId;
    private String moneyId;
    /**
     * Chooses both the load call and the submit call; it stays false unless initDatas finds a
     * moneyId.
     */
    private boolean isModified;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Bind(R.id.code_main_view)
    RefundCodeView codeMainView;
    @Bind(R.id.method_main_view)
    RefundMethodView methodMainView;
    @Bind(R.id.reason_main_view)
    RefundReasonView reasonMainView;

    private ServiceRefundApplyPresenter mPresenter;
    /**
     * Set only by showRefundInfo, so it is false until the data loads, and a submit made before
     * then skips the reason check.
     */
    private boolean haveReasonList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if(codeMainView!=null)
            codeMainView.unbind();
        if(methodMainView!=null)
            methodMainView.unbind();
        if(reasonMainView!=null)
            reasonMainView.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_refund_apply, R.layout.title_default2);
        // Must run before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this);
        stopLoading();

        initViews();
        // Reads the intent extras and creates mPresenter, so it has to run before the load request
        // below, which uses both.
        initDatas();

        // Example: with moneyId "m1" in the intent, the info is loaded by money id; with no
        // moneyId, it is loaded by orderId and jsonServiceCodeId.
        if(isModified)
        {
            mPresenter.getServiceRefundInfoByMoneyId(moneyId);
        }
        else
        {
            mPresenter.getServiceRefundInfoByOrderId(orderId,jsonServiceCodeId);
        }

    }

    public void initViews()
    {
        tvTitle.setText("申请退款");

        codeMainView.bind();
        methodMainView.bind();
        reasonMainView.bind();

        // The 5 dp corner radius is converted to pixels for the current screen density before the
        // rounded fill is applied.
        ButtonStyler.getInstance().setRoundedBackground(submitBtn, DensityUtils.dip2px(this, 5.0F), Color.parseColor("#ff5252"));
    }

    public void initDatas()
    {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        jsonServiceCodeId = intent.getStringExtra("jsonServiceCodeId");
        moneyId = intent.getStringExtra("moneyId");
        // A missing or empty moneyId leaves isModified at its default of false.
        if (!StringUtils2.isEmpty(moneyId)) {
            isModified = true;
        }
        // The activity is passed twice; results come back through the contract's View methods
        // below.
        mPresenter = new ServiceRefundApplyPresenter(this, this);
    }

    @OnClick({R.id.ibt_back, R.id.submit_btn})
    public void onViewClicked(View view)
    {
        // Only the back and submit ids are routed here; any other id falls through and does
        // nothing.
        switch (view.getId())
        {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    //提交
    private void submit()
    {
        //退货原因
        String reasonId = reasonMainView.getReasonId();
        //其他原因
        String remark = reasonMainView.getRemark();
        //退货方式
        String refundMethod = methodMainView.getRefundMethod();
        //帐户类型(0=支付宝 1=银行卡)
        String accountType = methodMainView.getAccountType();
        //真实名称
        String realName = methodMainView.getRealName();
        //卡号或者支付宝帐号
        String account = methodMainView.getAccount();
        //开户银行
        String accountName = methodMainView.getAccountName();

        //原因
        if (StringUtils2.isEmpty(reasonId) && haveReasonList)
        {
            // A missing reason blocks submission only when the loaded info offered at least one
            // reason.
            showToast("请选择退款原因");
            return;
        }

        //退款方式
        if (StringUtils2.isEqual(accountType,"0"))
        {
            // Account type "0" requires an account and a real name. The checks run in order, so
            // only the first missing value is reported. Any account type other than "0" or "1"
            // skips the account checks.
            if (StringUtils2.isEmpty(account))
            {
                showToast("支付宝账号不能为空");
                return;
            }
            if (StringUtils2.isEmpty(realName))
            {
                showToast("用户姓名不能为空");
                return;
            }
        }
        else if (StringUtils2.isEqual(accountType,"1"))
        {
            // Account type "1" also requires the bank name, which is held in accountName.
            if (StringUtils2.isEmpty(account))
            {
                showToast("银行卡卡号不能为空");
                return;
            }
            if (StringUtils2.isEmpty(realName))
            {
                showToast("持卡人姓名不能为空");
                return;
            }
            if (StringUtils2.isEmpty(accountName))
            {
                showToast("开户银行不能为空");
                return;
            }
        }
        //保存退款资料
        if(isModified)
        {
            // Change mode identifies the refund by moneyId; apply mode sends orderId and
            // jsonServiceCodeId instead.
            mPresenter.submitModifyServiceRefund(moneyId, reasonId, remark, refundMethod, accountType, realName, account, accountName);
        }
        else
        {
            mPresenter.submitApplyServiceRefund(orderId,jsonServiceCodeId,reasonId, remark, refundMethod, accountType, realName, account, accountName);
        }
    }

    /** ---------------------------- ServiceRefundApplyContract.View --------------------------------------------- */

    @Override
    public void showRefundInfo(ServiceRefundInfoBean serviceRefundInfoBean)
    {
        // Each sub-view fills itself from the same bean.
        codeMainView.setData(serviceRefundInfoBean);
        methodMainView.setData(serviceRefundInfoBean);
        reasonMainView.setData(serviceRefundInfoBean);

        ArrayList<ServiceRefundInfoBean.ServiceRefundReasonBean> reasonList = serviceRefundInfoBean.getReasonList();
        // A null or empty list gives false; a list of three reasons gives true, so submit then
        // requires a reason.
        if(reasonList!=null && reasonList.size()>0)
        {
            haveReasonList = true;
        }
        else
        {
            haveReasonList = false;
        }
    }

    @Override
    public void submitRefundSuccess()
    {
        showToast("提交成功");
        // Posted before the screen closes so that subscribers can reload their order data.
        EventBus.getDefault().post(new OrderRefreshEvent());
        finishAnimation();
    }

}

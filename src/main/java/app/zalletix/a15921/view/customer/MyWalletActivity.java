/*
 * Shows the customer's wallet: a balance, a tips line, and entries for account detail, recharge
 * card, online recharge, scan pay and changing the pay password. initViews binds the views,
 * creates a MyWalletPresenter with this activity as its view, sets the toolbar and wires the click
 * handlers. onResume asks the presenter for the session customer's wallet each time the screen
 * comes back. showMyWalletData, this class's MyWalletContract.View method, then fills in the text
 * and hides entries the account has not enabled.
 */
package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.MyWalletBean;
import app.zalletix.presenter.customer.MyWalletContract;
import app.zalletix.presenter.customer.MyWalletPresenter;
import app.zalletix.a15921.view.BaseToolbarActivity;
import app.zalletix.a15921.view.pay.scanPay.CodeForScanPayActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/*
*    我的钱包
*
*/
public class MyWalletActivity extends BaseToolbarActivity implements MyWalletContract.View {
    @Bind(R.id.modify_pay_password_tv)
    TextView mModifyPayPwdTv;
    @Bind(R.id.account_balance_tv)
    TextView mAccountBalanceTv;
    @Bind(R.id.account_detail_rl)
    RelativeLayout mAccountDetailRl;
    @Bind(R.id.recharge_card_rl)
    RelativeLayout mRechargeCardRl;
    @Bind(R.id.my_wallet_remark_tv)
    TextView mMyWalletRemarkTv;
    @Bind(R.id.online_recharge_rl)
    RelativeLayout mOnlineRechargeRl;
    @Bind(R.id.scan_pay_rl)
    RelativeLayout mScanPayRl;

    /**
     * Set in initViews; onResume calls it for every wallet refresh.
     */
    private MyWalletContract.Presenter mPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initViews() {
        // Binding must come before bindEvent, which subscribes to clicks on the bound views.
        ButterKnife.bind(this);
        mPresenter = new MyWalletPresenter(this);
        useToolbar("我的钱包");
        bindEvent();
    }

    /**
     * Nothing is loaded here; the wallet request is made in onResume, which also refreshes it
     * after returning from another page.
     */
    @Override
    protected void queryData() {
    }

    /**
     * Each entry's clicks pass through throttleFirst of one second. Only the first tap in any
     * one-second window opens a page, and quicker repeats are dropped.
     */
    private void bindEvent() {
        /*账户明细*/
        RxView.clicks(mAccountDetailRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openAccountDetail(aVoid);
                    }
                });

        /*充值卡*/
        RxView.clicks(mRechargeCardRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openRechargeCard(aVoid);
                    }
                });

        /*修改支付密码*/
        RxView.clicks(mModifyPayPwdTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openModifyPayPassword(aVoid);
                    }
                });

        /*扫码支付*/
        RxView.clicks(mScanPayRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openScanPay(aVoid);
                    }
                });

        /*线上充值*/
        RxView.clicks(mOnlineRechargeRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openOnlineRecharge(aVoid);
                    }
                });
    }

    private void openOnlineRecharge(Void aVoid) {
        Intent intent = new Intent();
        // RechargeActivity serves both recharge kinds: rechargeType 2 here for online recharge,
        // and 1 in openRechargeCard for a recharge card.
        intent.putExtra("rechargeType",2);
        intent.setClass(this, RechargeActivity.class);
        startActivity(intent, false);
    }

    private void openScanPay(Void aVoid) {
        Intent intent =new Intent(this, CodeForScanPayActivity.class);
        startActivity(intent, false);

    }

    private void openRechargeCard(Void aVoid) {
        Intent intent = new Intent();
        intent.putExtra("rechargeType",1);
        intent.setClass(this, RechargeActivity.class);
        startActivity(intent, false);
    }

    private void openModifyPayPassword(Void aVoid) {
        Intent intent =new Intent(this, ModifyPayPwdActivity.class);
        startActivity(intent, false);
    }

    private void openAccountDetail(Void aVoid) {
        Intent intent =new Intent(this, AccountDetailActivity.class);
        startActivity(intent, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The customer id is turned into a string by joining it to an empty string before the
        // request.
        mPresenter.getCustomerWallet("" + AppSession.CustomerSession.getCustomerId());
        StatService.onPageStart(this, "我的钱包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的钱包");
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String string) {
        NoNetworkTip.showToast(this, string);
    }

    @Override
    public void showMyWalletData(MyWalletBean myWalletBean) {
        // The balance and tips keep their previous text when the response leaves them empty.
        if(StringUtils2.isNotEmpty(myWalletBean.getAccountAmount())){
            mAccountBalanceTv.setText(myWalletBean.getAccountAmount());
        }
        // Each feature flag enables its entry only when it is exactly the string 1; an empty,
        // missing or any other value hides the entry.
        if(StringUtils2.isNotEmpty(myWalletBean.getIsOpenAccountBalancePwdPay())&&myWalletBean.getIsOpenAccountBalancePwdPay().equals("1")){
            mModifyPayPwdTv.setVisibility(View.VISIBLE);
        }else{
            mModifyPayPwdTv.setVisibility(View.GONE);
        }
        if(StringUtils2.isNotEmpty(myWalletBean.getIsOpenOnlineRecharge())&&myWalletBean.getIsOpenOnlineRecharge().equals("1")){
            mOnlineRechargeRl.setVisibility(View.VISIBLE);
        }else{
            mOnlineRechargeRl.setVisibility(View.GONE);
        }
        if(StringUtils2.isNotEmpty(myWalletBean.getIsOpenRechargeableCard())&&myWalletBean.getIsOpenRechargeableCard().equals("1")){
            mRechargeCardRl.setVisibility(View.VISIBLE);
        }else{
            mRechargeCardRl.setVisibility(View.GONE);
        }
        if(StringUtils2.isNotEmpty(myWalletBean.getAccountBalanceTips())){
            mMyWalletRemarkTv.setText(myWalletBean.getAccountBalanceTips());
        }
        if(StringUtils2.isNotEmpty(myWalletBean.getIsOpenScanCodePay())&&myWalletBean.getIsOpenScanCodePay().equals("1")){
            mScanPayRl.setVisibility(View.VISIBLE);
        }else{
            mScanPayRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the base class has been torn down.
        ButterKnife.unbind(this);
    }
}

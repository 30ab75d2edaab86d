/*
 * Lets a customer move a rechargeable card's balance into their wallet in two steps. The throttled
 * recharge button checks that the card number and verify code are filled and asks the presenter
 * for the card's info. showCheckRechargeDialog builds a confirmation dialog whose confirm button
 * submits the card to the account balance. showRechargeResultSuccess then inflates a result panel
 * with the credited amount and a button that finishes the activity. The presenter and the bound
 * fields are set in initView, and every later step relies on them.
 */
package app.zalletix.a15921.view.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.RechargeBean;
import app.zalletix.presenter.customer.RechargeCardContract;
import app.zalletix.presenter.customer.RechargeCardPresenter;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.CheckRechargeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeCardFragment extends BaseFragment implements RechargeCardContract.View {


    /**
     * These fields are assigned by ButterKnife.bind in initView and released in onDestroyView.
     */
    @Bind(R.id.card_no_cet)
    ClearEditText mCardNoCet;
    @Bind(R.id.verify_code_cet)
    ClearEditText mVerifyCodeCet;
    @Bind(R.id.recharge_result_ll)
    ViewStub mRechargeResultVs;

    private RechargeCardContract.Presenter mPresenter;

    public RechargeCardFragment() {
    }

    public static RechargeCardFragment newInstance() {
        return new RechargeCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_recharge_card, false, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        // The first-loading flag is cleared before super.initView runs, so the base initialization
        // already sees it switched off.
        setFirstLoading(false);
        ButterKnife.bind(this, view);
        mPresenter = new RechargeCardPresenter(this);
        super.initView();
        ((BaseActivity) getActivity()).stopLoading();
        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst lets only the first click in each two-second window through, so quick
        // repeated taps send one card lookup instead of several.
        RxView.clicks(findViewById(R.id.recharge_btn)).throttleFirst(2,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onRechargeClick(aVoid);
            }

            private void onRechargeClick(Void aVoid) {
                recharge();
            }
        });
    }

    private void recharge(){
        String cardNo = mCardNoCet.getText().toString().trim();
        String verifyCode = mVerifyCodeCet.getText().toString().trim();

        // The checks stop at the first empty field, and a missing card number is reported before a
        // missing verify code. The presenter is called only when both fields are non-empty after
        // trimming.
        if(StringUtils2.isEmpty(cardNo)){
            toast("请输入卡号");
        } else if (StringUtils2.isEmpty(verifyCode)) {
            toast("请输入校验码");
        }else{
            mPresenter.getRechargeableCardInfo("" + AppSession.CustomerSession.getCustomerId(),cardNo,verifyCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showCheckRechargeDialog(RechargeBean rechargeBean) {
        final CheckRechargeDialog checkRechargeDialog = new CheckRechargeDialog();
        checkRechargeDialog.init(getActivity());

        int start = 8;
        // The colored span starts at index 8 and covers as many characters as the balance text
        // has, so a balance of "50.00" gives end 13.
        int end = start + rechargeBean.getCardBalance().length();
        CharSequence content = SpanUtils.colorText("确定将该卡余额" + rechargeBean.getCardBalance() + "元充值到我的钱包", getResources().getColor(R.color.main_color), start, end);

        checkRechargeDialog.setContent(content.toString());
        checkRechargeDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read again when confirm is pressed, so the submission uses their
                // contents at that moment rather than the values that were looked up.
                String cardNo = mCardNoCet.getText().toString().trim();
                String verifyCode = mVerifyCodeCet.getText().toString().trim();
                mPresenter.submitRechargeableCardToAccountBalance("" + AppSession.CustomerSession.getCustomerId(), cardNo, verifyCode);
                checkRechargeDialog.dismiss();
            }
        });
    }

    @Override
    public void showRechargeResultSuccess(RechargeBean rechargeBean) {
        // A ViewStub can be inflated only once, and the result views below exist only after this
        // call, so they are looked up afterwards.
        mRechargeResultVs.inflate();

        TextView rechargeAmountTv = (TextView) findViewById(R.id.recharge_amount_tv);
        // An empty balance leaves the amount view with its layout text; otherwise "元" is appended,
        // so "50" shows as "50元".
        if (!StringUtils2.isEmpty(rechargeBean.getCardBalance())) {
            rechargeAmountTv.setText(rechargeBean.getCardBalance() + "元");
        }

        // Clicks are throttled to one per second, and finishAnimation requires the host to be a
        // RealBaseActivity.
        RxView.clicks(findViewById(R.id.back_wallet_tv)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBackWalletClick(aVoid);
            }

            private void onBackWalletClick(Void aVoid) {
                ((RealBaseActivity) getActivity()).finishAnimation();
            }
        });
    }
}

/*
 * Drives the online recharge screen: the customer types an amount, picks a payment method from a
 * list and pays, and the outcome is shown in place. Typed amounts are debounced and sent to the
 * presenter, and the info handed to setData fills the amount hint, the method list and the bonus
 * tips. The pay button submits an order, and order data arriving in startPay goes to doPay, which
 * launches PayLauncher or AliPay according to mSelectPayMenthod. The SDK result code routes to
 * paySuccess, payFailure or payCancel, and paySuccess asks the presenter for the result info that
 * showRechargeResultSuccess renders. mBean, minMoney and mSelectPayMenthod are shared between the
 * event handlers and these callbacks.
 */
package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.presenter.customer.OnlineRechargeContract;
import app.zalletix.presenter.customer.OnlineRechargePresenter;
import app.zalletix.client.sdk.pay.AliPay;
import app.zalletix.client.sdk.pay.IPayCallBack;
import app.zalletix.client.sdk.pay.PayLauncher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.StringEncrypter;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.LogUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OnlineRechargeFragment extends BaseFragment implements OnlineRechargeContract.View, IPayResult<OnlineRechargeDataBean> {

    @Bind(R.id.recharge_amount_et)
    EditText mRechargeAmountEt;
    @Bind(R.id.third_party_pay_elv)
    ExactlyListView mThirdPartyPayElv;
    @Bind(R.id.pay_btn)
    TextView mPayBtn;
    @Bind(R.id.get_amount_tips_tv)
    TextView mGetAmountTipsTv;
    @Bind(R.id.get_amount_tips_ll)
    LinearLayout mGetAmountTipsLl;

    private OnlineRechargeContract.Presenter mPresenter;
    private CommonAdapter<OnlineRechargeBean.PayMethod> mPayTypeAdapter;
    /**
     * Pay method code sent with the order and switched on in doPay: 1 goes through PayLauncher, 2
     * through AliPay, and any other value launches nothing. It starts at 2 and is replaced by the
     * code of whichever list row is clicked.
     */
    private int mSelectPayMenthod = 2;
    /**
     * Stays 0 until setData receives a positive minimum, and while it is 0 the pay button skips
     * the minimum check. Only setData writes it, and only after setting mBean, so mBean is
     * non-null whenever this is above 0.
     */
    private double minMoney;//最小充值金额

    /**
     * Latest info from setData, read for the maximum amount and for the below-minimum tip. It is
     * null until the first reply, which the input handler checks for.
     */
    private OnlineRechargeBean mBean;
    @Bind(R.id.recharge_result_ll)
    LinearLayout mRechargeResultLl;
    @Bind(R.id.right_tv)
    TextView mRightTv;
    @Bind(R.id.see_right_tv)
    TextView mSeeRightTv;
    @Bind(R.id.reward_info_ll)
    LinearLayout mRewardInfoLl;
    @Bind(R.id.amount_cl)
    ConstraintLayout mAmountCl;
    @Bind(R.id.level_cl)
    ConstraintLayout mLevelCl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_online_recharge, false, true);
    }

    @Override
    public void initView() {
        // The presenter must exist before onLoadData. Views must be bound before bindEvent
        // subscribes to them and before setData fills them, so this order matters.
        mPresenter = new OnlineRechargePresenter(this);
        ButterKnife.bind(this, view);
        super.initView();
        // Requests recharge info with amount "0" before the customer has typed anything.
        onLoadData("0");
        bindEvent();


    }

    private void bindEvent() {
        // Acts only on the last text after 600 ms pass without a keystroke. bindToLifecycle ends
        // the subscription with the host activity's lifecycle, and handling runs on the main
        // thread because it touches views.
        RxTextView.textChanges(mRechargeAmountEt)
                .debounce(600, TimeUnit.MILLISECONDS)
                .compose(getAppContext().<CharSequence>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // An empty field sends nothing, so clearing the input leaves the last
                        // loaded info in place.
                        if (!StringUtils2.isEmpty(charSequence.toString())) {

                            // Take 6000 typed against a maximum of "5000": the tip reads "at most
                            // 5000 yuan per recharge" and the field is reset to 5000. That text
                            // change comes back through this same debounced stream, which then
                            // loads data for 5000. Before mBean arrives, no cap is applied.
                            if (mBean != null && NumberUtils.parseDouble(charSequence.toString()) > NumberUtils.parseDouble(mBean.getMaxRechargeAmount())) {

                                NoNetworkTip.show(getActivity(), "单笔最多充值" + mBean.getMaxRechargeAmount() + "元");
                                RxTextView.text(mRechargeAmountEt).call(mBean.getMaxRechargeAmount());
                            } else {
                                onLoadData(charSequence.toString());
                            }
                        }
                    }
                });

        // throttleFirst passes the first click and drops the others for one second, so a double
        // tap does not submit two orders.
        RxView.clicks(mPayBtn).throttleFirst(1, TimeUnit.SECONDS)
                .compose(getAppContext().<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String inputAmount = mRechargeAmountEt.getText().toString().trim();
                        // The checks run in order. An amount not above 0 prompts for an amount.
                        // Then, only when a minimum is known, an amount below it shows the
                        // server's recharge tip. Otherwise the customer id, the trimmed input and
                        // the method code are submitted as strings.
                        if (NumberUtils.parseDouble(inputAmount) <= 0) {
                            NoNetworkTip.show(getActivity(), "请输入充值金额");
                        } else if (minMoney > 0 && NumberUtils.parseDouble(inputAmount) < minMoney) {
                            NoNetworkTip.show(getActivity(), mBean.getRechargeTips());
                        } else {
                            mPresenter.submitPayOnlineRecharge(AppSession.CustomerSession.getCustomerId() + "", inputAmount, mSelectPayMenthod + "");
                        }
                    }
                });

        // On a row click, the checkboxes are updated and the method code is read from that row's
        // PayMethod. parseInt turns it into the int that doPay later switches on.
        RxAdapterView.itemClicks(mThirdPartyPayElv).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(getAppContext().<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        togglePayTypeCheck(position);
                        mSelectPayMenthod = NumberUtils.parseInt(mPayTypeAdapter.getItem(position).getPayMethod());
                    }
                });
        // Opens MyPrivilegeActivity, with at most one tap per second passed through.
        RxView.clicks(mSeeRightTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(),MyPrivilegeActivity.class));
                    }
                });
    }

    /**
     * 切换选中第三方支付方式
     */
    private void togglePayTypeCheck(int position) {
        // Clears every child row's checkbox, then checks the one at position, so position is used
        // as a child index of the list view. With no child rows nothing changes.
        if (mThirdPartyPayElv.getChildCount() > 0) {
            for (int i = 0; i < mThirdPartyPayElv.getChildCount(); i++) {
                CheckBox checkBox = ButterKnife.findById(mThirdPartyPayElv.getChildAt(i), R.id.pay_check_cb);
                checkBox.setChecked(false);
            }
            CheckBox checkBox = ButterKnife.findById(mThirdPartyPayElv.getChildAt(position), R.id.pay_check_cb);
            checkBox.setChecked(true);

        }

    }

    /**
     * Sends the current customer id and the amount text to the presenter. It is called at start
     * with "0" and from the input stream for each amount at or under the maximum.
     */
    public void onLoadData(String inputAmount) {
        mPresenter.getOnlineRechargeInfo(AppSession.CustomerSession.getCustomerId() + "", inputAmount);
    }

    @Override
    public void onRefresh() {

    }

    public static Fragment newInstance() {
        return new OnlineRechargeFragment();
    }

    /**
     * bindEvent relies on this cast, because bindToLifecycle is taken from the host as a
     * BaseActivity.
     */
    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String content) {
        NoNetworkTip.show(getActivity(), content);
    }

    @Override
    public void showCheckRechargeDialog(OnlineRechargeBean info) {

    }

    @Override
    public void showRechargeResultSuccess(OnlineRechargeSuccessBean bean) {
        // A null result leaves the screen unchanged. The host must be RechargeActivity, because
        // its title view is set directly.
        if (bean != null) {
            ((RechargeActivity) getActivity()).mTitleTv.setText("充值结果");
            mRechargeResultLl.setVisibility(View.VISIBLE);
            // The result views are found inside mRechargeResultLl on each call rather than held in
            // bound fields.
            ButterKnife.findById(mRechargeResultLl, R.id.recharge_info_ll).setVisibility(View.VISIBLE);
            TextView mResultTipsTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.result_tips_tv);
            TextView mRechargeAmountTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.recharge_amount_tv);
            TextView mDonateAmountTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.donate_amount_tv);
            TextView mAccountBalanceTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.account_balance_tv);
            TextView mOrderNoTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.order_no_tv);
            TextView mPayTipsTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.pay_tips_tv);
            TextView mPayTimeTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.pay_time_tv);
            TextView mBackWalletTv = (TextView) ButterKnife.findById(mRechargeResultLl, R.id.back_wallet_tv);

            // Status "1" shows that payment is being confirmed and "2" clears the tip; any other
            // status leaves the tip text as it was. getStatus must not return null here.
            if (bean.getStatus().equals("1")) {
                mResultTipsTv.setText("支付确认中，请稍后");
            } else if (bean.getStatus().equals("2")) {
                mResultTipsTv.setText("");
            }

            // Appending "" turns each value into a String, so a null value displays as "null".
            mPayTipsTv.setText(bean.getPayTypeTips() + "");
            mOrderNoTv.setText(bean.getRechargeOrderNo() + "");
            mAccountBalanceTv.setText(bean.getAccountAmount() + "");
            // The reward block hides only when there is no level tip and the donation is empty or
            // zero. For example, an empty tip with donation "0" hides it, while donation "5" shows
            // it with only the amount row, per the two checks below.
            if (!StringUtils2.isNotEmpty(bean.getDonationVipLevelTips()) && (!StringUtils2.isNotEmpty(bean.getDonationAmount()) || NumberUtils.parseDouble(bean.getDonationAmount()) == 0)) {
                mRewardInfoLl.setVisibility(View.GONE);
            } else {
                mRewardInfoLl.setVisibility(View.VISIBLE);
            }
            if (StringUtils2.isNotEmpty(bean.getDonationVipLevelTips())) {
                mRightTv.setText(bean.getDonationVipLevelTips() + "");
                mLevelCl.setVisibility(View.VISIBLE);
            } else {
                mLevelCl.setVisibility(View.GONE);
            }
            if (StringUtils2.isNotEmpty(bean.getDonationAmount()) && NumberUtils.parseDouble(bean.getDonationAmount()) != 0) {
                mDonateAmountTv.setText(bean.getDonationAmount() + "");
                mAmountCl.setVisibility(View.VISIBLE);
            } else {
                mAmountCl.setVisibility(View.GONE);
            }
            mRechargeAmountTv.setText(bean.getRechargeAmount() + "");
            mPayTimeTv.setText(bean.getPayTime() + "");
            // Leads to MyWalletActivity, passing at most one tap per second.
            RxView.clicks(mBackWalletTv).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            startActivity(new Intent(getActivity(), MyWalletActivity.class),true);
                        }
                    });
        }

    }

    @Override
    public void setData(OnlineRechargeBean data) {

        // mBean is replaced on every reply, so the maximum and the tips follow the latest
        // response.
        mBean = data;
        // The minimum and the hint change only when the parsed minimum is above 0; otherwise
        // minMoney keeps its earlier value.
        if (NumberUtils.parseInt(data.getMinRechargeAmount()) > 0) {
            minMoney = NumberUtils.parseInt(data.getMinRechargeAmount());
            mRechargeAmountEt.setHint(data.getMinRechargeAmount() + "");
        }
        // The adapter is built on the first reply only. Later replies, such as those for typed
        // amounts, do not rebuild the method list or the tip text.
        if (mPayTypeAdapter == null) {
            mPayTypeAdapter = new CommonAdapter<OnlineRechargeBean.PayMethod>(getActivity(), R.layout.item_online_thirdpart_pay_list, data.getSupportPayMethodList()) {
                @Override
                protected void convert(ViewHolder holder, final OnlineRechargeBean.PayMethod payMethod, int i) {
                    ImageLoader.getInstance().loadImage(payMethod.getPicUrl(), R.drawable.empty_image_shop, (ImageView) holder.getView(R.id.pay_logo_iv));
                    holder.setText(R.id.pay_title_tv, payMethod.getTitle());
                    // Only the first row's checkbox is set checked when rows are drawn.
                    if (i == 0) {
                        holder.setChecked(R.id.pay_check_cb, true);
                    }

                }
            };
            mThirdPartyPayElv.setAdapter(mPayTypeAdapter);


            if (!CollectionUtils.isEmpty(data.getOnlineRechargeList())) {
                mGetAmountTipsLl.setVisibility(View.VISIBLE);
                // Entries are joined with ";", so two entries A and B show as "A;B".
                mGetAmountTipsTv.setText(StringUtils2.join(data.getOnlineRechargeList(), ";"));
            } else {
                mGetAmountTipsLl.setVisibility(View.GONE);
            }
            // Lets the tip text scroll inside its own bounds when it is longer than the view.
            mGetAmountTipsTv.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    @Override
    public void startPay(OnlineRechargeDataBean payData) {
        // Logs the order data, then pays with the method selected at this moment.
        LogUtils.e(payData.toString());
        doPay(mSelectPayMenthod, payData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the bound fields after the view is gone.
        ButterKnife.unbind(this);
    }

    private void doPay(int payMethod, final OnlineRechargeDataBean data) {
        // key for the encrypted pay parameters
        String sourceText = AppSession.CustomerSession.getBusinessId() + AppSession.CustomerSession.getCustomerId() + AppSession.CustomerSession.getMobile().substring(AppSession.CustomerSession.getMobile().length() - 4, AppSession.CustomerSession.getMobile().length());
        // Pattern "0" writes no fraction digits, rounding to a whole number.
        DecimalFormat format = new DecimalFormat("0");
        switch (payMethod) {

            case 1:
                LogUtils.e("appid：" + data.getAppid());
                String appId = StringEncrypter.encrypt(sourceText, data.getAppid(), 1);
                String apikey = StringEncrypter.encrypt(sourceText, data.getApiKey(), 1);
                String merchanId = StringEncrypter.encrypt(sourceText, data.getMerchanId(), 1);
                // The order price goes through StringEncrypter like the other fields and is then
                // scaled by 100. For example, "12.5" becomes 1250.0, which the "0" format writes
                // as "1250".
                double orderPrice = NumberUtils.parseDouble(StringEncrypter.encrypt(sourceText, data.getOrderPriceStr(), 1)) * 100;
                String amount = format.format(Double.parseDouble(String.valueOf(orderPrice)));
                PayLauncher.Builder builder = new PayLauncher.Builder();
                builder.setAppid(appId);
                builder.setApiKey(apikey);
                builder.setMerchantId(merchanId);
                builder.setOrderNo(data.getOrderNo());
                builder.setNotifyUrl(data.getNotifyUrl());
                builder.setSubject(AppSession.CustomerSession.getBusinessName() + "");
                builder.setAmount(amount + "");

                new PayLauncher(getActivity(), builder, new IPayCallBack() {
                    @Override
                    public void payCallBack(int result) {
                        // The SDK reports 0 for success, -1 for failure and -2 for cancel; any
                        // other code is ignored.
                        switch (result) {
                            case 0:
                                paySuccess(data);
                                break;
                            case -1:
                                payFailure();
                                break;
                            case -2:
                                payCancel();
                                break;
                        }
                    }
                }).start();

                break;
            case 2:

                AliPay.AliPayBuilder aliPayBuilder = new AliPay.AliPayBuilder();
                aliPayBuilder.setPartner(StringEncrypter.encrypt(sourceText, data.getParnter(), 1));
                aliPayBuilder.setPrivateKey(StringEncrypter.encrypt(sourceText, data.getPrivateKey(), 1));
                // The public key is passed as received, while the partner, private key and seller
                // values go through StringEncrypter.
                aliPayBuilder.setPublicKey(data.getPublickey());
                aliPayBuilder.setSeller(StringEncrypter.encrypt(sourceText, data.getSeller(), 1));
                aliPayBuilder.setNotifyUrl(data.getNotifyUrl());
                aliPayBuilder.setOrderNo(data.getOrderNo());
                aliPayBuilder.setSubject(AppSession.CustomerSession.getBusinessName() + "");
                aliPayBuilder.setBody(AppSession.CustomerSession.getBusinessName() + "");
                // The price goes through StringEncrypter and the "0" format without the scaling by
                // 100 used in the PayLauncher branch.
                String aliOnlinePayAmount = format.format(NumberUtils.parseDouble(StringEncrypter.encrypt(sourceText, data.getOrderPriceStr(), 1)));
                aliPayBuilder.setPrice(aliOnlinePayAmount);
                // The same order number serves as both the order number and the out-trade number.
                aliPayBuilder.setOutTradeNo(data.getOrderNo());
                aliPayBuilder.setCurrency(StringEncrypter.encrypt(sourceText, data.getCurrency(), 1));
                aliPayBuilder.setAccountType(data.getAccountType());

                new AliPay(getActivity(), aliPayBuilder, new IPayCallBack() {
                    @Override
                    public void payCallBack(int code) {
                        LogUtils.e(code + "");
                        // Same code mapping as in the PayLauncher branch.
                        switch (code) {
                            case 0:
                                paySuccess(data);
                                break;
                            case -1:
                                payFailure();
                                break;
                            case -2:
                                payCancel();
                                break;
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    @Override
    public void paySuccess(OnlineRechargeDataBean data) {
        // Fetches result info for this customer by the paid order's id instead of showing a result
        // at once.
        mPresenter.getRechargeSuccessInfo(AppSession.CustomerSession.getCustomerId() + "", data.getOrderId());
    }

    @Override
    public void payFailure() {
        LogUtils.e("payFailure");
        // A failed payment opens PayFailureActivity.
        startActivity(new Intent(getActivity(), PayFailureActivity.class), false);

    }

    @Override
    public void payCancel() {
        // A cancel only logs, and the screen is left as it is.
        LogUtils.e("payCancel");
    }

}

/*
 * Shows the current customer's recharge records as a paged pull-to-refresh list. The base fragment
 * calls onDataPrepare to request one page from the presenter. The presenter answers through
 * showDataList, which hands the rows and the parsed total to the base paging helper, and onGetView
 * then binds each row. The presenter is created in initView, so loading relies on initView having
 * run first.
 */
package app.zalletix.a15921.view.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AccountDetailBean;
import app.zalletix.presenter.customer.AccountDetailContract;
import app.zalletix.presenter.customer.AccountDetailPresenter;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

public class RechargeAndAccountFragment extends BaseAbsFragment<PullToRefreshListView> implements AccountDetailContract.View {

    /**
     * Created in initView and used by onDataPrepare; it reports back through the View methods
     * toast and showDataList.
     */
    private AccountDetailContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_common_ptr, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, view);
        mPresenter = new AccountDetailPresenter(this);
        initAdapter();
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        // Concatenation turns the customer id into the String the presenter takes; the page index
        // and size come from the base fragment's paging state.
        mPresenter.getRechargeAccountList("" + AppSession.CustomerSession.getCustomerId(), getIndexPage(), getPageSize());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        // Rows are recycled, so every view below is set or hidden on each call; skipping a reset
        // would leave a previous record's text showing.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recharge_and_account, null);
        }
        // The models are filled from getRechargeAccountList in showDataList, so each entry is a
        // RechargeAccountBean.
        AccountDetailBean.RechargeAccountBean recharge = (AccountDetailBean.RechargeAccountBean) getAdapter().getModels().get(position);
        TextView titleTv = ButterKnife.findById(rootView,R.id.title_tv);
        TextView tradeNoTv = ButterKnife.findById(rootView,R.id.trade_no_tv);
        TextView rechargeCardNoTv = ButterKnife.findById(rootView,R.id.recharge_card_no_tv);
        TextView subtitleTv = ButterKnife.findById(rootView,R.id.subtitle_tv);
        TextView toPayOrderTv = ButterKnife.findById(rootView,R.id.to_pay_order_tv);
        TextView moneyTv = ButterKnife.findById(rootView,R.id.money_tv);
        TextView donateAmountTv = ButterKnife.findById(rootView,R.id.donate_amount_tv);

        //进行数据逻辑设置以便更改UI样式
        toPayOrderTv.setVisibility(View.GONE);

        //赋值
        StringUtils2.setText(titleTv,recharge.getTitle());
        StringUtils2.setText(tradeNoTv,"交易号：" + recharge.getTradeNo());
        StringUtils2.setText(rechargeCardNoTv,"充值卡号：" + recharge.getRechargeableCardNo());
        StringUtils2.setText(subtitleTv,recharge.getTime());
        // The card-number line is hidden when the record has none, even though its label text was
        // set just above.
        rechargeCardNoTv.setVisibility(StringUtils2.isEmpty(recharge.getRechargeableCardNo()) ? View.GONE : View.VISIBLE);
        // A non-empty amount gets a leading plus, so "100" shows as "+100"; an empty amount clears
        // the text so a recycled row shows nothing.
        if (!StringUtils2.isEmpty(recharge.getMoney())) {
            moneyTv.setText("+" + recharge.getMoney());
            moneyTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        } else {
            moneyTv.setText("");
        }
        if (!StringUtils2.isEmpty(recharge.getDonateAmountTips())) {
            donateAmountTv.setText(recharge.getDonateAmountTips());
            donateAmountTv.setVisibility(View.VISIBLE);
        } else {
            donateAmountTv.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String message) {
        ToastUtil.show(getActivity(),message);
    }

    @Override
    public void showDataList(AccountDetailBean bean) {
        if (bean !=null) {
            LogUtils.e(bean.toString());

            // The total is parsed from the bean's string with NumberUtils.toInt and passed with
            // the base class's isDrawDown flag; a null bean is ignored, leaving the list
            // unchanged.
            executeOnLoadDataSuccess(bean.getRechargeAccountList(), NumberUtils.toInt(bean.getTotal()), isDrawDown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initView.
        ButterKnife.unbind(this);
    }
}

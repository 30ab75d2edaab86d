/*
 * Lists the customer's consumption records in a pull-to-refresh list, with an
 * AccountDetailPresenter as its data source. onDataPrepare asks the presenter for the page given
 * by getIndexPage and getPageSize; the presenter answers through showDataList, which passes the
 * consumption list and the parsed total to executeOnLoadDataSuccess. onGetView binds each
 * AcountConsumptionBean row, hides the recharge card number, and shows a throttled link to the
 * order detail when the record has an order id and its type is not "1". ButterKnife is bound in
 * initView and unbound in onDestroy.
 */
package app.zalletix.a15921.view.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AccountDetailBean;
import app.zalletix.presenter.customer.AccountDetailContract;
import app.zalletix.presenter.customer.AccountDetailPresenter;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ConsumptionFragment extends BaseAbsFragment<PullToRefreshListView> implements AccountDetailContract.View {
    private AccountDetailContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_common_ptr, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, view);
        // mPresenter has to exist before onDataPrepare runs, because that method dereferences it.
        mPresenter = new AccountDetailPresenter(this);
        initAdapter();
        //适配listview的背景色
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // The customer id is turned into a String by concatenation; isRefresh is not sent, and
        // showDataList passes isDrawDown to executeOnLoadDataSuccess instead.
        mPresenter.getAccountConsumptionList(AppSession.CustomerSession.getCustomerId() + "",getIndexPage(), getPageSize());
    }

    /**
     * Left empty; pages are requested through onDataPrepare.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recharge_and_account, null);
        }

        final AccountDetailBean.AcountConsumptionBean consumption = (AccountDetailBean.AcountConsumptionBean) getAdapter().getModels().get(position);
        TextView titleTv = ButterKnife.findById(convertView, R.id.title_tv);
        TextView tradeNoTv = ButterKnife.findById(convertView, R.id.trade_no_tv);
        TextView rechargeCardNoTv = ButterKnife.findById(convertView, R.id.recharge_card_no_tv);
        TextView subtitleTv = ButterKnife.findById(convertView, R.id.subtitle_tv);
        TextView moneyTv = ButterKnife.findById(convertView, R.id.money_tv);
        //消费明细不显示充值卡号
        rechargeCardNoTv.setVisibility(View.GONE);
        //颜色区分
        if (!StringUtils2.isEmpty(consumption.getMoney()))
            moneyTv.setTextColor(getResources().getColor(R.color.main_color));

        StringUtils2.setText(titleTv, consumption.getTitle());
        StringUtils2.setText(tradeNoTv, "交易号："+consumption.getTradeNo());
        StringUtils2.setText(subtitleTv, consumption.getTime());//创建时间
        StringUtils2.setText(moneyTv, "-"+consumption.getMoney());

        TextView toPayOrderTv = ButterKnife.findById(convertView, R.id.to_pay_order_tv);
        // The link is hidden for type "1" or for an empty order id, e.g. type "0" with an order id
        // shows it; a null type throws NullPointerException at equals.
        if (consumption.getType().equals("1") || StringUtils2.isEmpty(consumption.getOrderId())) {
            toPayOrderTv.setVisibility(View.GONE);
        } else {
            toPayOrderTv.setVisibility(View.VISIBLE);
            // throttleFirst lets only the first tap in each 500 ms window through, so a quick
            // double tap opens one order detail page.
            RxView.clicks(toPayOrderTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (StringUtils2.isNotEmpty(consumption.getOrderId())) {
                        ActivityRouter.openOrderDetail(getActivity(), consumption.getOrderId());
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        NoNetworkTip.show(getActivity(),msg);
    }

    @Override
    public void showDataList(AccountDetailBean bean) {
        // A null result is ignored; the total arrives as a String and is converted with
        // NumberUtils.parseInt.
        if (bean != null){
            LogUtils.debug(bean.toString());
            executeOnLoadDataSuccess(bean.getAcountConsumptionList(), NumberUtils.parseInt(bean.getTotal()),isDrawDown());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initView after the base class has run its own
        // teardown.
        ButterKnife.unbind(this);
    }
}

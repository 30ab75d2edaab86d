/*
 * Shows the customer's fund records in a paged pull-to-refresh list with two tabs, consumption and
 * recharge (BOOKED). The type field holds the active tab; onDataPrepare reads it to call either
 * the consumption or the recharge list API for the page in indexPage, then hands the parsed
 * records and total to executeOnLoadDataSuccess. onGetView draws consumption amounts with a minus
 * sign in the main colour and recharges with a plus sign in green, and a row tap opens the order
 * detail when the record has an order id. Tab taps go through loadFistData, which recolours the
 * indicators, resets to page 1 and reloads. Page start and end are reported to Baidu Mobile Stats
 * under the same page name.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.CapitalSubsidiaryBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class CapitalSubsidiaryActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    private View indicator01;
    private View indicator02;
    /**
     * Active tab, CONSUMPTION (0) or BOOKED (1); as an int field it starts at 0, so the first load
     * fetches consumption records.
     */
    public int type;
    public int customerId;
    public static final int CONSUMPTION = 0;
    public static final int BOOKED = 1;
    public TextView tvConsumption;
    public TextView tvBooked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_capital_subsidiary, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("资金明细");
        tvTitle.setTextSize(20);

        findViewById(R.id.ibt_back).setOnClickListener(this);

        ImageView image_nogoods = (ImageView) findViewById(R.id.image_nogoods);
        image_nogoods.setImageResource(R.drawable.empty_image_article);
        TextView tv_none_shop = (TextView) findViewById(R.id.textNoneData);
        tv_none_shop.setText("暂无内容，先去其他地方逛逛吧！");

        RelativeLayout rluConsumption = (RelativeLayout) findViewById(R.id.rl_consumption_capital_subsidiary);
        RelativeLayout rlBooked = (RelativeLayout) findViewById(R.id.rl_booked_capital_subsidiary);
        rluConsumption.setOnClickListener(this);
        rlBooked.setOnClickListener(this);
        indicator01 = findViewById(R.id.indicator01);
        indicator02 = findViewById(R.id.indicator02);

        tvConsumption = (TextView) findViewById(R.id.tv_consumption_capital_subsidiary);
        tvBooked = (TextView) findViewById(R.id.tv_booked_capital_subsidiary);
        // The initial indicator state matches type's starting value of CONSUMPTION.
        setIndicatorSelectColor(indicator01, tvConsumption);
        setIndicatorIdoleColor(indicator02, tvBooked);
        initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // The customer id is read again for every page request instead of being cached.
        customerId = AppSession.CustomerSession.getCustomerId();
        // A type other than the two constants sends no request, so neither callback runs and
        // executeOnLoadFinish is not reached.
        switch (type) {
            case CONSUMPTION:
                EasySupportApi.getInstance().getAccountConsumptionList(customerId, indexPage, getPageSize(), new HttpCallback(this) {
                    public int total;
                    public List<CapitalSubsidiaryBean> list;

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The JSON keys "total" and "acountConsumptionList" must match the server
                        // response spelling exactly, or parsing fails inside onSuccess.
                        total = response.getInt("total");

                        list = JsonUtils.getInstance().listFromJson(response.getString("acountConsumptionList"), CapitalSubsidiaryBean.class);

                        executeOnLoadDataSuccess(list, total, isRefresh);
                        // After a refresh the list scrolls back to the first row; loading a later
                        // page keeps the scroll position.
                        if (isRefresh) {
                            pullToRefreshAdapterViewBase.getRefreshableView().setSelection(0);
                        }
                    }

                    @Override
                    public void onFinish(int ret) {
                        // Ends the loading state through executeOnLoadFinish once the request
                        // completes.
                        executeOnLoadFinish();
                    }
                });
                break;

            case BOOKED:
                EasySupportApi.getInstance().getRechargeAccountList(customerId, indexPage, getPageSize(), new HttpCallback(this) {
                    public int total;
                    public List<CapitalSubsidiaryBean> list;

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        total = response.getInt("total");

                        // Same handling as the consumption branch, but the records are read from
                        // the "rechargeAccountList" key.
                        list = JsonUtils.getInstance().listFromJson(response.getString("rechargeAccountList"), CapitalSubsidiaryBean.class);

                        executeOnLoadDataSuccess(list, total, isRefresh);
                        if (isRefresh) {
                            pullToRefreshAdapterViewBase.getRefreshableView().setSelection(0);
                        }
                    }

                    @Override
                    public void onFinish(int ret) {
                        executeOnLoadFinish();

                    }
                });
                break;

        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // The adapter models are cast to CapitalSubsidiaryBean, so both APIs must be parsed into
        // that class.
        final CapitalSubsidiaryBean bean = (CapitalSubsidiaryBean) getModels().get(position);
        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.item_capital_subsidiary, null);
        }
        LinearLayout itemLayout = ViewHolder.get(convertView, R.id.ll_capital_subsidiary);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_consumption_capital_subsidiary);
        TextView tvTransaction = ViewHolder.get(convertView, R.id.tv_transaction_capital_subsidiary);
        TextView tvMoney = ViewHolder.get(convertView, R.id.tv_money_capital_subsidiary);
        TextView tvDate = ViewHolder.get(convertView, R.id.tv_date_capital_subsidiary);
        TextView tvCheck = ViewHolder.get(convertView, R.id.tv_check_capital_subsidiary);

        tvTitle.setText(bean.getTitle());
        StringUtils2.setTextWithPrefix(tvTransaction, bean.getTradeNo(), "交易号：", true);

        tvDate.setText("" + bean.getTime());

        if (type == CONSUMPTION) {
            // A type of "0" marks a payment that gets the "查看支付订单 >" link text and any other
            // number clears it; a non-numeric or null type makes Integer.parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(bean.getType()) == 0) {
                tvCheck.setText("查看支付订单 >");
            } else {
                tvCheck.setText("");
            }
            // Consumption amounts are shown as outgoing, e.g. money 12.50 becomes "-12.50" in the
            // main colour, while recharges become "+12.50" in green.
            tvMoney.setText("-" + bean.getMoney());
            tvMoney.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tvCheck.setText("");
            tvMoney.setText("+" + bean.getMoney());
            tvMoney.setTextColor(Color.parseColor("#30b404"));
        }
        // The listener is attached again on each bind so that it refers to this row's bean rather
        // than the one a recycled view last showed.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils2.isEmpty(bean.getOrderId())) {
                    ActivityRouter.openOrderDetail(CapitalSubsidiaryActivity.this, bean.getOrderId());
                }
            }
        });

        return convertView;
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
    }


    @Override
    public void onClick(View v) {
        // The back case is last, so it needs no break.
        switch (v.getId()) {
            case R.id.rl_consumption_capital_subsidiary:
                loadFistData(CONSUMPTION);
                break;
            case R.id.rl_booked_capital_subsidiary:
                loadFistData(BOOKED);
                break;
            case R.id.ibt_back:
                finishAnimation();
        }
    }
    /**
     * type and indexPage are set before onDataPrepare because the request reads both; setting them
     * afterwards would fetch the old tab or the wrong page.
     */
    protected void loadFistData(int type) {
        if (type == CONSUMPTION){
            setIndicatorSelectColor(indicator01, tvConsumption);
            setIndicatorIdoleColor(indicator02, tvBooked);
        }else {
            setIndicatorSelectColor(indicator02, tvBooked);
            setIndicatorIdoleColor(indicator01, tvConsumption);
        }
        this.type = type;
        indexPage = 1;
        onDataPrepare(true);

        // startLoading is called after the request has already been issued.
        startLoading();
    }
    /**
     * Marks a tab as active: visible indicator bar and label in the main colour.
     */
    private void setIndicatorSelectColor(View indicator, TextView tvIndicate){
        indicator.setVisibility(View.VISIBLE);
        indicator.setBackgroundColor(getResources().getColor(R.color.main_color));
        tvIndicate.setTextColor(getResources().getColor(R.color.main_color));
    }
    /**
     * Marks a tab as idle: hidden indicator and label in the dark text colour; INVISIBLE keeps the
     * bar's space so the tabs do not shift.
     */
    private void setIndicatorIdoleColor(View indicator, TextView tvIndicate) {
        indicator.setVisibility(View.INVISIBLE);
        tvIndicate.setTextColor(getResources().getColor(R.color.dark_text_color));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageEnd below uses the same page name so that the statistics service can pair the two
        // calls.
        StatService.onPageStart(this,"资金明细");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"资金明细");
    }

}

/*
 * Shows one held card, read by its card number from the intent, as a list header above its usage
 * records, which form the paged list. The header is filled by a single detail request in initData.
 * The records are loaded through UsageRecordPresenter, which calls back
 * getCustomerCardConsumptionListSuccess or getCustomerCardConsumptionListFail, and these pass the
 * page on to the base activity's loading methods. Each service row in the header shows the times
 * left out of the total and opens the stores where the card can be used for that service.
 */
package app.zalletix.a15921.view.storeService.myCard.myoncecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.MyCardBean;
import app.zalletix.a15921.model.javabean.storeService.UsageRecordBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * The detail of a card the customer holds: the card, the times left of each of its services (a service opens
 * the stores where the card can be used for it) and, page by page, the records of its use.
 */
public class MyOnceCardDetailActivity extends BaseAbsActivity<PullToRefreshListView> implements UsageRecordContract.View {

    private String cardNo;
    private UsageRecordPresenter mPresenter;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The card number and the attached presenter are set up before the base onCreate, since
        // both the detail request and every page load use them.
        cardNo = getIntent().getStringExtra("CARD_NO");
        mPresenter = new UsageRecordPresenter(this);
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState, R.layout.activity_my_once_card_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("次卡详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Inflated without a parent, then added as a header that carries no data and cannot be
        // selected as a list item; its own service rows handle their clicks.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_my_once_card_detail, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headerView, null, false);
        setShowHeadViewOrFootView(true);
        initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // Only success is handled: a failed detail request or a null bean leaves the header as it
        // was inflated.
        EasySupportApi.getInstance().getCustomerCardDetail(cardNo, new HttpCallback(this, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                MyCardBean bean = JsonUtils.getGson().fromJson(response.getResult(), MyCardBean.class);
                if (bean != null) {
                    showCard(bean);
                }
            }
        });
    }

    private void showCard(final MyCardBean bean) {
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(bean.getPicUrl()), R.drawable.ic_img_default, (ImageView) headerView.findViewById(R.id.card_pic_iv));
        StringUtils2.setText((TextView) headerView.findViewById(R.id.card_title_tv), bean.getTitle());
        ((TextView) headerView.findViewById(R.id.card_no_tv)).setText("卡号：" + StringUtils2.nullToEmpty(bean.getCardNo()));
        StringUtils2.setText((TextView) headerView.findViewById(R.id.card_validity_tv), bean.getValidityTips());
        StringUtils2.setText((TextView) headerView.findViewById(R.id.card_status_tv), bean.getCardStatusTips());
        LinearLayout serviceLl = (LinearLayout) headerView.findViewById(R.id.service_ll);
        // Cleared first so that a second call does not add the service rows twice.
        serviceLl.removeAllViews();
        if (bean.getServiceList() != null) {
            for (final MyCardBean.CardServiceBean service : bean.getServiceList()) {
                // Inflated against serviceLl for its layout parameters but not attached; addView
                // attaches it after its texts and click are set.
                View row = LayoutInflater.from(this).inflate(R.layout.item_card_service, serviceLl, false);
                ((TextView) row.findViewById(R.id.service_name_tv)).setText(service.getServiceName());
                ((TextView) row.findViewById(R.id.remain_times_tv)).setText("剩余" + service.getRemainTimes() + "/" + service.getTotalTimes() + "次");
                // A row with remain 3 and total 10 reads "剩余3/10次"; a tap passes the card's id
                // (not its number), the service id and the service name to the apply-store screen.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityRouter.openCardApplyStore(MyOnceCardDetailActivity.this, bean.getCardId(), service.getServiceId(), service.getServiceName());
                    }
                });
                serviceLl.addView(row);
            }
        }
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // The presenter receives isRefresh and the card number; its results come back through the
        // two contract methods below.
        mPresenter.loadConsumptionList(isRefresh, cardNo);
    }

    @Override
    public void getCustomerCardConsumptionListSuccess(boolean isRefresh, UsageRecordBean bean) {
        // A null page counts as no records with total 0.
        if (bean == null) {
            executeOnLoadDataSuccess(null, 0, isRefresh);
        } else {
            executeOnLoadDataSuccess(bean.getConsumptionList(), bean.getTotal(), isRefresh);
        }
    }

    @Override
    public void getCustomerCardConsumptionListFail(boolean isRefresh) {
        // A failed page finishes the load without handing over any records.
        executeOnLoadFinish();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_usage_record, parent, false);
        }
        // The used count is shown as negative: useTimes "2" becomes "-2次", and a missing value
        // gives "-次".
        UsageRecordBean.UsageRecord record = (UsageRecordBean.UsageRecord) adapter.getItem(position);
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.service_name_tv), record.getServiceName());
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.store_name_tv), record.getStoreName());
        ((TextView) ViewHolder.get(convertView, R.id.use_times_tv)).setText("-" + StringUtils2.nullToEmpty(record.getUseTimes()) + "次");
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.create_date_tv), record.getCreateDate());
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the requests made for this activity are cancelled when the
        // screen is destroyed.
        mPresenter.detachView();
        EasySupportApi.getInstance().cancelRequest(this);
    }
}

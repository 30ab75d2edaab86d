/*
 * A pull-to-refresh list of the current customer's booked services, loaded a page at a time. Each
 * page request arrives in onDataPrepare, which hands the base class's page index and the customer
 * id to the presenter. The presenter reports back through getCustomerServiceListFinish or
 * getCustomerServiceListError, and both end the load through the base class. onGetView binds each
 * row, including any amount still to pay, and a tap opens the service's detail by its
 * ServiceOrderDetailId.
 */
package app.zalletix.a15921.view.storeService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.storeService.MyServiceBean;
import app.zalletix.a15921.model.javabean.storeService.MyServiceBeanList;
import app.zalletix.a15921.model.javabean.storeService.ServicePayMethodBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * My services: the services the customer booked, page by page; a service opens its detail.
 */
public class MyServiceActivity extends BaseAbsActivity<PullToRefreshListView> implements MyServiceContract.View {

    private StoreServicePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = new StoreServicePresenter(this);
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState, R.layout.activity_my_service, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("我的服务");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter();
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // The base class's indexPage is copied into the presenter before each load, so the
        // presenter requests the page the list is at.
        mPresenter.setPageIndex(indexPage);
        mPresenter.loadCustomerServiceList(isRefresh, String.valueOf(AppSession.getCustomerId()));
    }

    @Override
    public void getCustomerServiceListFinish(boolean isRefresh, MyServiceBeanList myServiceBeanList) {
        // A null result still goes through executeOnLoadDataSuccess, with no items and a total of
        // 0, instead of the error path.
        if (myServiceBeanList == null) {
            executeOnLoadDataSuccess(null, 0, isRefresh);
        } else {
            // The total arrives as text and is converted with NumberUtils.toInt before it is
            // handed on with the page's items.
            executeOnLoadDataSuccess(myServiceBeanList.getCustomerServiceList(), NumberUtils.toInt(myServiceBeanList.getTotal()), isRefresh);
        }
    }

    @Override
    public void getCustomerServiceListError() {
        // No data is passed on failure; the load is closed through executeOnLoadFinish.
        executeOnLoadFinish();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and a new one is inflated only when the list has none to
        // give.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_my_service, parent, false);
        }
        // Final so the click listener below can capture this row's bean.
        final MyServiceBean bean = (MyServiceBean) adapter.getItem(position);
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(bean.getPicUrl()), R.drawable.ic_default_pro_bg, (ImageView) ViewHolder.get(convertView, R.id.pic_iv));
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.title_tv), bean.getTitle());
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.sku_tv), bean.getSkuInfo());
        ((TextView) ViewHolder.get(convertView, R.id.num_tv)).setText("x" + StringUtils2.nullToEmpty(bean.getNum()));
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.status_tv), bean.getOrderStatusTips());
        ((TextView) ViewHolder.get(convertView, R.id.code_tv)).setText("服务单号：" + StringUtils2.nullToEmpty(bean.getServiceOrderCode()));
        ((TextView) ViewHolder.get(convertView, R.id.date_tv)).setText(StringUtils2.nullToEmpty(bean.getDateTips()) + "：" + StringUtils2.nullToEmpty(bean.getDate()));
        TextView payTipsTv = ViewHolder.get(convertView, R.id.pay_tips_tv);
        // Only the first pay method is shown. For example, wait-pay title T, amount A and tips P
        // give "T ¥" plus formatPrice(A), then P on a second line.
        if (CollectionUtils.isNotEmpty(bean.getPayMethodList())) {
            ServicePayMethodBean payMethod = bean.getPayMethodList().get(0);
            payTipsTv.setVisibility(View.VISIBLE);
            payTipsTv.setText(StringUtils2.nullToEmpty(payMethod.getWaitPayTitle()) + " ¥" + StringUtils2.formatPrice(payMethod.getOrderAmount())
                    + "\n" + StringUtils2.nullToEmpty(payMethod.getPayMethodTips()));
        } else {
            // Hidden when there is no pay method, since a recycled row may still show the previous
            // bean's tips.
            payTipsTv.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one for the bean the recycled view
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openMineServiceDetail(MyServiceActivity.this, bean.getServiceOrderDetailId());
            }
        });
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}

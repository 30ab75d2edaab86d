/*
 * A pull-to-refresh list of the services in one service module, fetched directly from
 * EasySupportApi without a presenter. The module id and title come from the intent. Each page
 * request in onDataPrepare sends the customer id, the page index and size, and the module id. The
 * callback parses the JSON into a StoreServiceListBean and hands its services and total to the
 * base class. A tapped row opens the service detail by service id, and onDestroy cancels this
 * activity's requests.
 */
package app.zalletix.a15921.view.storeService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.storeService.StoreServiceBean;
import app.zalletix.a15921.model.javabean.storeService.StoreServiceListBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * All the services of a home page service module ("查看更多"), page by page; a service opens its detail.
 */
public class ServerModelLookMoreActivity extends BaseAbsActivity<PullToRefreshListView> {

    private String serviceModularId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the module id is already set while the base class's
        // set-up runs.
        serviceModularId = getIntent().getStringExtra("serviceModularId");
        super.onCreate(savedInstanceState, R.layout.activity_server_model_look_more, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing or empty title falls back to "服务" on the next line.
        String title = getIntent().getStringExtra("serviceModularTitle");
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtils2.isEmpty(title) ? "服务" : title);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter();
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // isRefresh is final so the anonymous callback can pass it on once the response arrives.
        EasySupportApi.getInstance().getModularServiceList(String.valueOf(AppSession.getCustomerId()), indexPage, getPageSize(), serviceModularId,
                new HttpCallback(this, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // Gson returns null for a null or empty result, and that case is handled
                        // below as an empty page with a total of 0.
                        StoreServiceListBean bean = JsonUtils.getGson().fromJson(response.getResult(), StoreServiceListBean.class);
                        if (bean == null) {
                            executeOnLoadDataSuccess(null, 0, isRefresh);
                        } else {
                            executeOnLoadDataSuccess(bean.getServiceList(), NumberUtils.toInt(bean.getTotal()), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // Both failure paths let HttpCallback do its own handling first, then
                        // close the load without passing any data.
                        super.onFailure(response);
                        executeOnLoadFinish();
                    }

                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row view is reused; a new one is inflated only when none is given.
            convertView = LayoutInflater.from(this).inflate(R.layout.item_store_service_list, parent, false);
        }
        // Final so the click listener below can capture this row's bean.
        final StoreServiceBean bean = (StoreServiceBean) adapter.getItem(position);
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(bean.getPicUrl()), R.drawable.ic_default_pro_bg, (ImageView) ViewHolder.get(convertView, R.id.iv_item_store_service));
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.tv_item_store_service_title), bean.getTitle());
        ((TextView) ViewHolder.get(convertView, R.id.tv_item_store_service_price)).setText("¥" + StringUtils2.nullToEmpty(bean.getMemberPrice()));
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.tv_item_store_service_extra), bean.getSummary());
        // The click goes on the row's rl_store_service container, not the whole convertView, and
        // is replaced on every bind so a recycled row opens its current service.
        ViewHolder.get(convertView, R.id.rl_store_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openStoreServiceDetail(ServerModelLookMoreActivity.this, bean.getServiceId());
            }
        });
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests were issued with this activity passed to HttpCallback, and the same activity is
        // given here to cancel them.
        EasySupportApi.getInstance().cancelRequest(this);
    }
}

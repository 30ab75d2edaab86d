/*
 * Lists, page by page, the stores where a given card can be used for one given service. The card
 * id, service id and service name come from the intent; the name fills a header label, and the two
 * ids go with the base activity's page number and size into each store request. Results go to the
 * base class's executeOnLoadDataSuccess and failures to executeOnLoadFinish, and each row shows a
 * store's name, address and telephone.
 */
package app.zalletix.a15921.view.storeService.myCard.myoncecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.storeService.CardStoreListBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * The stores where a card can be used for one of its services, page by page.
 */
public class CardApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> {

    private String cardId;
    private String serviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before the base onCreate; every page request in onDataPrepare sends
        // both ids.
        cardId = getIntent().getStringExtra("CARD_ID");
        serviceId = getIntent().getStringExtra("SERVICE_ID");
        super.onCreate(savedInstanceState, R.layout.activity_card_apply_store, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("适用门店");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // The service name is taken straight from the intent, not from any response.
        StringUtils2.setText((TextView) findViewById(R.id.service_name_tv), getIntent().getStringExtra("SERVICE_NAME"));
        initAdapter();
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Only the page number changes between calls; card and service stay fixed for the life of
        // the screen.
        EasySupportApi.getInstance().getStoreListByCard(cardId, 0d, 0d, serviceId, String.valueOf(indexPage), String.valueOf(getPageSize()),
                new HttpCallback(this, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        CardStoreListBean bean = JsonUtils.getGson().fromJson(response.getResult(), CardStoreListBean.class);
                        // A body that parses to null is treated as no stores with total 0.
                        if (bean == null) {
                            executeOnLoadDataSuccess(null, 0, isRefresh);
                        } else {
                            executeOnLoadDataSuccess(bean.getStoreList(), bean.getTotal(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        // Failure and error both finish the load without handing over any stores.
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
        // A recycled row is rebound with the store at this position; only a missing row is
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_card_apply_store, parent, false);
        }
        SubbranchInfoBean store = (SubbranchInfoBean) adapter.getItem(position);
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.store_name_tv), store.getStoreName());
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.store_address_tv), store.getAddress());
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.store_phone_tv), store.getTelephone());
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the API to cancel the requests made for this activity when it is destroyed.
        EasySupportApi.getInstance().cancelRequest(this);
    }
}

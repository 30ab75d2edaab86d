/*
 * Lists, in a pull-to-refresh list, the stores where the coupon given by the recordId extra can be
 * used. The request to EasySupportApi carries the customer's business id, customer id and
 * position. onDataPrepare parses the storeList field into SubbranchInfoBean objects and hands them
 * to the base class. onGetView shows each store's name, address and distance, and a tap opens
 * SubbranchMapActivity with that store.
 */
package app.zalletix.a15921.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 适用门店：一张券（recordId）可使用的门店，按离顾客的距离；点击门店在地图上查看
 */
public class ApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> {

    /**
     * The coupon record id from the intent, sent unchanged with each load.
     */
    private String recordId;
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_apply_store, R.layout.title_default);
    }

    @Override
    public void initView() {
        recordId = getIntent().getStringExtra("recordId");
        // The position is copied once, when the screen is built. Each request and the distance
        // labels use that same position even if App's values change later.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u9002\u7528\u95e8\u5e97");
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
        // Without a customer session, an empty business id is sent instead of reading from null.
        EasySupportApi.getInstance().getStoreListByCoupon(recordId, AppSession.customerSession == null ? "" : AppSession.customerSession.getBusinessId(),
                longitude, latitude, String.valueOf(AppSession.getCustomerId()), new HttpCallback(this, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        List<SubbranchInfoBean> stores = JsonUtils.getInstance().listFromJson(response.getString("storeList"), SubbranchInfoBean.class);
                        executeOnLoadDataSuccess(stores, stores.size(), isRefresh);
                    }

                    @Override
                    public void onFinish(HttpResponse response) {
                        // Only an absent or unsuccessful response calls executeOnLoadFinish here,
                        // so the list leaves its loading state even though no data arrived.
                        if (response == null || !response.isSuccess()) {
                            executeOnLoadFinish();
                        }
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_apply_store, parent, false);
        }
        final SubbranchInfoBean store = (SubbranchInfoBean) adapter.getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(store.getStoreName());
        ((TextView) convertView.findViewById(R.id.tv_store_address)).setText(store.getAddress());
        TextView distanceTv = (TextView) convertView.findViewById(R.id.tv_store_distance);
        // A position of exactly 0,0 is taken to mean no known location, so the distance is hidden.
        // For example, lat 0 with lng 113.2 still shows it.
        distanceTv.setVisibility(latitude == 0 && longitude == 0 ? View.GONE : View.VISIBLE);
        distanceTv.setText(DistanceUtils.format(store.getDistance()));
        // Set again on every bind, so a recycled row opens the store it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyStoreActivity.this, SubbranchMapActivity.class);
                // The store is passed whole under this key, so the key must match the one
                // SubbranchMapActivity reads.
                intent.putExtra("detail_subbranch_info", store);
                startActivity(intent, false);
            }
        });
        return convertView;
    }
}

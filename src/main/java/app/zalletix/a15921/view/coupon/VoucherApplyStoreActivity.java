/*
 * Lists the stores where the coupon given by the "couponId" extra can be used, each with its name,
 * address and, once a position is known, its distance. Tapping a row opens that store in
 * SubbranchMapActivity. initLocation seeds the coordinates from the App's stored customer position
 * and asks LocationService for a fix that later overwrites them. onDataPrepare sends whatever
 * coordinates are current, so a page fetched before the fix arrives uses the seeded values.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.view.found.SubbranchMapActivity;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

/*
 * 可消费门店
 */
public class VoucherApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Both at 0 means no position is known, and onGetView then hides the distance.
     */
    private double longitude = 0;// 经度
    private double latitude = 0;// 纬度

    /**
     * Set in initView from the intent extra. It is passed unchanged to the store query, even when
     * the extra is absent.
     */
    private String couponId;

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the base onCreate, so the stored coordinates are already in place while the
        // base class builds the screen.
        initLocation();
        super.onCreate(savedInstanceState, R.layout.activity_voucher_apply_store, R.layout.title_default);
    }

    public void initView() {
        super.initView();

        couponId = getIntent().getStringExtra("couponId");

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);

        title.setText("适用门店");
        findViewById(R.id.ibt_back).setOnClickListener(this);

        View head = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store_head, null);

        // Added before initAdapter; older Android versions accept ListView headers only before the
        // adapter is set.
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(head);

        initAdapter();
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);

    }

    public View onGetView(int position, View convertView, ViewGroup parent) {
        SubbranchInfoBean subbranchInfo = (SubbranchInfoBean) adapter.getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store, null);
        }

        TextView tv_storeName = ViewHolder.get(convertView, R.id.tv_storeName);
        TextView tv_distance = ViewHolder.get(convertView, R.id.tv_distance);
        TextView tv_address = ViewHolder.get(convertView, R.id.tv_address);

        // The distance comes from the server's store data and is only formatted here. It is hidden
        // while no position is known, for example before any stored or fresh location exists.
        if (latitude == 0 && longitude == 0) {
            tv_distance.setVisibility(View.GONE);

        } else {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(DistanceUtils.format(subbranchInfo.getDistance()));
        }
        StringUtils2.setText(tv_storeName, subbranchInfo.getStoreName());
        StringUtils2.setText(tv_address, subbranchInfo.getAddress());

        View layout = ViewHolder.get(convertView, R.id.voucher_apply_store_ll);
        // Stored under a keyed tag, so onClick can read the position back without using the view's
        // plain tag.
        layout.setTag(R.id.tag_position, position);
        layout.setOnClickListener(this);
        return convertView;
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Both the business id and the customer id come from AppSession.customer, so nothing is
        // requested without a login.
        if (AppSession.isLogin()) {
            EasySupportApi.getInstance().getStoreListByCoupon(couponId, AppSession.customer.getBusinessId(), longitude, latitude,
                    "" + AppSession.customer.getCustomerId(), new HttpCallback(this) {
                        @Override
                        public void onSuccess(HttpResponse response) throws Exception {
                            // The stores are read from the "storeList" key and passed with the
                            // server total and the refresh flag to the base class.
                            List<SubbranchInfoBean> data = JsonUtils.getInstance().listFromJson(response.getString("storeList"), SubbranchInfoBean.class);

                            executeOnLoadDataSuccess(data, response.getTotal(), isRefresh);

                        }

                        @Override
                        public void onFailure(int error) {
                            executeOnLoadFinish();
                        }
                    });
        }
    }

    private void initLocation() {
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;

        LocationService.getInstance().startLocation(this, new OnceLocationBusiness.LocationInfoListener() {

            @Override
            public void getLocation(LocationInfo locationInfo) {
                // Only the fields change here. Rows already on screen keep their distance
                // visibility until they are rebound, and the next page request sends these
                // coordinates.
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.voucher_apply_store_ll:// 跳转到地图

                // The position comes from the keyed tag set in onGetView. The store bean is passed
                // whole in the bundle under "detail_subbranch_info".
                int position = (int) v.getTag(R.id.tag_position);
                SubbranchInfoBean subbranch_info = (SubbranchInfoBean) adapter.getItem(position);
                Intent myIntent = new Intent();
                myIntent.setClass(this, SubbranchMapActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("detail_subbranch_info", subbranch_info);
                myIntent.putExtras(b);
                startActivity(myIntent);
                break;

            default:
                break;
        }

    }
}

/*
 * Lists the shop's branch stores in a pull-to-refresh list, 20 per page, and opens a branch's
 * detail screen on tap. Start-up seeds the coordinates and city from the app's stored customer
 * values, and a location callback may replace them later. Each load uses whatever values are
 * current at that moment. Loads run only for a logged-in customer, and one shared callback hands
 * the parsed list and the total to the base class. The share icon opens a share dialog for the
 * store-list web page.
 */
package app.zalletix.a15921.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.ShareDialog;

import rx.functions.Action1;

public class MoreSubbranchActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private SubbranchAdapter subbranchAdapter;
    @Bind(R.id.iv_share)
    ImageView mRightBtn;
    private boolean isDrawDown;
    /**
     * Zero in both means there is no known position. onDataPrepare then tells the adapter there is
     * no location.
     */
    private double longitude = 0, latitude = 0;
    private String currentCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_more_subbranch, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        ButterKnife.bind(this);
        initToolbar();

        subbranchAdapter = new SubbranchAdapter(this);
        initAdapter(subbranchAdapter);

        // Seeded from the app-wide customer values so that a load running before the location
        // callback still has coordinates and a city.
        latitude= App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;

        LocationService.getInstance().startLocation(MoreSubbranchActivity.this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                // Overwrites the seeded values. Only loads started after this callback use the new
                // position; nothing is reloaded here.
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                currentCity = locationInfo.getCity();
            }
        });
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);

        bindEvent();

    }

    private void initToolbar() {

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("全部分店");
        tvTitle.setTextSize(20);

        ImageButton goBack = (ImageButton) findViewById(R.id.ibt_back);
        goBack.setVisibility(View.VISIBLE);
        goBack.setOnClickListener(this);

        mRightBtn.setVisibility(View.VISIBLE);

    }

    private void bindEvent() {
        RxView.clicks(mRightBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToH5();
                    }
                });
    }

    private void shareToH5() {
        String contentStr = AppSession.getShareContent();
        // The session is restored when null because the share URL below reads the business id from
        // it.
        if (AppSession.CustomerSession == null) {
            AppSession.restoreCustomer();
        }
        String shareUrl = AppSession.getH5BaseUrl() + "/tmallStoreList?tmallShopId=" + AppSession.CustomerSession.getBusinessId();

        ShareParams shareParam = new ShareParams();
        shareParam.setTitle("全部门店");
        shareParam.setTargetUrl(shareUrl);
        shareParam.setContent(contentStr);
        // Replaces the raw URL set above with the one built by ShareUrlBuilder, so only the built
        // URL reaches the share call.
        shareParam.setTargetUrl(ShareUrlBuilder.buildShareUrl(shareUrl));

        ShareEngineParams shareEngineParams = new ShareEngineParams();
        shareEngineParams.setTitle("全部门店");
        shareParam.addExtraObject(shareEngineParams);

        Platform[] platforms = ShareHelper.getPlatforms(shareParam);
        ShareDialog shareDialog = new ShareDialog(this);
        ShareManager.getInstance().share(this, shareParam, platforms, shareDialog, null);
    }

    @Override
    public void initData() {

        super.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "全部分店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's pending requests before the views are unbound.
        EasySupportApi.getInstance().cancelRequest(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // 以下id获取属于特殊处理
        if (AppSession.CustomerSession == null) {
            AppSession.restoreCustomer();
        }

        StatService.onPageStart(this, "全部分店");
    }

    @Override
    protected void onDataPrepare(boolean isPullDown) {

        // Stored so that the callback, which runs later, passes the same pull direction to
        // executeOnLoadDataSuccess.
        this.isDrawDown = isPullDown;

        // When not logged in, no request is sent and the callback does not run for this load.
        if (AppSession.isLoggedIn()) {
            // Distance is shown when either coordinate is non-zero. For example, latitude 0 with
            // longitude 120 still counts as located.
            subbranchAdapter.setHasLocation(longitude!=0 || latitude!= 0);
            // Coordinates are sent as strings through concatenation. indexPage comes from the base
            // class, and 20 is the page size.
            EasySupportApi.getInstance().getStoreListByLocation(AppSession.CustomerSession.getCustomerId(), AppSession.CustomerSession.getBusinessId(),
                    longitude + "", latitude + "", currentCity, indexPage, 20, standardCallback);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Shared by every page load. Parse failures are routed to onError(1), so the refresh indicator
     * is still stopped.
     */
    private HttpCallback standardCallback = new HttpCallback(this) {

        @Override
        public void onResult(HttpResponse response) throws Exception {

            try {
                // Reads the list field of the response as JSON and maps each element to a
                // SubbranchInfoBean.
                List<SubbranchInfoBean> subbranchInfoBeens = JsonUtils.getInstance().listFromJson(response.getString("list"), SubbranchInfoBean.class);
                executeOnLoadDataSuccess(subbranchInfoBeens, response.getTotal(), isDrawDown);
            } catch (Exception e) {
                e.printStackTrace();
                onError(1);
            }
        }

        @Override
        public void onError(int i) {

            ((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one, so list position 1 maps to data index 0. The check keeps
        // that index below the adapter count.
        if (adapter.getCount() > position - 1) {
            MobclickAgent.onEvent(this, "discoverBranchDetailEvent");

            SubbranchInfoBean subbranchInfoBean = (SubbranchInfoBean) adapter.getData().get(position - 1);

            Intent intent = new Intent();
            intent.setClass(MoreSubbranchActivity.this, SubbranchInfoActivity.class);
            // The whole bean is passed as an intent extra under the key subbranchInfo, for the
            // detail screen to read.
            intent.putExtra("subbranchInfo", subbranchInfoBean);
            startActivity(intent);

        }
    }
}

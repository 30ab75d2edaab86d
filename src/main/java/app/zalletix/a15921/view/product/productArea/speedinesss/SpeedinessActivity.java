/*
 * Lists the store's quick delivery goods. initView registers for EventBus events, wires the
 * buttons and the pull-to-refresh list, and creates the presenter. initData then asks the
 * presenter for the goods and the server for the cart count. The presenter answers through
 * loadDataCommon or loadDataError; both end the refresh and switch between the goods list and the
 * no-store view. The first city delivery of each answer is handed to the goods view and on to the
 * search page, and a CartCountEvent with count 0 triggers a new cart count request until onDestroy
 * unregisters the activity.
 */
package app.zalletix.a15921.view.product.productArea.speedinesss;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.a15921.view.product.productSearch.SpeedinessSearchActivity;
import app.zalletix.a15921.view.productList.GoodsFooterLayout;
import app.zalletix.a15921.view.productList.IBaseView;
import app.zalletix.a15921.view.shoppingcart.CartCountEvent;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The store's quick delivery (极速达): the goods it delivers in the city quickly (SpeedinessPresenter), which
 * go into the cart from the list, a search among them, and the cart with its count.
 */
public class SpeedinessActivity extends BaseActivity implements IBaseView<SpeedinessBean>, View.OnClickListener {

    /** Tells whether an AppBarLayout is expanded, collapsed or in between, each time that changes. */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * IDLE stands for any offset between fully expanded and fully collapsed, and is also the
         * starting state.
         */
        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Because this starts as IDLE, the first callback reports only EXPANDED or COLLAPSED,
         * never IDLE.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            State state;
            // Offsets go from 0 down to minus the scroll range as the bar collapses; with a total
            // scroll range of 300, offset 0 is EXPANDED, -300 is COLLAPSED and -120 is IDLE.
            if (offset == 0) {
                state = State.EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                state = State.COLLAPSED;
            } else {
                state = State.IDLE;
            }
            // Only a change is reported, so many offset callbacks within the same band give a
            // single onStateChanged.
            if (mCurrentState != state) {
                onStateChanged(appBarLayout, state);
            }
            mCurrentState = state;
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private View noStoreView;
    private TextView cartCountTv;
    private SpeedinessGoodsView goodsView;
    private SpeedinessPresenter presenter;
    private SpeedinessBean.CityDelivery cityDelivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speediness, 0);
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("\u6781\u901f\u8fbe");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.llyt_speediness_search).setOnClickListener(this);
        findViewById(R.id.iv_shopping_rl).setOnClickListener(this);
        noStoreView = findViewById(R.id.custom_no_store);
        cartCountTv = (TextView) findViewById(R.id.tv_cart_proCount);
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        // Only pull-down refresh is enabled; the pull-up callback below just ends the refresh.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        goodsView = new SpeedinessGoodsView(this, null, pullToRefreshRecyclerView.getRefreshableView(), "1",
                (android.widget.ImageView) findViewById(R.id.iv_shopping_car));
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up loads nothing; ending the refresh stops the indicator if it was started.
                pullToRefreshRecyclerView.onRefreshComplete();
            }
        });
        // Created last; loadGoods, called from initData and the pull-down listener, depends on it.
        presenter = new SpeedinessPresenter(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        loadGoods();
        setShopCarNum();
    }

    private void loadGoods() {
        // Every load sends the same fixed arguments, so a pull-down repeats the first request.
        presenter.requestSpeediness("", "", "", "0", "0", "0");
    }

    private void setShopCarNum() {
        // The badge count comes from this statistics call rather than from the event itself; on an
        // error the badge stays as it was.
        EasySupportApi.getInstance().getQuickDeliveryStatistics(new HttpCallback(this, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                ActivityRouter.showBadge(cartCountTv, String.valueOf(response.getInt("shopCartNum")));
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent event) {
        // Only a count of 0 triggers a fresh badge request; other counts leave the badge alone.
        if (event.getCount() == 0) {
            setShopCarNum();
        }
    }

    @Override
    public void loadDataCommon(SpeedinessBean data) {
        // Ends the refresh indicator first, also when data is null.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (data == null) {
            return;
        }
        // Only the first city delivery is used; an empty or missing list yields null, and that
        // null is also what the search click passes on.
        cityDelivery = CollectionUtils.isEmpty(data.getCityDeliveryList()) ? null : data.getCityDeliveryList().get(0);
        goodsView.setCityDelivery(cityDelivery);
        boolean empty = CollectionUtils.isEmpty(data.getItemList());
        // An empty goods list shows the no-store view in place of the list.
        noStoreView.setVisibility(empty ? View.VISIBLE : View.GONE);
        pullToRefreshRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        goodsView.setData(data.getItemList(), true, data.getTotal());
    }

    @Override
    public void loadDataError(Throwable error, int state) {
        pullToRefreshRecyclerView.onRefreshComplete();
        // Any load error shows the no-store view and hides goods left from an earlier load.
        noStoreView.setVisibility(View.VISIBLE);
        pullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestError(String message) {
    }

    @Override
    public void showRequestLoading() {
    }

    @Override
    public void dismissRequestLoading() {
    }

    @Override
    public void toast(String text, int duration) {
    }

    @Override
    public void showProgress(int requestTag) {
    }

    @Override
    public void hideProgress(int requestTag) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.llyt_speediness_search:
                Intent intent = new Intent(this, SpeedinessSearchActivity.class);
                // The search page gets the address-type flag and the current city delivery, which
                // is null until a load has returned one.
                intent.putExtra(SpeedinessSearchActivity.ADDRESSTYPE, true);
                intent.putExtra("CityDelivery", cityDelivery);
                startActivity(intent, false);
                break;
            case R.id.iv_shopping_rl:
                ActivityRouter.openShoppingCartWithOptions(this, true, true, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the bus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Lists the pickup stores page by page with BaseQuickAdapter's load-more. initView builds the
 * adapter and sets the presenter. initData reads the current store id and the saved position, then
 * asks for the first page, and each answer adds rows and decides whether more can load. Tapping a
 * store posts a CartEvent carrying it and closes the screen, and the current store's row shows the
 * selected icon.
 */
package app.zalletix.a15921.view.logistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15921.model.modelWork.logistics.SelfPickUpWorkImpl;
import app.zalletix.a15921.presenter.logistics.SelfPickUpContract;
import app.zalletix.a15921.presenter.logistics.SelfPickUpPresenter;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.Kv;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 门店自提: the stores where the customer can pick his order up (nearest first), page by page; the one he picks
 * goes back to the cart.
 */
public class SelfPickupActivity extends RealBaseActivity implements SelfPickUpContract.View {

    private SelfPickUpContract.Presenter mPresenter;
    private RecyclerView recyclerView;
    private StoreAdapter mAdapter;
    /**
     * The store id passed in the intent, turned into an empty string when absent, so the adapter's
     * equals call is never made on null.
     */
    private String storeId;
    /**
     * These stay 0 unless initData finds a saved position.
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_self_pickup, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("选择自提门店");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StoreAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无可自提的门店");
        // The empty view shows while the adapter holds no stores.
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        // Load-more asks for the next page; the listener is tied to this recycler view.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadStores(false);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pickStore(mAdapter.getData().get(position));
            }
        });
        // The presenter is set here in initView because loadStores, called from initData and from
        // load-more, uses mPresenter.
        setPresenter(new SelfPickUpPresenter(this, this, SelfPickUpWorkImpl.getInstance()));
    }

    @Override
    public void initData() {
        super.initData();
        storeId = StringUtils2.nullToEmpty(getIntent().getStringExtra("storeId"));
        String latLng = AppUtils.getLatLngString();
        // The saved position is read as latitude and then longitude, split at the comma. For
        // example, "31.2,121.5" gives latitude 31.2 and longitude 121.5; without a comma, both
        // stay 0.
        if (!StringUtils2.isEmpty(latLng) && latLng.contains(",")) {
            latitude = NumberUtils.toDouble(latLng.split(",")[0]);
            longitude = NumberUtils.toDouble(latLng.split(",")[1]);
        }
        loadStores(true);
    }

    private void loadStores(boolean isRefresh) {
        mPresenter.getStorePickList(isRefresh, AppSession.getCustomerId(), storeId, longitude, latitude);
    }

    private void pickStore(StoreSelfPickUpBean store) {
        // The cart hears of the pick through EVENT_CODE_6, with the store under SELF_PICKUP_DATA,
        // and then the screen closes.
        EventBus.getDefault().post(new CartEvent(Kv.create(CartEvent.EVENT_TYPE, CartEvent.EVENT_CODE_6)
                .set(CartEvent.SELF_PICKUP_DATA, store)));
        finishAnimation();
    }

    @Override
    public void setPresenter(SelfPickUpContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showToast(int id) {
        showToast(getString(id));
    }

    @Override
    public void showToast(int id, String s) {
        showToast(getString(id) + s);
    }

    @Override
    public void showLongToast(String s) {
        showToast(s);
    }

    @Override
    public void getStorePickListError(int code) {
        // A failed page marks load-more as failed and keeps the rows already shown.
        mAdapter.loadMoreFail();
    }

    @Override
    public void getStorePickListSuccess(boolean isRefresh, List<StoreSelfPickUpBean> data, int currentCount) {
        // A refresh replaces the rows, even with null data; a later page adds its data only when
        // it is not null.
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else if (data != null) {
            mAdapter.addData(data);
        }
        // Loading ends on a null or empty page, or once the rows reach currentCount. With a
        // currentCount of 25 and pages of 10, 10 and 5, the third page brings the rows to 25 and
        // ends it. Otherwise the footer is reset for the next page.
        if (data == null || data.isEmpty() || mAdapter.getData().size() >= currentCount) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private class StoreAdapter extends BaseQuickAdapter<StoreSelfPickUpBean, BaseViewHolder> {
        StoreAdapter() {
            super(R.layout.item_self_pickup_store, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreSelfPickUpBean item) {
            helper.setText(R.id.item_self_pickup_store_tv, StringUtils2.nullToEmpty(item.getStoreName()));
            // setGone shows the selected icon only on the row whose id equals the intent's store
            // id, and removes it from every other row.
            helper.setGone(R.id.item_self_pickup_selected_iv, storeId.equals(item.getStoreId()));
        }
    }
}

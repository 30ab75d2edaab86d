/*
 * Shows the signed-in customer's collected brands in a pull-to-refresh list, where each row offers
 * a swipe-to-delete menu. Data loads page by page through onDataPrepare, which asks the server for
 * the customer's favourite brands and hands the parsed list, the total and the refresh flag to the
 * base fragment. Tapping a row opens the brand area for that brand, using the bean that the
 * adapter tagged onto the row. Swiping and deleting removes the row locally, then sends the
 * un-favourite request. An EventBus subscription reloads the list from the first page whenever
 * another screen posts a brand-collection refresh event.
 */
package app.zalletix.a15921.view.customer.collection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15921.view.product.productArea.brand.BrandPrefectureRcyActivity;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class BrandCollectionFragment extends BaseAbsFragment<PullToRefreshSwipeListView> {

    private FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_like_brand, false, false);
    }

    @Override
    public void initView() {
        // The fragment registers with EventBus here and unregisters in onDestroy, so it keeps
        // receiving refresh events for its whole lifetime, including while its view is not shown.
        EventBus.getDefault().register(this);
        super.initView();
        // activity must be assigned before initSwipeListViewListener runs, because the menu
        // creator builds its menu items from this field.
        activity  = getActivity();
        initSwipeListViewListener();

        TextView tvViewHint = (TextView) findViewById(R.id.empty_view_tv);
        ImageView ivViewNone = (ImageView) findViewById(R.id.empty_view_iv);

        findViewById(R.id.custom_empty_view).setBackgroundResource(R.color.white);
        tvViewHint.setText("暂无收藏的品牌哦");
        ivViewNone.setImageResource(R.drawable.empty_image_brand);
        initAdapter(new BrandCollectionAdapter(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean event) {
        // Only events flagged for brand collections trigger a reload, and getData(true) reloads
        // the list as a refresh rather than appending.
        if(event.isRefreshBrandCollection()){
            getData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 滑动事件点击
     */
    private void initSwipeListViewListener() {
        SwipeMenuListView slvBase = getPullToRefreshAdapterViewBase().getRefreshableView();

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // The button width is given in dp and converted to pixels for the current screen
                // density, so it keeps the same physical size on every device.
                deleteItem.setWidth(DensityUtils.dip2px(activity, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        slvBase.setMenuCreator(creator);

        slvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions at or beyond the data count are ignored, so only real data
                // rows can open the brand area.
                if(position < getCount()){
                    RelativeLayout inforl = (RelativeLayout) ViewHolder.get(view, R.id.item_like_bran_rl);
                    // The bean comes from the row tag set in BrandCollectionAdapter.getView, not
                    // from the adapter by position.
                    GoodsAllBrandBean bean = (GoodsAllBrandBean) inforl.getTag(R.id.tag_position);
                    LogUtils.debug(TAG,"parent rl="+inforl+";bean="+bean);
                    Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                    intent.putExtra("isBrand", "brand");
                    // Both IDs are held as strings, so they are parsed to numbers before being
                    // passed as extras.
                    intent.putExtra("CURRENT_BRAND_ID", com.sylarix.androidframe.common.number.NumberUtils.parse(bean.getBrandId()));
                    intent.putExtra("CURRENT_BRAND_STOREID", com.sylarix.androidframe.common.number.NumberUtils.parse(AppSession.CustomerSession.getStoreId()));
                    startActivity(intent, false);
                }
            }
        });

        // step 2. listener item click event
        slvBase.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    // Index 0 is the only button that the creator adds, the delete item.
                    case 0: {
                        // The bean is read before the row is removed so that its brand ID can
                        // still be sent after the list changes.
                        GoodsAllBrandBean goodsAllBrandBean = (GoodsAllBrandBean) getAdapter().getData().get(position);
                        getAdapter().getData().remove(position);
                        getAdapter().notifyDataSetChanged();
                        // The row is already gone from the screen when this request is sent, and
                        // the callback does not put it back.
                        submitBrandFavor(goodsAllBrandBean.getBrandId());
                        break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // If no one is signed in, no request is made, and the list stays as it is.
        if (AppSession.isLogin()) {
            HttpCallback baseAnalysis = new HttpCallback(this) {
                @Override
                public void onResult(HttpResponse response) {
                    LogUtils.debug(TAG, "baseAnalysis=" + response);
                    try {
                        String brandFavorList = response.getStringFromResult("brandFavorList");
                        List<GoodsAllBrandBean> goodsAllBrandBeen = JsonUtils.getInstance().listFromJson(brandFavorList, GoodsAllBrandBean.class);
                        // The server total and isRefresh let the base fragment decide whether to
                        // replace or append the data and whether more pages remain.
                        executeOnLoadDataSuccess(goodsAllBrandBeen, response.getTotal(), isRefresh);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int failureCode) {
                    // Stops the pull-to-refresh animation so the list does not stay in a loading
                    // state after a failed request.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };
            // The customer ID, page index and page size are sent as strings, so each is turned
            // into a string by concatenation.
            EasySupportApi.getInstance().getBrandFavorList("" + AppSession.CustomerSession.getCustomerId(), "" + getIndexPage(), "" + getPageSize(), baseAnalysis);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    //取消品牌收藏
    private void submitBrandFavor(String brandId) {
        HttpCallback baseAnalysis = new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse response) {
                LogUtils.debug(TAG, "baseAnalysis==" + response);
            }

            @Override
            public void onError(int failureCode) {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        };
        // The response is only logged, so the local list is not checked against the server's
        // result.
        EasySupportApi.getInstance().submitBrandFavor("" + AppSession.CustomerSession.getCustomerId(), brandId, "0", baseAnalysis);
    }
}

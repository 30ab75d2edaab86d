/*
 * Shows the logged-in customer's favourite goods in a paged pull-to-refresh grid. initView
 * registers the fragment with EventBus, fills in the empty-state view, adds a spacer header and
 * installs a GoodsAdapter set to favourite mode; onDestroy unregisters it. Two triggers reload the
 * list: an "ACTION_REFRESH_FAVOR_NUM" broadcast and an EventRefreshBean flagged for goods
 * collection. onDataPrepare asks EasySupportApi for the current page and passes the parsed
 * GoodsBean list and total to the base class's executeOnLoadDataSuccess.
 */
package app.zalletix.a15921.view.customer.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15921.view.product.productList.GoodsAdapter;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品的收藏列表
 */
public class GoodsCollectionFragment extends BaseAbsFragment<PullToRefreshHeadableGridView> {

    public static GoodsCollectionFragment newInstance(){
       return new GoodsCollectionFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_my_like, false, false);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        //监听刷新
        setIntentFilter(new IntentFilter("ACTION_REFRESH_FAVOR_NUM"));
    }

    /**
     * Any broadcast matching the filter set in onAttach reloads from the first page (isRefresh
     * true), whatever extras the intent carries.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        onDataPrepare(true);
    }

    /**
     * Event Bus事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean eventRefreshBean) {
        // Events without the goods-collection flag are ignored, so refresh events aimed at other
        // lists do not reload this one.
        if (eventRefreshBean.isRefreshGoodsCollection()) {
            getData(true);
        }
    }

    /**
     * 在该fragment销毁时把该事件移除监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registering here means events are only handled once the views below exist, and
        // ThreadMode.MAIN delivers onEvent on the UI thread.
        EventBus.getDefault().register(this);

        TextView mEmptyTv = (TextView) findViewById(R.id.empty_view_tv);
        ImageView mEmptyIv = (ImageView) findViewById(R.id.empty_view_iv);
        findViewById(R.id.custom_empty_view).setBackgroundResource(R.color.white);
        mEmptyTv.setText("暂无收藏的商品哦");
        mEmptyIv.setImageResource(R.drawable.empty_image_product_list);

        //设置一个占位View
        View view = new View(getActivity());
        // The spacer header is 0 dp tall, so DensityUtils yields 0 px and the header takes no
        // visible space.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(getActivity(), 0)));
        getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(view);

        GoodsAdapter adapter = new GoodsAdapter(getActivity());
        adapter.setIsFavorList(true);
        initAdapter(adapter);
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows come from the GoodsAdapter passed to initAdapter, so this hook supplies no view.
        return null;
    }


    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        //需要判断是否登录
        if (AppSession.isLogin()) {
            //获取我的收藏商品的列表
            HttpCallback callback = new HttpCallback(this) {
                @Override
                public void onSuccess(HttpResponse response) throws Exception {
                    String strCollectList = response.getString("easyAgentLikeItemModels");
                    // A missing or empty "easyAgentLikeItemModels" string passes null with the
                    // server total, leaving the empty case to executeOnLoadDataSuccess.
                    if (!StringUtils2.isEmpty(strCollectList)) {
                        List<GoodsBean> goodsCollectList = JsonUtils.getInstance().listFromJson(strCollectList, GoodsBean.class);
                        executeOnLoadDataSuccess(goodsCollectList, response.getTotal(), isRefresh);
                    } else {
                        executeOnLoadDataSuccess(null, response.getTotal(), isRefresh);
                    }
                }

                @Override
                public void onFailure(int errorType) {
                    // On failure only the refresh indicator is stopped; items already shown are
                    // kept.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };

            // Customer id, page index and page size are sent as strings by concatenation, e.g.
            // page 1 and size 20 become "1" and "20".
            EasySupportApi.getInstance().getNewCustomerFavorList("" + AppSession.customerSession.getCustomerId(), getIndexPage() + "", getPageSize() + "", callback);
        }
    }

    @Override
    public void onRefresh() {

    }
}

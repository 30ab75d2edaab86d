/*
 * Lists the customer's store purchases, loaded through OrderListPresenter. Pull-to-refresh and
 * load-more both go through queryData, and the presenter answers through showStoreOrderList with a
 * flag telling which of the two it was. Each page is expanded by expandMore into display rows, and
 * mExpandTotal keeps the number of extra rows so the load-more check compares like with like. On
 * refresh, a header names the shop of the first order. The first load runs when lazyLoadData
 * triggers autoRefresh.
 */
package app.zalletix.a15921.view.order.orderList;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderListBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineListBean;
import app.zalletix.presenter.order.OrderListPresenter;
import app.zalletix.presenter.order.OrdersListContract;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.List;

public class OrdersOfflineFragment extends LdyBaseMvpFragment<OrdersListContract.View, OrderListPresenter> implements OrdersListContract.View {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private OrdersOfflineAdapter mAdapter;
    /**
     * Total over the loaded pages of rows that expandMore added beyond the order count; it is
     * reset to 0 on every refresh.
     */
    private int mExpandTotal;
    private View headView;
    private TextView noticeTv;

    @NonNull
    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        initViews();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_orders_online_child;
    }

    @Override
    protected void lazyLoadData() {
        mRefreshLayout.autoRefresh();
    }

    private void initViews() {
        //Material风格加载轮
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(ResourceUtils.getColor(R.color.main_color));
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        // The header draws over the list instead of pushing it down, and the list ignores touches
        // while a refresh is running.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive through setNewData or addData in showStoreOrderList.
        mAdapter = new OrdersOfflineAdapter(null);
        mAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyIv.setImageResource(R.drawable.empty_image_article);
        emptyTv.setText("您还没有门店消费记录");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_off_line_order, null);
        noticeTv = (TextView) headView.findViewById(R.id.activity_orders_notice_tv);
        mAdapter.addHeaderView(headView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page loads and switched back on when
                // showStoreOrderList runs, so the two requests cannot overlap.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row, whether head, center or foot, is an OrderOffLineBean and opens the
                // detail screen for that bean.
                OrderOffLineBean orderOffLineBean = (OrderOffLineBean) mAdapter.getData().get(position);
                ActivityRouter.openOrderOffLineDetail(getActivity(), orderOffLineBean);
            }
        });
    }

    private void queryData(boolean isRefresh) {
        getPresenter().getCustomerStoreOrderList(isRefresh, AppSession.CustomerSession.getCustomerId());
    }

    /**
     * This fragment only loads store orders, so the online list callback of the shared view
     * contract does nothing here.
     */
    @Override
    public void showOrderList(boolean isRefresh, OrderListBean orderList) {

    }

    @Override
    public void showStoreOrderList(boolean isRefresh, OrderOffLineListBean orderList) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        if (isRefresh) {
            mExpandTotal = 0;
        }

        // On refresh, clearing the data lets the adapter's empty view show; on load more the rows
        // already shown are kept.
        if (orderList == null || CollectionUtils.isEmpty(orderList.getStoreOrderList())) {
            if (isRefresh) mAdapter.setNewData(null);
            return;
        }

        List<OrderOffLineBean> boundaryList = orderList.expandMore();
        // Only the surplus is counted: if expandMore turns 3 orders into 9 rows, mExpandTotal
        // grows by 6.
        mExpandTotal += boundaryList.size() - orderList.getStoreOrderList().size();
        if (isRefresh) {
            initHeadView(orderList);
            mAdapter.setNewData(boundaryList);
        } else {
            mAdapter.addData(boundaryList);
        }

        // A refresh passes the server total as is, while load more adds the extra rows, for
        // example 25 orders with 6 extra rows gives 31, matched against the presenter's page size.
        checkLoadMore(isRefresh, mAdapter, isRefresh ? orderList.getTotal() : orderList.getTotal() + mExpandTotal, getPresenter().getPageSize());
    }

    private void initHeadView(OrderOffLineListBean offLineListBean) {
        headView.setVisibility(View.VISIBLE);

        // The list was checked as non-empty above, so get(0) has an item to read.
        String tmallShopName = offLineListBean.getStoreOrderList().get(0).getTmallShopName();
        // The prefix before the name is five characters ending in the opening quote, so the span
        // from 4 to length+6 covers the name together with both quote marks; for a two-character
        // name that is 4 to 8.
        SpannableStringBuilder shopName = SpanUtils.colorText("您在  “" + tmallShopName + "”  线下门店消费", getResources().getColor(R.color.main_color), 4, tmallShopName.length() + 6);
        // Applies a style span to the same range as the colour, so both marks cover exactly the
        // quoted shop name.
        SpannableStringBuilder shopNamePointer = SpanUtils.setStyleSpan(shopName, 4, tmallShopName.length() + 6);
        noticeTv.setText(shopNamePointer);
    }
}

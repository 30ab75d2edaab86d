/*
 * Shows one tab of the online order list, filtered by the data type it was created with. Loads
 * happen through the presenter on first lazy load, pull-to-refresh, load-more and a refresh
 * broadcast aimed at this tab, and the results come back through showOrderList. Each order is
 * expanded into several rows, so the fragment counts the extra rows to keep paging in step with
 * the server total. Taps on a row open the order detail, while the row buttons open receipt
 * confirmation or an action that depends on the order status and delivery kind.
 */
package app.zalletix.a15921.view.order.orderList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15921.model.javabean.order.OrderListBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineListBean;
import app.zalletix.presenter.order.OrderListPresenter;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.presenter.order.OrdersListContract;
import app.zalletix.a15921.view.evaluate.EvaluateDetailActivity;
import app.zalletix.a15921.view.order.offlineOrder.OrderPickupDialog;
import app.zalletix.a15921.view.order.orderDetail.OrderConfirmReceiveShower;
import app.zalletix.a15921.view.order.orderDetail.VerificationCodeDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrdersOnlineChildFragment extends LdyBaseMvpFragment<OrdersListContract.View, OrderListPresenter> implements OrdersListContract.View {

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private OrdersOnlineAdapter mAdapter;
    private int mDataType;
    /**
     * Extra rows that expandMore added beyond the raw order count, summed over every page since
     * the last fresh load.
     */
    private int mExpandTotal;
    /**
     * Maps a tab index 0 to 3 to the data type of that tab; a refresh broadcast names a tab index,
     * and only the child whose mDataType matches reloads.
     */
    private int[] dataTypes = new int[]{0, 1, 3, 5};
    private OrderConfirmReceiveShower receiveShower;

    /**
     * The type is kept in the arguments under "dataType" so onViewCreatedMvp can read it back, and
     * Android restores arguments when it re-creates the fragment.
     */
    public static OrdersOnlineChildFragment newInstance(int type) {
        OrdersOnlineChildFragment f = new OrdersOnlineChildFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", type);
        f.setArguments(args);
        return f;
    }

    @NonNull
    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // Requires arguments set through newInstance; a fragment built another way would fail
        // here.
        mDataType = getArguments().getInt("dataType");
        initViews();
        // Asks for broadcasts with the refresh action, which onReceiveBroadCast checks for below.
        setIntentFilter(new IntentFilter("action_refresh_order"));
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_orders_online_child;
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoadData() {
        // autoRefresh runs the refresh listener set in initViews, so the first load also goes
        // through queryData(true) and shows the pull animation.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        int pageId = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
        // A missing tab extra gives -1 and the range check skips it; for example, a pageId of 2
        // maps to data type 3, so only the tab whose mDataType is 3 reloads.
        if (pageId >= 0 && pageId < 4) {
            if ("action_refresh_order".equals(action) && mDataType == dataTypes[pageId]) {
                //当刷新订单时，去请求数据
                queryData(true);
            }
        }
    }

    private void initViews() {
        MaterialHeader materialHeader = new MaterialHeader(mContext);
        materialHeader.setColorSchemeColors(ResourceUtils.getColor(R.color.main_color));
        materialHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(materialHeader);
        mRefreshLayout.setEnableHeaderTranslationContent(false);// 设置在刷新的时候头部不随着内容偏移
        //下拉刷新禁止操作内容视图
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        //配置基础控件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive through setNewData or addData in showOrderList.
        mAdapter = new OrdersOnlineAdapter(null);
        mAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有相关订单");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page is loading so a fresh load cannot
                // start at the same time; showOrderList switches it back on.
                mRefreshLayout.setEnableRefresh(false);
                // Load-more passes false for showLoadingDialog, while refreshes pass true.
                queryData(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the expanded rows, so this yields the OrderBean of the head,
                // goods or foot row that holds the tapped button.
                OrderBean item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.order_bill_confirm_receiver_btn:
                        showReceiveDialog(item);
                        break;
                    case R.id.item_order_bill_action_btn:
                        actionBtnClick(item);
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean item = mAdapter.getData().get(position);
                // Any row of an order, whether head, goods or foot, opens the same detail page by
                // its tid.
                ActivityRouter.openOrderDetail(getActivity(), item.getTid());
            }
        });

    }

    /**
     * 订单列表按钮点击
     */
    private void actionBtnClick(OrderBean item) {
        int orderStatus = item.getOrderStatus();
        String orderStatusText = OrderStatusUtils.getOrderStatusText(item);

        // A pending-shipment order picked up at a store shows the pickup dialog first, before the
        // send-time checks below.
        if ("待发货".equals(orderStatusText) && item.isStorePicked()) {
            //门店提货
            OrderPickupDialog pickup = new OrderPickupDialog(getContext());
            pickup.showOrder(item);
        } else if (StringUtils2.isEmpty(item.getSendTime()) || item.isStorePicked() || item.isScanPurchaseOrder()) {
            if (orderStatus == 1) {//待付款
                // Logs the analytics event before opening payment for status 1.
                MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
                ActivityRouter.openPayNew(getActivity(), item);
            } else if (orderStatus == 3 && item.isScanPurchaseOrder()) {//扫码商品
                VerificationCodeDialog dialog = new VerificationCodeDialog(getContext());
                dialog.showWithOrderId(item.getTid());
            } else if (orderStatus == 5 && item.isScanPurchaseOrder()) {//扫码商品，去评价
                Intent intentEvaluate = new Intent(getContext(), EvaluateDetailActivity.class);
                // Builds the evaluation from the first goods entry only, so the goods list must
                // not be empty.
                OrderGoodsBean orderGoodsBean = item.getItemList()[0];
                OrderEvaluateBean evaluateBean = new OrderEvaluateBean();
                evaluateBean.setPicPath(orderGoodsBean.getPicPath());
                evaluateBean.setTitle(orderGoodsBean.getTitle());
                evaluateBean.setLocalItemId(orderGoodsBean.getLocalItemId());
                evaluateBean.setItemOrderId(orderGoodsBean.getItemOrderId());
                // Appending "" turns the numeric store id into the string the bean takes.
                evaluateBean.setStoreId(orderGoodsBean.getStoreId() + "");
                evaluateBean.setSku(orderGoodsBean.getProductSKU());
                intentEvaluate.putExtra("orderEvaluate", evaluateBean);
                getContext().startActivity(intentEvaluate);
            }
        } else {
            // With no package list, or an empty one, a single logistics page opens by tid;
            // otherwise every package id is passed in list order.
            if (item.getMultiPackageList() == null || item.getMultiPackageList().size() == 0) {
                ActivityRouter.openLogisticsDetail(getActivity(), item.getTid());
            } else {
                //多物流
                String[] packageIdList = new String[item.getMultiPackageList().size()];
                for (int i = 0; i < item.getMultiPackageList().size(); i++) {
                    packageIdList[i] = item.getMultiPackageList().get(i).getPackageId();
                }
                ActivityRouter.openMultiLogisticsDetail(getActivity(), packageIdList, item.getTid());
            }
        }
    }

    private void queryData(boolean showLoadingDialog) {
        // Reads the customer id from the session, so customerSession must be set; the data type
        // picks the tab's filter and "0" is sent the same way for every call.
        getPresenter().getCustomerAllOrderList(showLoadingDialog, AppSession.customerSession.getCustomerId(), mDataType, "0");
    }

    /**
     * 确认收货弹框
     */
    private void showReceiveDialog(OrderBean orderInfoBean) {
        // The dialog and its listener are built once and reused for later orders; the confirm
        // callback submits only while the user is logged in, passing the code it is given.
        if (receiveShower == null) {
            receiveShower = new OrderConfirmReceiveShower(getActivity());
            receiveShower.setConfirmListener(new OrderConfirmReceiveShower.OnConfirmListener() {
                @Override
                public void onConfirm(String code) {
                    if (AppSession.isLogin()) {
                        //收货
                        getPresenter().submitOrderConfirmReceipt(String.valueOf(AppSession.customerSession.getCustomerId()), code);
                    }
                }
            });
        }
        receiveShower.showConfirmReceive(orderInfoBean);
    }

    @Override
    public void showStoreOrderList(boolean isRequestNewData, OrderOffLineListBean listBean) {
    }

    @Override
    public void showOrderList(boolean isRequestNewData, OrderListBean orderList) {
        // Re-enables pull-to-refresh that load-more switched off, and stops any refresh animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (isRequestNewData) {
            // A fresh load starts the count of expanded rows again from zero.
            mExpandTotal = 0;
        }
        if (orderList != null && !CollectionUtils.isEmpty(orderList.getOrderList())) {
            List<OrderBean> ordersList = orderList.expandMore();
            // For example, 10 orders expanding into 30 rows add 20 to mExpandTotal.
            mExpandTotal += ordersList.size() - orderList.getOrderList().size();
            if (isRequestNewData) {
                mAdapter.setNewData(ordersList);
            } else {
                mAdapter.addData(ordersList);
            }

            // A fresh load passes the server total as is; a later page adds every extra row
            // counted so far, e.g. total 25 plus 40 extra rows gives 65.
            int total = isRequestNewData ? orderList.getTotal() : orderList.getTotal() + mExpandTotal;
            checkLoadMore(isRequestNewData, mAdapter, total, getPresenter().getPageSize());
        } else {
            // An empty fresh result clears the list so the empty view shows; an empty later page
            // keeps the rows already loaded and skips checkLoadMore.
            if (isRequestNewData) {
                mAdapter.setNewData(null);
            }
        }
    }
}

/*
 * Shows one paginated list inside a pull-to-refresh layout: the customer's service orders, or
 * refunds when the type argument is 4. The type comes from the arguments that newInstance sets. It
 * is read in onViewCreatedMvp before the views are built, because both the adapter and queryData
 * branch on it. Pull-to-refresh, load-more, the first lazy load and every OrderRefreshEvent all go
 * through queryData, which asks the presenter for data. The presenter answers through
 * showServiceOrderListData, which replaces or appends rows and re-enables refresh. Tapping a row
 * opens a detail screen, and tapping its action button opens payment.
 */
package app.zalletix.a15921.view.storeService.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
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
import app.zalletix.a15921.model.event.OrderRefreshEvent;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderListBean;
import app.zalletix.presenter.storeService.ServiceOrderListContract;
import app.zalletix.presenter.storeService.ServiceOrderListPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceOrderListFragment extends LdyBaseMvpFragment<ServiceOrderListContract.View, ServiceOrderListPresenter> implements ServiceOrderListContract.View {
    /**
     * Bundle key shared by newInstance and onViewCreatedMvp; if the key is absent, getInt returns
     * 0 as the type.
     */
    private static final String DATA_TYPE = "DATA_TYPE";
    /**
     * Type 4 routes to the refund request and refund detail screen. Any other value is sent to the
     * order query as text, so 2 becomes "2".
     */
    private int mDataType;
    private ServiceOrderListAdapter mAdapter;
    private String mMoneyId = "";//退款服务单id

    /**
     * Keeps the type in the arguments bundle, which Android restores when it recreates the
     * fragment, unlike a value passed to a constructor.
     */
    public static ServiceOrderListFragment newInstance(int dataType) {
        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(DATA_TYPE, dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreatedMvp, so a fragment whose view is gone stops
        // receiving OrderRefreshEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_service_order_list;
    }

    @Override
    protected void onViewCreatedMvp() {
        // Must be read before initViews, because the adapter is constructed with this type.
        mDataType = getArguments().getInt(DATA_TYPE);
        initViews();
        // Registered after initViews, so an incoming event cannot trigger queryData before the
        // refresh layout and adapter are set up.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public ServiceOrderListPresenter createPresenter() {
        return new ServiceOrderListPresenter(mContext);
    }

    private void initViews() {
        //刷新 -- start
        MaterialHeader materialHeader = new MaterialHeader(mContext);
        materialHeader.setColorSchemeColors(ResourceUtils.getColor(R.color.main_color));
        materialHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(materialHeader);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks touches on the list during a refresh, so rows cannot be tapped while their data
        // is about to be replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        //刷新 -- end

        //列表 -- start
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap below every row, converted to pixels for the screen's density.
                int space = DensityUtils.dip2px(getActivity(), 10.0F);
                outRect.bottom = space;
            }
        });
        mAdapter = new ServiceOrderListAdapter(R.layout.layout_service_order_item_view, mDataType);
        mAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.empty_image_article);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        textView.setText("暂无内容，先去其他地方逛逛吧！");
        // The adapter shows this view whenever its data list is empty, for example after a refresh
        // returns no orders.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turns pull-to-refresh off while a page loads, so a refresh and a load-more do
                // not run at the same time. showServiceOrderListData turns it back on when the
                // answer arrives.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, so the item is the bean behind the
                // tapped row.
                ServiceOrderListBean.OrderItemBean item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_ll:
                        Intent intent = new Intent();
                        // Refund rows pass their money id to the refund detail screen. Rows of
                        // every other type pass their order id to the order detail screen.
                        if (mDataType == 4) {
                            // 退款 -> 详情
                            intent.setClass(getActivity(), RefundServiceDetailActivity.class);
                            intent.putExtra("money_id", item.getMoneyId()); // 退款服务单id
                        } else {
                            // 服务单 -> 详情
                            intent.setClass(getActivity(), ServiceOrderDetailActivity.class);
                            intent.putExtra("ORDER_ID", item.getOrderId()); // 预约单id
                        }
                        getActivity().startActivity(intent);
                        break;
                    case R.id.do_btn:
                        // The action button goes to payment with the row's order id, whatever the
                        // list type.
                        ActivityRouter.openServicePay(getActivity(), item.getOrderId(), "1");
                        break;

                }
            }
        });
        //列表 -- end
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh plays the header animation and fires the OnRefreshListener, so the first
        // load takes the same queryData(true) path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Bottom sheet closed by its close icon; the isShowing check skips dismissing a sheet that is
     * already gone.
     */
    private void showBalancePayDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_server_order_balance_pay);
        dialog.show();

        View closeIv = dialog.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * Same pattern as the balance sheet, but the cancel button is the control that closes it.
     */
    private void showPayTypeSelectDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_server_order_pay_type_select);
        dialog.show();

        View closeIv = dialog.findViewById(R.id.cancel_btn);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * isRefresh is passed through to the presenter and comes back in the callback, which uses it
     * to choose between replacing and appending rows. The customer id is sent as a string.
     */
    public void queryData(boolean isRefresh) {
        if (mDataType == 4) {
            // 退款
            getPresenter().loadCustomerServiceRefunds(isRefresh, String.valueOf(AppSession.CustomerSession.getCustomerId()), mMoneyId);
        } else {
            getPresenter().loadCustomerServiceOrders(isRefresh, String.valueOf(AppSession.CustomerSession.getCustomerId()), String.valueOf(mDataType));
        }
    }

    @Override
    public void showServiceOrderListData(boolean isRefresh, ServiceOrderListBean bean) {
        // Refresh is re-enabled on every answer, because load-more disabled it; finishRefresh
        // stops the header animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (bean != null && CollectionUtils.isNotEmpty(bean.getOrderList())) {
            List<ServiceOrderListBean.OrderItemBean> data = bean.getOrderList();
            if (isRefresh) {
                mAdapter.setNewData(data);
            } else {
                mAdapter.addData(data);
            }
            // Called only when rows arrived, with the refresh flag, the server's total and the
            // presenter's page size.
            checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
        } else {
            // A null bean or an empty list ends up here. A refresh clears the rows so the empty
            // view appears, while a load-more ends paging and keeps the rows already shown.
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<>());
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Delivered on the main thread because the reload ends in view updates; each event reloads the
     * list as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        queryData(true);
    }
}

/*
 * Tab listing the customer's favourited services, with pull-to-refresh and paging from the base
 * fragment. initViews creates the presenter and adapter, customises the empty view and installs
 * the click handlers. queryData asks the presenter for one page, and the presenter replies through
 * showServiceFavorListData; refreshList lets it reload the list after a change. A tap opens the
 * service detail, and a long press asks for confirmation before submitting the removal.
 */
package app.zalletix.a15921.view.customer.collection;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.ServiceCollectListBean;
import app.zalletix.presenter.customer.ServiceCollectContract;
import app.zalletix.presenter.customer.ServiceCollectPresenter;
import app.zalletix.a15921.view.BasePullToRefreshAndLoadMoreFragment;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.dialog.DialogHelper;

/**
 * 服务收藏
 */
public class ServiceCollectionFragment extends BasePullToRefreshAndLoadMoreFragment<ServiceCollectListBean.ServiceCollect> implements ServiceCollectContract.View {
    /**
     * Set in initViews, so queryData and every listener rely on initViews having run first.
     */
    private ServiceCollectContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pull_to_refresh_and_load_more;
    }

    @Override
    protected void initViews(View view) {
        mPresenter = new ServiceCollectPresenter(this);
        // Each row is inflated from item_service_collect; the base fragment owns the list and its
        // paging state.
        usePullToRefreshAndLoadMore(new ServiceCollectAdapter(R.layout.item_service_collect));

        //长按事件
        getAdapter().setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the pressed position and
                // kept final so the dialog callback can use it later.
                final ServiceCollectListBean.ServiceCollect collect = (ServiceCollectListBean.ServiceCollect) adapter.getData().get(position);
                DialogHelper.getInstance().with(view.getContext())
                        .setContent("确认删除?")
                        .setPositiveCallback(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.submitCollectState(""+AppSession.customerSession.getCustomerId(),
                                        collect.getServiceId(),"0");
                            }
                        });
                return false;
            }
        });

        //setEmptyView
        getAdapter().setEmptyView(R.layout.empty_view_custom_default);
        // setEmptyView has already inflated the layout, so its text and image can be looked up and
        // customised here for when the list has no items.
        View emptyView = getAdapter().getEmptyView();
        TextView mEmptyTv = ButterKnife.findById(emptyView, R.id.empty_view_tv);
        ImageView mEmptyIv = ButterKnife.findById(emptyView, R.id.empty_view_iv);
        mEmptyTv.setText("暂无收藏的服务哦");
        mEmptyIv.setImageResource(R.drawable.empty_image_article);

        // Registered after the earlier long-press listener, this one replaces it on the adapter.
        // It builds and shows a confirmation dialog, and only the positive button submits the
        // change with the customer id and the service id.
        getAdapter().setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final ServiceCollectListBean.ServiceCollect serviceCollect = (ServiceCollectListBean.ServiceCollect) adapter.getData().get(position);
                DialogHelper.getInstance().with(getActivity())
                        .setContent("确定删除吗？")
                        .setPositiveCallback(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.submitCollectState(String.valueOf(AppSession.customerSession.getCustomerId()),
                                        serviceCollect.getServiceId(),"0");
                            }
                        })
                        .show();
                // Returning true marks the long press as consumed, so it is not also handled as a
                // click.
                return true;
            }
        });

        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceCollectListBean.ServiceCollect serviceCollect = (ServiceCollectListBean.ServiceCollect) adapter.getData().get(position);
                // The detail screen is opened by the favourite's service id, not by its list
                // position.
                ActivityRouter.openStoreServiceDetail(getActivity(),serviceCollect.getServiceId());
            }
        });
    }

    @Override
    public void queryData() {
        // The ids and paging values are sent as strings built by concatenation. Because page
        // number and size come from the base fragment, this one method serves both refresh and
        // load-more.
        mPresenter.getServiceFavorList(""+AppSession.customerSession.getCustomerId(),
                ""+getPageNumber(),""+getPageSize());
    }

    @Override
    public void showServiceFavorListData(ServiceCollectListBean data) {
        // The page items and the total count are both passed to the base fragment for paging.
        notifityRefreshData(data.getServiceFavorList(), data.getTotal());
    }

    @Override
    public void refreshList() {
        // Hook the contract gives the presenter; it reloads the list through the base fragment,
        // for example after a removal.
        refreshData();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Rows are separated by a vertical-list divider drawn with bg_divider_1 instead of the
        // default divider drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1));
        return itemDecoration;
    }
}

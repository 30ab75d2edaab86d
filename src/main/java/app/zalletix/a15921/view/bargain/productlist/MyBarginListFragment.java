/*
 * One tab of the bargain list, made through newInstance with a tab position that becomes the
 * status passed to presenter.loadList. A refresh, from the pull gesture or initData, loads with
 * true; scrolling to the end loads with false. The presenter answers through
 * getMyBarginListSuccess, which replaces or appends the rows and sets the load-more state, or
 * through getDataError. The presenter is attached in onCreateView and detached in onDestroy.
 * Tapping a row opens the bargain detail, and the action button opens the order when there is one.
 */
package app.zalletix.a15921.view.bargain.productlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.bargain.MyBarginListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟我一起砍啊-列表页的一个页签：某状态下顾客发起的砍价，分页加载
 */
public class MyBarginListFragment extends BaseFragment implements MyBarginListContract.View {

    private static final String ARG_TAB_POSITION = "tabPosition";

    private int tabPosition;
    private MyBarginListPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private BarginAdapter adapter;

    public static MyBarginListFragment newInstance(int tabPosition) {
        MyBarginListFragment fragment = new MyBarginListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the tab falls back to TAB_ALL.
        tabPosition = getArguments() == null ? MyBarginListPresenter.TAB_ALL : getArguments().getInt(ARG_TAB_POSITION);
        // initData and the listeners set in initView call the presenter, so it is created and
        // attached here, before the layout is built.
        presenter = new MyBarginListPresenter(getActivity());
        presenter.attachView(this);
        return super.onCreateView(inflater, container, R.layout.fragment_my_bargin_list, false, false);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BarginAdapter();
        // The adapter shows this view whenever its data list is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_order);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks for the next page, to be appended rather than replacing the list.
                presenter.loadList(false, tabPosition);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                openBargain(adapter.getData().get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                MyBarginListBean.MyBarginItemBean bean = adapter.getData().get(position);
                // The action button opens the order detail only when orderId is neither empty nor
                // "0". With "" or "0" it falls back to the bargain detail.
                if (!StringUtils2.isEmpty(bean.getOrderId()) && !"0".equals(bean.getOrderId())) {
                    ActivityRouter.openOrderDetail(getActivity(), bean.getOrderId());
                } else {
                    openBargain(bean);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh reloads in refresh mode, so the result replaces the rows.
                presenter.loadList(true, tabPosition);
            }
        });
    }

    @Override
    public void initData() {
        // The first load also uses refresh mode, so it fills the empty adapter with setNewData.
        presenter.loadList(true, tabPosition);
    }

    private void openBargain(MyBarginListBean.MyBarginItemBean bean) {
        // Without a bargainDetailId the tap does nothing.
        if (!StringUtils2.isEmpty(bean.getBargainDetailId())) {
            ActivityRouter.openBargainDetail(getActivity(), bean.getBargainDetailId());
        }
    }

    @Override
    public void getMyBarginListSuccess(boolean isRefresh, MyBarginListBean bean) {
        // Called for both refresh and load-more results, so any refresh spinner stops either way.
        refreshLayout.finishRefresh();
        // A null bean or a null list counts as an empty page.
        List<MyBarginListBean.MyBarginItemBean> list = bean == null || bean.getCustomerBargainList() == null
                ? new ArrayList<MyBarginListBean.MyBarginItemBean>() : bean.getCustomerBargainList();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Loading stops once the rows reach the server's total. With total "20", 20 rows after
        // appending give loadMoreEnd, while 10 rows give loadMoreComplete and allow another
        // request. A null bean also ends loading.
        if (bean == null || adapter.getData().size() >= NumberUtils.toInt(bean.getTotal())) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getDataError() {
        refreshLayout.finishRefresh();
        // loadMoreFail marks the load-more footer as failed, and refresh still ends.
        adapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        // Detaching first keeps a late result from reaching this fragment's views.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * 一条砍价：门店、状态、商品、砍价进度与操作按钮
     */
    private static class BarginAdapter extends BaseQuickAdapter<MyBarginListBean.MyBarginItemBean, MyBarginViewHolder> {

        BarginAdapter() {
            super(R.layout.item_my_bargin_list, new ArrayList<MyBarginListBean.MyBarginItemBean>());
        }

        @Override
        protected void convert(MyBarginViewHolder helper, MyBarginListBean.MyBarginItemBean item) {
            // Stores the row's adapter position in the holder.
            helper.setDataPosition(helper.getAdapterPosition());
            helper.setText(R.id.store_name_tv, item.getStoreName());
            helper.setText(R.id.status_tv, item.getStatusLabel());
            helper.setText(R.id.title_tv, item.getTitle());
            helper.setText(R.id.price_tv, "\u00a5" + item.getPrice());
            helper.setText(R.id.bargain_amount_tv, item.getBargainAmountLabel());
            helper.setText(R.id.action_btn, item.getButtonText());
            // setGone shows the button only when it has text, hiding it otherwise.
            helper.setGone(R.id.action_btn, !StringUtils2.isEmpty(item.getButtonText()));
            // Registers the button as a child view, so taps on it reach onItemChildClick instead
            // of the row click.
            helper.addOnClickListener(R.id.action_btn);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.pic_iv));
        }
    }
}

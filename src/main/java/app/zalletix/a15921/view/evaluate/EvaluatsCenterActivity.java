/*
 * Shows the customer's goods still to evaluate and those already evaluated, in two tabs over one
 * paged list. The chosen tab sets mEvaluationType, which every load passes to the presenter and
 * which convert reads to pick each row's look. The presenter answers through
 * getItemOrderEvaluationListFinish or getItemOrderEvaluationListError, handing back the isRefresh
 * flag it was given. A refresh replaces the rows and the points notice, while a load-more appends
 * rows. Tapping a row's evaluate button opens EvaluateDetailActivity, and a RefreshEvent posted on
 * the EventBus reloads the current tab.
 */
package app.zalletix.a15921.view.evaluate;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateList;
import app.zalletix.presenter.evaluate.EvaluateCenterContract;
import app.zalletix.presenter.evaluate.EvaluateCenterPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 评价中心: the goods of the customer's orders still to be evaluated and those already evaluated, page by page;
 * a goods to evaluate opens the evaluation form.
 */
public class EvaluatsCenterActivity extends LdyBaseMvpActivity<EvaluateCenterContract.View, EvaluateCenterPresenter>
        implements EvaluateCenterContract.View {
    /** 待评价 */
    private static final int TYPE_TO_EVALUATE = 0;
    /** 已评价 */
    private static final int TYPE_EVALUATED = 1;

    private Toolbar toolbar;
    private TextView leftTabTv;
    private TextView rightTabTv;
    private TextView noticeTv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EvaluateAdapter mAdapter;
    /**
     * The tab on show, TYPE_TO_EVALUATE or TYPE_EVALUATED. It is read at each load and at each row
     * bind.
     */
    private int mEvaluationType = TYPE_TO_EVALUATE;
    /**
     * The latest response, kept so openEvaluate can pass on its picture-comment settings. It is
     * null until the first answer arrives, and also after an answer of null.
     */
    private OrderEvaluateList mEvaluateList;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_evaluate_center;
    }

    @NonNull
    @Override
    public EvaluateCenterPresenter createPresenter() {
        return new EvaluateCenterPresenter(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftTabTv = (TextView) findViewById(R.id.left_tab_tv);
        rightTabTv = (TextView) findViewById(R.id.right_tab_tv);
        noticeTv = (TextView) findViewById(R.id.evaluate_notice_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Runs after the views are found, because setImmersion reads toolbar.
        setImmersion();
        setU1cityBaseToolBar(toolbar, "评价中心");
        // Registered here and unregistered in onDestroy, so onEvent receives RefreshEvent only
        // while this screen exists.
        EventBus.getDefault().register(this);

        leftTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTab(TYPE_TO_EVALUATE);
            }
        });
        rightTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTab(TYPE_EVALUATED);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EvaluateAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无相关商品");
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        // The adapter calls this when the list is scrolled near its end while load-more is
        // enabled. loadData(false) then asks for the next page of the current tab.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the evaluate button is registered as a clickable child in convert, and it
                // is visible only on the to-evaluate tab.
                if (view.getId() == R.id.item_evaluate_btn) {
                    openEvaluate(mAdapter.getData().get(position));
                }
            }
        });

        // Selects the first tab and starts the first load. mAdapter must already exist here, since
        // toggleTab clears it.
        toggleTab(TYPE_TO_EVALUATE);
    }

    private void toggleTab(int evaluationType) {
        mEvaluationType = evaluationType;
        boolean left = evaluationType == TYPE_TO_EVALUATE;
        leftTabTv.setBackgroundResource(left ? R.drawable.brand_mytrace_title_left_select : R.drawable.brand_mytrace_title_left);
        leftTabTv.setTextColor(getResources().getColor(left ? R.color.white : R.color.dark_text_color));
        rightTabTv.setBackgroundResource(left ? R.drawable.brand_mytrace_title_right : R.drawable.brand_mytrace_title_right_select);
        rightTabTv.setTextColor(getResources().getColor(left ? R.color.dark_text_color : R.color.white));
        // Clears the old tab's rows first, since convert reads mEvaluationType and would otherwise
        // draw them with the new tab's look.
        mAdapter.setNewData(null);
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        getPresenter().loadEvaluations(isRefresh, mEvaluationType);
    }

    private void openEvaluate(OrderEvaluateBean bean) {
        Intent intent = new Intent(this, EvaluateDetailActivity.class);
        intent.putExtra("orderEvaluate", bean);
        // Before any list has loaded, the two settings are not put, and the detail screen receives
        // no value for them.
        if (mEvaluateList != null) {
            intent.putExtra("isOpenPicComment", NumberUtils.toInt(mEvaluateList.getIsOpenPicComment()));
            intent.putExtra("picCommentPointNum", NumberUtils.toInt(mEvaluateList.getPicCommentPointNum()));
        }
        startActivity(intent, false);
    }

    @Override
    public void getItemOrderEvaluationListFinish(boolean isRefresh, OrderEvaluateList orderEvaluateList) {
        refreshLayout.finishRefresh();
        mEvaluateList = orderEvaluateList;
        List<OrderEvaluateBean> list = orderEvaluateList == null ? null : orderEvaluateList.getItemOrderEvaluationList();
        // On refresh the rows are replaced even by null, which empties the list. A load-more that
        // returns null leaves the rows as they are.
        if (isRefresh) {
            mAdapter.setNewData(list);
            showNotice(orderEvaluateList);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        // Load-more ends when a page is empty or the rows reach the total. With total 25 and pages
        // of 10, 20 rows means load-more continues; the next 5 rows make 25 and end it.
        int total = orderEvaluateList == null ? 0 : NumberUtils.toInt(orderEvaluateList.getTotal());
        if (list == null || list.isEmpty() || mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getItemOrderEvaluationListError(boolean isRefresh) {
        refreshLayout.finishRefresh();
        // A failed refresh keeps the current rows. A failed load-more shows the adapter's retry
        // footer so that page can be requested again.
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
    }

    private void showNotice(OrderEvaluateList orderEvaluateList) {
        // The notice shows only on the to-evaluate tab, and only when the points for an evaluation
        // are above zero.
        if (orderEvaluateList == null || mEvaluationType != TYPE_TO_EVALUATE
                || NumberUtils.toInt(orderEvaluateList.getCommentPointNum()) <= 0) {
            noticeTv.setVisibility(View.GONE);
            return;
        }
        noticeTv.setVisibility(View.VISIBLE);
        String notice = "评价商品可获得" + orderEvaluateList.getCommentPointNum() + "积分";
        // With commentPointNum 5, isOpenPicComment "1" and picCommentPointNum 10, the notice reads
        // 评价商品可获得5积分，晒图再得10积分.
        if ("1".equals(orderEvaluateList.getIsOpenPicComment())) {
            notice += "，晒图再得" + orderEvaluateList.getPicCommentPointNum() + "积分";
        }
        noticeTv.setText(notice);
    }

    /** An evaluation was published: the lists change. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.RefreshEvent event) {
        // Reloads the current tab from its first page, whichever tab is shown.
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class EvaluateAdapter extends BaseQuickAdapter<OrderEvaluateBean, BaseViewHolder> {
        EvaluateAdapter() {
            super(R.layout.item_evaluate_center, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderEvaluateBean item) {
            ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(item.getPicPath()), R.drawable.list_loading_goods2,
                    (ImageView) helper.getView(R.id.item_evaluate_iv));
            helper.setText(R.id.item_evaluate_title_tv, StringUtils2.nullToEmpty(item.getTitle()));
            helper.setText(R.id.item_evaluate_sku_tv, StringUtils2.nullToEmpty(item.getSku()));
            boolean toEvaluate = mEvaluationType == TYPE_TO_EVALUATE;
            // setGone shows a view when its flag is true. The button appears on the to-evaluate
            // tab, and the evaluation text on the evaluated tab.
            helper.setGone(R.id.item_evaluate_btn, toEvaluate);
            helper.setGone(R.id.item_evaluate_content_tv, !toEvaluate);
            helper.setText(R.id.item_evaluate_content_tv, StringUtils2.nullToEmpty(item.getEvaluationContent()));
            // The points tip also needs non-empty text, so a to-evaluate row without a tip hides
            // it.
            helper.setGone(R.id.item_evaluate_point_tv, toEvaluate && !StringUtils2.isEmpty(item.getPointNumTips()));
            helper.setText(R.id.item_evaluate_point_tv, StringUtils2.nullToEmpty(item.getPointNumTips()));
            // Registers the button with the adapter so its taps reach the child-click listener set
            // in onCreateMvp.
            helper.addOnClickListener(R.id.item_evaluate_btn);
        }
    }
}

/*
 * Shows a two-column grid of cards for one category and pages through them with the presenter. The
 * category id comes from the fragment arguments in onViewCreatedMvp, before the list is wired up.
 * lazyLoadData and pull-to-refresh request with true, and load-more requests with false. The
 * presenter answers through getDefaultCardZoneList or getDataError. Each refreshed result also
 * posts a share event on EventBus, built from the shop in the response. Tapping a card opens its
 * detail page by card id.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.event.ShareEventBuilder;
import app.zalletix.a15921.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.a15921.model.javabean.storeService.CardSeriesListBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.common.HttpResponse;
import welrevio.umengcenter.share.ShareParams;

import org.greenrobot.eventbus.EventBus;

public class CardAreaDefaultFragment extends LdyBaseMvpFragment<CardAreaContract.View, CardAreaDefaultPresenter> implements CardAreaContract.View {

    public static final String CATEGORYID = "categoryId";
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout mainLayout;

    private CardAreaDefaultAdapter mAdapter;
    /**
     * Static, so each newInstance call overwrites it with the latest instance created.
     */
    private static CardAreaDefaultFragment cardAreaDefaultFragment;
    private String categoryId;
    private View emptyView;

    /**
     * Stores the category id under CATEGORYID so that onViewCreatedMvp can read it back after the
     * fragment is recreated.
     */
    public static CardAreaDefaultFragment newInstance(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORYID, categoryId);
        cardAreaDefaultFragment = new CardAreaDefaultFragment();
        cardAreaDefaultFragment.setArguments(bundle);
        return cardAreaDefaultFragment;
    }

    @Override
    protected void onViewCreatedMvp() {
        // With no arguments, categoryId stays null and null is what every presenter request then
        // receives.
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getString(CATEGORYID);
        }
        initRecycView();
    }

    private void initRecycView() {
        // Inflated once with no parent and shared by the error path and the empty-result path.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_page_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂时没有任何卡哟~");
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_ka);
        mRecy.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mAdapter = new CardAreaDefaultAdapter(getActivity());
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.openLoadAnimation();// 动画
        mRecy.setAdapter(mAdapter);
        // Passing false makes the presenter's answer go to the addData branch of
        // getDefaultCardZoneList rather than replacing the list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadDefaultCardZoneList(false, categoryId);
            }
        }, mRecy);
        mainLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadDefaultCardZoneList(true, categoryId);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list, so it must match what
                // setNewData or addData last put there.
                ActivityRouter.openCardDetail(getActivity(), mAdapter.getData().get(position).getCardId());
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_card_area_default;
    }

    @Override
    protected void lazyLoadData() {
        // The first load counts as a refresh, so it replaces the list and posts the share event.
        getPresenter().loadDefaultCardZoneList(true, categoryId);
    }

    @NonNull
    @Override
    public CardAreaDefaultPresenter createPresenter() {
        return new CardAreaDefaultPresenter(getActivity());
    }

    @Override
    public void getDataError() {
        // Shows the empty view and ends the refresh spinner with false.
        mAdapter.setEmptyView(emptyView);
        mainLayout.finishRefresh(false);
    }

    @Override
    public void getCardCategoryList(CardSeriesListBean cardSeriesList) {

    }

    @Override
    public void getDefaultCardZoneList(boolean isReflush, CardAreaDefaultListBean bean) {
        // Only a refresh builds share parameters: the title is the shop name plus a fixed suffix,
        // and the image is the shop logo. They are posted as a type 2 share event before the list
        // is replaced.
        if (isReflush) {
            ShareParams shareParams = new ShareParams();
            shareParams.setTitle(bean.getTmallShopName() + "服务次卡专区");
            shareParams.setContent("我发现了超值的次卡，分享给你~");
            shareParams.setImageDesc(bean.getTmallShopLogo());
            EventBus.getDefault().post(new ShareEventBuilder().setTitle(bean.getTitle()).setShareParams(shareParams).setType(2));
            mainLayout.finishRefresh(true);
            mAdapter.setNewData(bean.getCardList());
        } else {
            mAdapter.addData(bean.getCardList());
        }
        // Hands the refresh flag, the adapter, the total parsed from the response and 10 to the
        // base class's checkLoadMore.
        checkLoadMore(isReflush, mAdapter, NumberUtils.toInt(bean.getTotal()), 10);
        // Checked after the data update, so an empty refresh first calls finishRefresh(true) and
        // then finishRefresh(false) here.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setEmptyView(emptyView);
            mainLayout.finishRefresh(false);
        }
    }

    @Override
    public void getCustomCardZoneList(boolean isReflush, HttpResponse httpResponse) {

    }
}

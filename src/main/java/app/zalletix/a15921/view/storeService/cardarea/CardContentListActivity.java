/*
 * Lists the services that one card can be used for, with the card id taken from the "CARD_ID"
 * Intent extra. onCreateMvp sets up the toolbar and the list before it makes the first request.
 * The presenter's answers replace or append list data depending on the refresh flag. Tapping a row
 * opens that service's detail page. Tapping the shop view inside a row opens the apply-store page
 * with the card id and the service's id and name.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.storeService.CardContentListBean;
import app.zalletix.a15921.model.javabean.storeService.CardDetailBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class CardContentListActivity extends LdyBaseMvpActivity<CardDetailContract.View, CardContentListPresenter> implements CardDetailContract.View {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout mainLayout;

    private CardContentListAdapter mAdapter;
    private String cardId;

    @Override
    protected void onCreateMvp() {
        // The order matters: initRecycView must create mAdapter before initData starts a request
        // whose callback writes into it.
        setImmersion();
        initTitle();
        initRecycView();
        initData();
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        // Because openImmersion returns true, the toolbar is registered as the title bar for the
        // immersive layout.
        getImmersion().setTitleBar(toolbar, true);
    }

    private void initTitle() {
        mToolbarTitle.setText("次卡内容");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_card_content_list;
    }

    @NonNull
    @Override
    public CardContentListPresenter createPresenter() {
        return new CardContentListPresenter(this);
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, cardId is null and that null is passed on every request and
            // on the apply-store route.
            cardId = intent.getStringExtra("CARD_ID");
        }
        // The first load is a refresh, so it replaces the list rather than appending to it.
        getPresenter().loadCardCanUseServiceList(true, cardId);
    }

    private void initRecycView() {
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new CardContentListAdapter(this);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.openLoadAnimation();// 动画
        mRecy.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadCardCanUseServiceList(false, cardId);
            }
        }, mRecy);
        mainLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadCardCanUseServiceList(true, cardId);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityRouter.openStoreServiceDetail(CardContentListActivity.this, mAdapter.getData().get(position).getServiceId());
            }
        });
        // Fires only for child views registered through addOnClickListener in
        // CardContentListAdapter, which registers only the shop text view.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityRouter.openCardApplyStore(CardContentListActivity.this, cardId, mAdapter.getData().get(position).getServiceId(), mAdapter.getData().get(position).getServiceName());
            }
        });
    }

    @Override
    public void getCardDetailData(CardDetailBean bean) {

    }

    @Override
    public void error(String errorStr) {
        // Only shows the empty layout and, unlike the empty-result path, leaves the refresh state
        // alone.
        mAdapter.setEmptyView(R.layout.custom_page_empty);
    }

    @Override
    public void getCardCanUseServiceList(boolean isReflush, CardContentListBean bean) {
        if (isReflush) {
            mainLayout.finishRefresh(true);
            mAdapter.setNewData(bean.getCardCanUseServiceList());
        } else {
            mAdapter.addData(bean.getCardCanUseServiceList());
        }
        // Passes the parsed total and 10 to the base class's checkLoadMore along with the flag and
        // adapter.
        checkLoadMore(isReflush, mAdapter, NumberUtils.toInt(bean.getTotal()), 10);
        // Tested after replacing or appending, so an empty refresh ends the refresh twice, first
        // with true and then with false.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setEmptyView(R.layout.custom_page_empty);
            mainLayout.finishRefresh(false);
        }
    }
}

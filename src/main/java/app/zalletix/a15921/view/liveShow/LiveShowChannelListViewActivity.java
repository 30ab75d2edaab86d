/*
 * Lists the shop's live shows page by page and opens the one tapped. initData loads page 1. Each
 * load-more request raises mPageIndex and loads the next page. The HTTP callback reads the same
 * mPageIndex: page 1 replaces the list, later pages are appended. The callback ends paging once
 * the list holds the reported total. On failure it steps mPageIndex back, so a retry asks for the
 * same page. A tap chooses live play, playback or the show's own screen by its status, and the
 * list rows use the same status rule.
 */
package app.zalletix.a15921.view.liveShow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.liveShow.LiveShowBean;
import app.zalletix.a15921.presenter.liveShow.LiveShowNavigator;
import app.zalletix.a15921.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.a15921.view.RealBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

/**
 * The live shows of the shop (EasySupport.GetLiveChannelList), page by page: a show on air is played live, a past one
 * as its recording, an announced one opens its trailer.
 */
public class LiveShowChannelListViewActivity extends RealBaseActivity {
    /**
     * Any status other than these two is treated as a show that has not started.
     */
    static final String STATUS_ON_AIR = "3";
    static final String STATUS_RECORDED = "4";

    private LiveShowAdapter mAdapter;
    private LiveShowPlayPresenter mPlayPresenter;
    /**
     * Pages count from 1, and the callbacks test this value to choose between replacing and
     * appending.
     */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_live_show_list, 0);
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("直播");
        toolbar.setNavigationIcon(R.drawable.ic_black_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Created here, before any tap can reach openShow.
        mPlayPresenter = new LiveShowPlayPresenter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.live_show_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LiveShowAdapter();
        // This sets the adapter on the list, and the load-more listener below is tied to the same
        // list.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openShow(mAdapter.getItem(position));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index is raised before the request so the next page is asked for, and
                // onError lowers it again.
                mPageIndex++;
                loadShows();
            }
        }, recyclerView);
    }

    @Override
    public void initData() {
        loadShows();
    }

    private void openShow(LiveShowBean.LiveShowModularData show) {
        // The constant is on the left, so a null status falls through to the last branch.
        if (STATUS_ON_AIR.equals(show.getLiveStatus())) {
            mPlayPresenter.startLive(show.getLiveId());
        } else if (STATUS_RECORDED.equals(show.getLiveStatus())) {
            mPlayPresenter.startPlayback(show.getLiveId());
        } else {
            LiveShowNavigator.create(this, show.getLiveId()).start();
        }
    }

    private void loadShows() {
        // The callback's second argument is true only for the first page.
        EasySupportApi.getInstance().getLiveChannelList(AppSession.getCustomerId(), mPageIndex, new HttpCallback(this, mPageIndex == 1) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                List<LiveShowBean.LiveShowModularData> shows = JsonUtils.getInstance().listFromJson(
                        response.getString("liveChannelList"), LiveShowBean.LiveShowModularData.class);
                if (mPageIndex == 1) {
                    mAdapter.setNewData(shows);
                } else {
                    mAdapter.addData(shows);
                }
                // For example, with 10 shows per page and a total of 25, pages 1 and 2 leave 10
                // and 20 shows, so loading goes on. Page 3 brings the list to 25 and ends paging.
                if (mAdapter.getData().size() >= response.getTotal()) {
                    // True on the first page hides the end row, so a list that fits on one page
                    // shows no "no more" row.
                    mAdapter.loadMoreEnd(mPageIndex == 1);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int statusCode) {
                // The first page is never stepped below 1. A later page steps back so a retry
                // fetches the same page.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                // The fail row lets a tap retry the load.
                mAdapter.loadMoreFail();
            }
        });
    }

    /** A show: picture, title, anchor and its status (on air, recorded, or when it starts). */
    static class LiveShowAdapter extends BaseQuickAdapter<LiveShowBean.LiveShowModularData, BaseViewHolder> {

        LiveShowAdapter() {
            super(R.layout.item_live_show);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveShowBean.LiveShowModularData item) {
            // The placeholder picture shows until the show's picture loads.
            ImageLoader.getInstance().loadImage(item.getLivePicUrl(),
                    R.drawable.list_loading_special_banner, (ImageView) helper.getView(R.id.item_live_show_pic_iv));
            helper.setText(R.id.item_live_show_title_tv, item.getLiveTitle());
            helper.setText(R.id.item_live_show_anchor_tv, item.getAnchorNick());
            // On air and recorded shows get fixed labels. Any other show gets a fixed label
            // followed by its start time.
            String status;
            if (STATUS_ON_AIR.equals(item.getLiveStatus())) {
                status = "直播中";
            } else if (STATUS_RECORDED.equals(item.getLiveStatus())) {
                status = "回放";
            } else {
                status = "开播时间：" + item.getStartTime();
            }
            helper.setText(R.id.item_live_show_status_tv, status);
        }
    }
}

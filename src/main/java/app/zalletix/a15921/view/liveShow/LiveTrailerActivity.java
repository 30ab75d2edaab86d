/*
 * Picks one of two layouts at start. With a show in the extras it fills the single-show panel;
 * without one it pages the announced shows into a list. Both routes end in remind, which submits
 * the reminder for a show id and then marks the tapped text view as set. The list keeps its page
 * in mPageIndex, which the load-more listener, the request and its error handler share: the page
 * is raised before a request and lowered again when a later page fails.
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
import app.zalletix.a15921.model.javabean.liveShow.LiveBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveShowBean;
import app.zalletix.a15921.view.RealBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

/**
 * The trailer of a live show: the show passed as extra "LiveBean" (picture, title, anchor, start time) or, without
 * one, the shows announced (EasySupport.GetLiveAdvanceNoticeList); each can be asked to remind the customer when it
 * starts (EasySupport.SubmitLiveAdvanceNoticePush).
 */
public class LiveTrailerActivity extends RealBaseActivity {
    /** The kind of notice asked: a reminder when the show starts. */
    private static final int NOTICE_REMIND = 1;

    /**
     * Set only on the list route; the single-show route leaves it null and never reaches the code
     * that reads it.
     */
    private TrailerAdapter mAdapter;
    /**
     * Page of the list last asked for, starting at 1; page 1 replaces the rows and later pages
     * append to them.
     */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_live_trailer, 0);
    }

    @Override
    public void initView() {
        // The toolbar's back arrow closes the page with the framework's finishing animation.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("直播预告");
        toolbar.setNavigationIcon(R.drawable.ic_black_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    @Override
    public void initData() {
        // The extra decides the layout: a show passed in gives the single panel, no extra gives
        // the paged list.
        LiveBean bean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        if (bean != null) {
            showTrailer(bean);
        } else {
            showTrailerList();
        }
    }

    /**
     * Hides the list and fills the panel from the bean; the remind button uses the bean's live id.
     */
    private void showTrailer(final LiveBean bean) {
        findViewById(R.id.live_trailer_rv).setVisibility(View.GONE);
        findViewById(R.id.live_trailer_show_ll).setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(bean.getLivePicUrl(), R.drawable.list_loading_special_banner,
                (ImageView) findViewById(R.id.live_trailer_pic_iv));
        ((TextView) findViewById(R.id.live_trailer_title_tv)).setText(bean.getLiveTitle());
        ((TextView) findViewById(R.id.live_trailer_anchor_tv)).setText(bean.getAnchorNick());
        ((TextView) findViewById(R.id.live_trailer_time_tv)).setText("开播时间：" + bean.getStartTime());
        // Kept final so the click handler can hand this same view to remind, which relabels and
        // disables it on success.
        final TextView remindTv = (TextView) findViewById(R.id.live_trailer_remind_tv);
        remindTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remind(bean.getLiveId(), remindTv);
            }
        });
    }

    /**
     * Hides the single panel, binds a new adapter to the list and asks for page 1.
     */
    private void showTrailerList() {
        findViewById(R.id.live_trailer_show_ll).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.live_trailer_rv);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TrailerAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come only from the remind view registered in convert, so the
                // clicked view is that TextView and the row gives the live id.
                remind(mAdapter.getItem(position).getLiveId(), (TextView) view);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                mPageIndex++;
                loadTrailers();
            }
        }, recyclerView);
        loadTrailers();
    }

    private void loadTrailers() {
        // Sends the customer id with the current page; the response carries the page's shows and
        // the total count.
        EasySupportApi.getInstance().getLiveAdvanceNoticeList(AppSession.getCustomerId(), mPageIndex, new HttpCallback(this, mPageIndex == 1) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                List<LiveShowBean.LiveShowModularData> shows = JsonUtils.getInstance().listFromJson(
                        response.getString("liveAdvanceNoticeList"), LiveShowBean.LiveShowModularData.class);
                // Page 1 replaces any rows, so a reload does not stack duplicates; later pages
                // append.
                if (mPageIndex == 1) {
                    mAdapter.setNewData(shows);
                } else {
                    mAdapter.addData(shows);
                }
                // Ends paging once the rows reach the total. For example, a total of 12 with 12
                // rows shown ends at once, and passes true because only page 1 was loaded.
                if (mAdapter.getData().size() >= response.getTotal()) {
                    mAdapter.loadMoreEnd(mPageIndex == 1);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int statusCode) {
                // Undoes the increment from the load-more listener so a retry asks for the same
                // page; page 1 stays at 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    /** Asks to be reminded when the show starts; the button then says so. */
    private void remind(String liveId, final TextView remindTv) {
        EasySupportApi.getInstance().submitLiveAdvanceNoticePush(liveId, NOTICE_REMIND, new HttpCallback(this, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                // After success the button is relabelled and disabled, so the same show cannot be
                // asked twice from this view.
                remindTv.setText("已设置提醒");
                remindTv.setEnabled(false);
                // Shows the server's message when it is non-empty, else a default text.
                showToast(response.getMessage().length() > 0 ? response.getMessage() : "开播前将提醒您");
            }
        });
    }

    /** An announced show: picture, title, start time and its remind button. */
    static class TrailerAdapter extends BaseQuickAdapter<LiveShowBean.LiveShowModularData, BaseViewHolder> {

        /**
         * Each row inflates item_live_trailer.
         */
        TrailerAdapter() {
            super(R.layout.item_live_trailer);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveShowBean.LiveShowModularData item) {
            ImageLoader.getInstance().loadImage(item.getLivePicUrl(), R.drawable.list_loading_special_banner,
                    (ImageView) helper.getView(R.id.item_live_trailer_pic_iv));
            helper.setText(R.id.item_live_trailer_title_tv, item.getLiveTitle());
            helper.setText(R.id.item_live_trailer_time_tv, "开播时间：" + item.getStartTime());
            // Registers the remind view for child clicks, which showTrailerList handles.
            helper.addOnClickListener(R.id.item_live_trailer_remind_tv);
        }
    }
}

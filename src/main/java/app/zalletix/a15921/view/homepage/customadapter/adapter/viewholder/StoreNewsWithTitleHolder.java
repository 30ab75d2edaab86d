/*
 * Shows a home-page module made of a header (an optional icon and title) and a vertical list of at
 * most five news rows. bindData reads the module's InfoBean and sets up the header. It then cuts
 * the item list down to MAX_SHOW_COUNT and hands it to the inner StoreAdapter, but only when
 * something shown would change. The adapter binds each row, routes row clicks to a web page
 * through ActivityRouter, and on the last row can show a "more" label that opens
 * ActivityNewsActivity. The adapter's click handlers read the holder's info field, so bindData
 * must have run before any click.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.customizedView.InfoBean;
import app.zalletix.a15921.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15921.view.homepage.ActivityNewsActivity;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 资讯列表带PIC
 */

public class StoreNewsWithTitleHolder {
    /**
     * Upper limit on rows; with an itemTotal of 8, only the first 5 items are shown and hasMore
     * becomes true.
     */
    private static final int MAX_SHOW_COUNT = 5;
    private Context context;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;
    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;
    StoreAdapter adapter;
    private InfoBean info;
    private boolean hasMore;

    /**
     * Binds the header views and creates one StoreAdapter that is reused by every later bindData
     * call; the nested list is made non-focusable so it does not take focus from its parent.
     */
    public StoreNewsWithTitleHolder(View view) {
        this.context = view.getContext();
        ButterKnife.bind(this, view);

        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclView.setHasFixedSize(true);
    }

    /**
     * The type argument is stored on the adapter as pageType and later sent as the "type" extra
     * when the full news list is opened.
     */
    public void bindData(BaseDataBean<InfoBean> dataBean, int type) {
        this.info = dataBean.getData();
        if (!StringUtils2.isEmpty(info.getModularIcon())) {
            moduleIconIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(info.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        } else {
            moduleIconIv.setVisibility(View.GONE);
        }
        moduleMoreTv.setVisibility(View.GONE);

        if (!StringUtils2.isEmpty(info.getModularTitle())) {
            moduleTitleTv.setText(info.getModularTitle());
            // The title's start margin leaves room for the icon: 36dp when an icon is present,
            // 15dp when it is not.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(moduleTitleTv.getLayoutParams());
            if (StringUtils2.isEmpty(info.getModularIcon())) {
                layoutParams.setMarginStart(DensityUtils.dp2px(context, 15));
            } else {
                layoutParams.setMarginStart(DensityUtils.dp2px(context, 36));
            }
            moduleTitleTv.setLayoutParams(layoutParams);
        }
        // The header row is hidden only when both the icon and the title are empty; if either one
        // exists, the header stays visible.
        if (StringUtils2.isEmpty(info.getModularIcon()) && StringUtils2.isEmpty(info.getModularTitle())) {
            moduleHeadRl.setVisibility(View.GONE);
        } else {
            moduleHeadRl.setVisibility(View.VISIBLE);
        }

        List<InfoItemBean> temp = new ArrayList<>();
        // The choice goes by getItemTotal(), not by the list's size; above the limit, the loop
        // reads indexes 0 to 4, so the list must then hold at least five entries.
        if (info.getItemTotal() <= MAX_SHOW_COUNT) {
            temp.addAll(info.getModularDataList());
            hasMore = false;
        } else {
            hasMore = true;
            for (int i = 0; i < MAX_SHOW_COUNT; i++) {
                temp.add(info.getModularDataList().get(i));
            }
        }
        // Refreshes only when the count, the items (compared element by element through
        // List.equals), the type, the more flag or the module id differ, which avoids a full
        // redraw when the same module is bound again.
        if (adapter.getItemCount() != temp.size() || !temp.equals(adapter.data) || adapter.pageType != type
                || adapter.showMore != hasMore || !TextUtils.equals(adapter.id, info.getModularId())) {
            adapter.setData(temp, type, hasMore, info.getModularId());
        }
    }

    interface IViewHolderClicks {
        void onItemClick(int position);
    }

    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<InfoItemBean> data;
        private String id;
        private int pageType;
        private boolean showMore;

        /**
         * Replaces the list reference and redraws every row; the id, type and flag are kept so
         * bindData can compare them on the next bind.
         */
        public void setData(List<InfoItemBean> data, int type, boolean showMore, String id) {
            this.data = data;
            this.id = id;
            this.pageType = type;
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        public List<InfoItemBean> getData() {
            return data;
        }

        /**
         * Returns null for a missing list, an out-of-range position or a null entry, instead of
         * throwing.
         */
        public InfoItemBean getItem(int position) {
            return data != null && data.size() > position && data.get(position) != null ? data.get(position) : null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row click looks up the position in info's full module list; for the first five
            // rows this gives the same item the adapter shows.
            return new MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    item_custom_page_info_with_title_item, parent, false), new StoreNewsWithSmallPicHolder.IViewHolderClicks() {
                @Override
                public void onItemClick(int position) {
                    ActivityRouter.openWebPage(App.getContext(), info.getModularDataList().get(position).getItemWikipediaId());
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // The position is written as the click layout's tag, so a recycled holder always
            // reports the row it currently shows.
            InfoItemBean item = data.get(position);
            MViewHolder holder = (MViewHolder) viewHolder;
            holder.setTag(position);
            ImageView imageView = holder.picIv;
            if (!StringUtils2.isEmpty(item.getPicUrl())) {
                ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, imageView);
            }
            if (!StringUtils2.isEmpty(item.getTitle())) {
                holder.titleTv.setText(item.getTitle());
            }
            // For "guiderActivity" items, status "1" shows the status icon and "0" or "2" hide it;
            // any other status leaves the visibility as it was.
            if (!StringUtils2.isEmpty(item.getActiveStatus()) && !StringUtils2.isEmpty(item.getType())) {
                if (item.getType().equals("guiderActivity")) {
                    if (item.getActiveStatus().equals("0")) {
                        holder.activityStatusIv.setVisibility(View.GONE);
                    } else if (item.getActiveStatus().equals("1")) {
                        holder.activityStatusIv.setVisibility(View.VISIBLE);
                    } else if (item.getActiveStatus().equals("2")) {
                        holder.activityStatusIv.setVisibility(View.GONE);
                    }
                }
            }

            // The item type selects the status icon image. Activity rows also get a date range
            // built from the text before the first space of each time, so a start time of "A B"
            // contributes only "A".
            if (!StringUtils2.isEmpty(item.getType())) {
                if (item.getType().equals("guiderActivity")) {
                    holder.activityStatusIv.setImageResource(R.drawable.ic_activity);
                    if (!StringUtils2.isEmpty(item.getStartTime()) && !StringUtils2.isEmpty(item.getEndTime())) {
                        holder.subtitleTv.setText("活动时间：" + item.getStartTime().split(" ")[0] + " 至 " + item.getEndTime().split(" ")[0]);
                        holder.subtitleTv.setVisibility(View.VISIBLE);
                    }
                } else if (item.getType().equals("guiderNew")) {
                    holder.activityStatusIv.setImageResource(R.drawable.ic_special);
                    if (!StringUtils2.isEmpty(item.getCreated())) {
                        holder.subtitleTv.setVisibility(View.GONE);
                    }
                } else if (item.getType().equals("guiderKnowledge")) {
                    holder.activityStatusIv.setImageResource(R.drawable.ic_info);
                    if (!StringUtils2.isEmpty(item.getCreated())) {
                        holder.subtitleTv.setVisibility(View.GONE);
                    }
                }
            }
            // Only the last row can show the more label. The click stream is subscribed on each
            // bind, and throttleFirst(500 ms) ignores further taps that come within half a second
            // of the first.
            if (position == getItemCount() - 1) {
                if (showMore) {
                    holder.tvShowmore.setVisibility(View.VISIBLE);
                    RxView.clicks(holder.tvShowmore)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    openNewsList(aVoid);
                                }

                                public void openNewsList(Void aVoid) {
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from the application context rather than from an
                                    // Activity; pageType is sent as a String.
                                    Intent intent = new Intent(App.getContext(), ActivityNewsActivity.class);
                                    intent.putExtra("id", info.getModularId());
                                    intent.putExtra("type", String.valueOf(pageType));
                                    intent.putExtra("modularTitle", info.getModularTitle());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    App.getContext().startActivity(intent);
                                }
                            });
                }

            } else {
                holder.tvShowmore.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Row ids are simply positions, so they follow the row's index rather than the item shown.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.click_layout)
            View clickLayout;
            @Bind(R.id.activity_status_iv)
            ImageView activityStatusIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.subtitle_tv)
            TextView subtitleTv;
            @Bind(R.id.line)
            View line;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            /**
             * Callback given at creation; it receives the tagged position when the click layout is
             * tapped.
             */
            StoreNewsWithSmallPicHolder.IViewHolderClicks click;

            MViewHolder(View itemView,
                        StoreNewsWithSmallPicHolder.IViewHolderClicks viewHolderClicks) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                click = viewHolderClicks;
            }

            /**
             * Called from every onBindViewHolder so the tag always matches the current position;
             * onViewClicked casts it back to Integer.
             */
            public void setTag(int position) {
                clickLayout.setTag(position);
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                click.onItemClick((Integer) clickLayout.getTag());
            }
        }
    }
}

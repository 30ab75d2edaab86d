/*
 * Shows one home-page news module as a header and a vertical list of at most five items. The
 * constructor binds the views with ButterKnife and attaches an inner adapter. bindData fills the
 * header from the module's InfoBean and copies up to five items. It hands them to the adapter only
 * when something differs from what the adapter holds. Tapping a row opens a web page for that
 * item, and the last row can show a link that starts ActivityNewsActivity with the module id, page
 * type and title.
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
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class StoreNewsWithSmallPicHolder {
    private Context context;
    private StoreAdapter adapter;
    /**
     * Set by bindData to true only when the module's item total exceeds five; passed to the
     * adapter as its showMore flag.
     */
    private boolean hasMore;

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;

    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;

    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;

    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;

    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;
    /**
     * The module from the latest bindData call; the show-more click reads its title when tapped,
     * not when bound.
     */
    InfoBean moduleInfo;

    public StoreNewsWithSmallPicHolder(View parentView) {
        context = parentView.getContext();
        ButterKnife.bind(this, parentView);

        // Keeps the nested list from taking focus.
        mRecyclView.setFocusable(false);

        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        // Tells the RecyclerView that changes to its content do not change its own size.
        mRecyclView.setHasFixedSize(true);
    }

    public void bindData(BaseDataBean<InfoBean> mCustomDataOfIndex, int pageType) {
        moduleInfo = mCustomDataOfIndex.getData();
        // The header's more link is always hidden; the show-more entry lives on the list's last
        // row instead.
        mModuleMoreTv.setVisibility(View.GONE);
        if (!StringUtils2.isEmpty(moduleInfo.getModularIcon())) {
            ImageLoader.getInstance().loadImage(moduleInfo.getModularIcon(), R.drawable.list_loading_goods2, mModuleIconIv);
        }

        if (!StringUtils2.isEmpty(moduleInfo.getModularTitle())) {
            mModuleTitleTv.setText(moduleInfo.getModularTitle());
        } else {
            // With no title the whole header row, icon included, is hidden.
            mModuleHeadRl.setVisibility(View.GONE);
        }

        // At most five items are shown; more than that enables the "show more" entry
        List<InfoItemBean> data = new ArrayList<>();
        // The check uses getItemTotal, not the list size. With a total of 3, every entry of the
        // list is copied and hasMore is false. With a total of 8, the first five entries are
        // copied, so the list must then hold at least five.
        if (moduleInfo.getItemTotal() <= 5) {
            for (int i = 0; i < moduleInfo.getModularDataList().size(); i++) {
                data.add(moduleInfo.getModularDataList().get(i));
            }
            hasMore = false;
        } else {
            hasMore = true;
            for (int i = 0; i < 5; i++) {
                data.add(moduleInfo.getModularDataList().get(i));
            }
        }
        // Skips notifyDataSetChanged when the rows and flags already match. TextUtils.equals
        // treats two null ids as equal. Before the first setData, adapter.data is null, so
        // data.equals(null) is false and setData runs.
        if (adapter.getItemCount() != data.size() || !data.equals(adapter.data) || adapter.pageType != pageType
                || adapter.showMore != hasMore || !TextUtils.equals(adapter.id, moduleInfo.getModularId())) {
            adapter.setData(data, pageType, hasMore, moduleInfo.getModularId());
        }
    }


    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<InfoItemBean> data;
        private int pageType;
        private String id;
        private boolean showMore;

        /**
         * Keeps the given list by reference and redraws every row.
         */
        public void setData(List<InfoItemBean> data, int pageType, boolean showMore, String id) {
            this.data = data;
            this.id = id;
            this.pageType = pageType;
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_small_pic_item, parent, false);
            // The callback looks up data at click time, using the position stored in the row's
            // tag.
            return new MViewHolder(view, new IViewHolderClicks() {
                @Override
                public void onItemClick(int position) {
                    ActivityRouter.openWebPage(App.getContext(), data.get(position).getItemWikipediaId());
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoItemBean item = data.get(position);
            MViewHolder viewHolder = (MViewHolder) holder;
            // Stores the position in the click layout's tag; onViewClicked reads it back.
            viewHolder.setTag(position);

            if (!StringUtils2.isEmpty(item.getPicUrl())) {
                ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, viewHolder.picIv);
            }
            if (!StringUtils2.isEmpty(item.getTitle())) {
                viewHolder.titleTv.setText(item.getTitle());
            }
            if (!StringUtils2.isEmpty(item.getSummary())) {
                viewHolder.contentTv.setText(item.getSummary());
            }
            // Only the last row can show the link. For example, 8 items give rows 0 to 4, and only
            // row 4 shows it while showMore is true.
            if (position == getItemCount()-1) {
                if (showMore) {
                    viewHolder.tvShowmore.setVisibility(View.VISIBLE);
                    // throttleFirst passes the first tap and drops further taps for the next 500
                    // ms.
                    RxView.clicks(viewHolder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    Intent intent = new Intent(App.getContext(), ActivityNewsActivity.class);
                                    intent.putExtra("id", id);
                                    // The page type is passed as a String, not an int.
                                    intent.putExtra("type", String.valueOf(pageType));
                                    intent.putExtra("modularTitle", moduleInfo.getModularTitle());
                                    // NEW_TASK is set because the activity is started from the
                                    // application context rather than from an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    App.getContext().startActivity(intent);
                                }
                            });
                }
            } else {
                viewHolder.tvShowmore.setVisibility(View.GONE);
            }
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the row position.
            return position;
        }

        @Override
        public int getItemCount() {
            // Before any setData the list is null, which gives zero rows.
            return data != null ? data.size() : 0;
        }

        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.content_tv)
            TextView contentTv;
            @Bind(R.id.line)
            View line;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            @Bind(R.id.click_layout)
            View clickLayout;

            IViewHolderClicks click;

            MViewHolder(View itemView, IViewHolderClicks click) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.click = click;
            }

            public void setTag(int position) {
                clickLayout.setTag(position);
            }

            /**
             * Unboxes the Integer tag that setTag stored during onBindViewHolder.
             */
            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                click.onItemClick((Integer) clickLayout.getTag());
            }
        }
    }

    /**
     * Passes a row's tapped position from MViewHolder back to the adapter that created it.
     */
    interface IViewHolderClicks {
        void onItemClick(int position);
    }
}

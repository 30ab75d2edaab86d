/*
 * Shows one home-page module: a header with icon, title and a "more" label, above a full-height
 * list of live shows. The constructor binds the views, installs the list adapter, the row click
 * handling and the header click, so it must run before bindData. bindData fills the shared
 * modularDataList, which ListAdapter reads for every row, and refreshes the header from the same
 * bean. Each row's click either opens the show through LiveShowNavigator or, through the list's
 * item listener, asks LiveShowPlayPresenter to start a live stream or a playback depending on the
 * live status code.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.model.javabean.liveShow.LiveShowBean;
import app.zalletix.a15921.presenter.liveShow.LiveShowNavigator;
import app.zalletix.a15921.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.liveShow.LiveShowChannelListViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.anim.AnimationHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Holds the module's bound views plus the data and helpers that the inner adapter and the click
 * listeners share.
 */
public class LiveShowListViewHolder {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.live_show_list_view)
    ExactlyListView mLiveShowListView;

    /**
     * Header bean from the last bindData call; kept as a field so the header always shows the most
     * recently bound module.
     */
    private LiveShowBean liveShowData;
    /**
     * Built from the content view's context, so that context must be an Activity or the
     * constructor throws ClassCastException.
     */
    private LiveShowPlayPresenter playPresenter;

    private Context context;
    private ListAdapter listAdapter;
    private LayoutInflater inflater;

    public LiveShowListViewHolder(View contentView) {

        context = contentView.getContext();
        inflater = LayoutInflater.from(context);
        playPresenter = new LiveShowPlayPresenter((Activity) context);

        ButterKnife.bind(this, contentView);

        listAdapter = new ListAdapter();

        mLiveShowListView.setAdapter(listAdapter);
        mLiveShowListView.setFastScrollEnabled(false);
        mLiveShowListView.setFocusable(false);
        mLiveShowListView.invalidate();

        // Only status "3" starts a live stream and "4" starts a playback; a null model or status,
        // "1", "2", "5" and any other code do nothing.
        mLiveShowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveShowBean.LiveShowModularData model = (LiveShowBean.LiveShowModularData) listAdapter.getItem(position);
                if (model == null || model.getLiveStatus() == null || model.getLiveStatus().equals("1") || model.getLiveStatus().equals("2")) {
                    return;
                }

                if (model.getLiveStatus().equals("3")) {
                    playPresenter.startLive(model.getLiveId());
                } else if (model.getLiveStatus().equals("4")) {
                    playPresenter.startPlayback(model.getLiveId());
                } else if (model.getLiveStatus().equals("5")) {
                    return;
                }
            }
        });

        initHeadClick();

    }


    /**
     * The rows shown by ListAdapter; bindData clears and refills this same instance, so the
     * adapter never needs a new list reference.
     */
    private List<LiveShowBean.LiveShowModularData> modularDataList = new ArrayList<>();

    /**
     * True only when the view, its adapter and at least one row all exist, so callers can tell an
     * empty module from a filled one.
     */
    public boolean hasListData() {
        if (mLiveShowListView != null && mLiveShowListView.getAdapter() != null
                && mLiveShowListView.getAdapter().getCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Replaces every row with the new module's list before notifying the adapter; addAll needs a
     * non-null list and getData() must be non-null.
     */
    public void bindData(BaseDataBean<LiveShowBean> baseDataBean) {
        modularDataList.clear();
        modularDataList.addAll(baseDataBean.getData().getModularDataList());
        listAdapter.notifyDataSetChanged();

        // 设置头部数据
        liveShowData = baseDataBean.getData();

        // An empty icon or title leaves the header's previous icon or text in place rather than
        // clearing it.
        if (!StringUtils2.isEmpty(liveShowData.getModularIcon())) {
            ImageLoader.getInstance().loadImage(liveShowData.getModularIcon(), mModuleIconIv);
        }
        if (!StringUtils2.isEmpty(liveShowData.getModularTitle())) {
            mModuleTitleTv.setText(liveShowData.getModularTitle());
        }
        mModuleMoreTv.setText("进入频道");
    }

    /**
     * Adapter over modularDataList; getItem(position) is what the row click listener casts to
     * LiveShowModularData.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return modularDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return modularDataList != null ? modularDataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        public void setData(List<LiveShowBean.LiveShowModularData> liveShowModularDatas) {
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            //using a viewHolder to boost up the listview performance
            final ViewHolder holder;

            // A recycled convertView already carries its ViewHolder as its tag, set in the
            // ViewHolder constructor, so only new rows are inflated and bound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_custom_page_live_show_item_1, null);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final LiveShowBean.LiveShowModularData modularData = modularDataList.get(position);
            // Both corner backgrounds are applied again on every bind, with radii converted from 2
            // dp and 5 dp to pixels.
            ButtonStyler.getInstance().setCornerBackground(holder.liveShowItemLl, DensityUtils.dip2px(context, 2), Color.parseColor("#f1f1f1"));
            ButtonStyler.getInstance().setCornerBackground(holder.playStatusLl, DensityUtils.dip2px(context, 5), Color.parseColor("#B2000000"));

            if (!StringUtils2.isEmpty(modularData.getLivePicUrl())) {
                ImageLoader.getInstance().loadCustomRoundImage(modularData.getLivePicUrl(), 2, R.drawable.list_loading_special_banner, RoundedCornersTransformation.CornerType.LEFT, holder.liveShowPicIv);

            }
            if (!StringUtils2.isEmpty(modularData.getAnchorLogoUrl())) {
                ImageLoader.getInstance().loadCircleImage(modularData.getAnchorLogoUrl(), holder.anchorIv);
            }
            // Title and nickname are cleared when empty, so a recycled row never keeps the
            // previous show's text.
            if (!StringUtils2.isEmpty(modularData.getLiveTitle())) {
                holder.liveShowTitleTv.setText(modularData.getLiveTitle());
            } else {
                holder.liveShowTitleTv.setText("");
            }

            if (!StringUtils2.isEmpty(modularData.getAnchorNick())) {
                holder.liveShowNickNameTv.setText(modularData.getAnchorNick());
            } else {
                holder.liveShowNickNameTv.setText("");

            }

            if (!StringUtils2.isEmpty(modularData.getAudienceNum())) {
                holder.lookNumTv.setText(modularData.getAudienceNum() + "观看");
            }

            // Status drives the row's badge: "2" shows the start time, "3" an animated live icon
            // labelled as live, "4" a playback icon with getLiveHour as its text; "1" and "5"
            // change nothing here.
            if (!StringUtils2.isEmpty(modularData.getLiveStatus())) {
                if (modularData.getLiveStatus().equals("1")) {

                } else if (modularData.getLiveStatus().equals("2")) {
                    holder.playTimeTv.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isEmpty(modularData.getStartTime())) {
                        LogUtils.e(modularData.getStartTime());
                        // Reformats the start time from the "yyyy-MM-dd HH:mm:ss" pattern to
                        // "MM-dd HH:mm" and shows it after a start-time label.
                        holder.playTimeTv.setText("开播时间：" + StringUtils2.formatDate(modularData.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
                    }
                } else if (modularData.getLiveStatus().equals("3")) {//直播中
                    holder.liveShowStatusIv.setImageResource(R.drawable.ic_live_show_ing);
                    holder.liveShowStatusTextTv.setText("直播中");
                    AnimationHelper.startAnimation(holder.liveShowStatusIv);
                } else if (modularData.getLiveStatus().equals("4")) {
                    holder.liveShowStatusIv.setImageResource(R.drawable.ic_playback);
                    holder.liveShowStatusTextTv.setText(modularData.getLiveHour());
                } else if (modularData.getLiveStatus().equals("5")) {

                }

                // Live and playback rows show the viewer count and the status badge and hide the
                // start time; every other non-empty status does the reverse.
                if (modularData.getLiveStatus().equals("3") || modularData.getLiveStatus().equals("4")) {
                    holder.lookNumTv.setVisibility(View.VISIBLE);
                    holder.playStatusLl.setVisibility(View.VISIBLE);
                    holder.playTimeTv.setVisibility(View.GONE);
                } else {
                    holder.lookNumTv.setVisibility(View.GONE);
                    holder.playStatusLl.setVisibility(View.GONE);
                    holder.playTimeTv.setVisibility(View.VISIBLE);
                }
            }


            // Subscribes on every getView, even for recycled rows, and keeps only the first click
            // within each one-second window; the live id is turned into a string by appending "".
            RxView.clicks(holder.liveShowItemLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    LiveShowNavigator.create(parent.getContext(), modularData.getLiveId() + "").start();
                }
            });
            return convertView;
        }


        class ViewHolder {
            @Bind(R.id.live_show_pic_iv)
            ImageView liveShowPicIv;
            @Bind(R.id.live_show_status_iv)
            ImageView liveShowStatusIv;
            @Bind(R.id.live_show_status_text_tv)
            TextView liveShowStatusTextTv;
            @Bind(R.id.look_num_tv)
            TextView lookNumTv;
            @Bind(R.id.live_show_title_tv)
            TextView liveShowTitleTv;
            @Bind(R.id.anchor_iv)
            ImageView anchorIv;
            @Bind(R.id.live_show_nick_name_tv)
            TextView liveShowNickNameTv;
            @Bind(R.id.play_time_tv)
            TextView playTimeTv;
            @Bind(R.id.play_status_ll)
            LinearLayout playStatusLl;
            @Bind(R.id.live_show_item_ll)
            LinearLayout liveShowItemLl;

            /**
             * Stores itself as the item view's tag so getView can fetch it again when the row is
             * recycled.
             */
            ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
                itemView.setTag(this);
            }
        }
    }

    /**
     * Keeps only the first header click per second and handles it on the main thread, opening the
     * channel list screen.
     */
    public void initHeadClick() {
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startChannelList();
            }

            public void startChannelList() {
                Intent intent = new Intent(context, LiveShowChannelListViewActivity.class);
                // A BaseActivity is started through its own two-argument startActivity with false;
                // any other context uses the plain Android call.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivity(intent, false);
                } else {
                    context.startActivity(intent);
                }

            }
        });
    }
}

/*
 * Shows one home-page video module inside a RecyclerView list. setData fills the title and cover
 * from the first list entry. If the live account is unavailable it shows an error tip; otherwise
 * it sets up the VideoLayout to loop, restart on completion and play when tapped. Going full
 * screen posts two EventBus events, opens VideoMaxActivity and detaches the TextureView. When the
 * view is handed back through FullScreenCallback, fullScreenCallbackBiz reattaches it and stops
 * playback. Each play posts a VideoPlayEvent naming this holder.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.FullScreenCallbackEvent;
import app.zalletix.a15921.model.event.FullScreenVideoEvent;
import app.zalletix.a15921.model.event.VideoPlayEvent;
import app.zalletix.a15921.model.javabean.video.VideoModularItemBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.video.MediaController;
import app.zalletix.a15921.view.video.OnCoverImageClickListener;
import app.zalletix.a15921.view.video.OnFullScreenListener;
import app.zalletix.a15921.view.video.VideoLayout;
import app.zalletix.a15921.view.video.VideoMaxActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe :视频模块Holder
 */

public class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed to the VideoLayout in setData so the play icon is shown over the cover.
     */
    private static final boolean IS_SHOW_PLAY_ICON = true;

    /**
     * Passed to the VideoLayout in setData to turn on looping.
     */
    private static final boolean IS_LOOPING = true;

    /**
     * Used by setData when the module title is null or empty.
     */
    private static final String DEFAULT_TITLE = "视频推荐";

    @Bind(R.id.module_icon_iv)
    ImageView mIvIcon;

    @Bind(R.id.module_title_tv)
    TextView mTvTitle;

    @Bind(R.id.video_modular_video_layout)
    VideoLayout mVlMain;

    @Bind(R.id.jiantou)
    ImageView mIvMoreArrow;

    @Bind(R.id.video_container_fl)
    FrameLayout mFlVideoContainer;

    @Bind(R.id.tv_io_error)
    TextView mTvErrorTip;

    @Bind(R.id.cover_stop_play)
    ImageView mIvCoverStopAndPlay;

    @Bind(R.id.cover_image)
    ImageView mIvCover;

    /**
     * Taken from itemView and used for drawables, density conversions and starting
     * VideoMaxActivity.
     */
    private Context mContext;

    /**
     * 是否切换到全屏播放
     */
    private boolean isSwitch2FullScreenPlay;

    /**
     * Built once per holder in initView and attached again on each setData call where the live
     * account is available.
     */
    private OnFullScreenListener mOnFullScreenListener;

    /**
     * Held so go2FullScreenDisplay can read the URL and cover of the first entry in its list.
     */
    private VideoModularItemBean mVideoModularItemBean;

    public VideoViewHolder(View itemView) {
        super(itemView);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        initView();
    }

    private void initView() {
        mIvMoreArrow.setVisibility(View.GONE);
        mIvIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_video_title));
        //设置封面铺满裁剪
        mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cast requires the container's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        params.width = DensityUtils.getScreenWidth(mContext);
        //获取比例高度
        int videoHeight = BannerFactory.getHeightByRatio(mContext, 16, 9) - DensityUtils.dpToPx(mContext, 16);
        params.height = videoHeight;
        // The width stays at full screen width while 15dp side margins and a 22dp bottom margin
        // are added.
        params.setMargins(DensityUtils.dpToPx(mContext, 15), 0, DensityUtils.dpToPx(mContext, 15), DensityUtils.dpToPx(mContext, 22));
        mFlVideoContainer.setLayoutParams(params);

        mOnFullScreenListener = new OnFullScreenListener() {
            @Override
            public void onFullScreen(PLVideoTextureView videoTextureView, MediaController controller) {
                // The flag is set before the activity starts, so anyone who checks
                // isSwitch2FullScreenPlay during the switch sees true.
                isSwitch2FullScreenPlay = true;
                go2FullScreenDisplay();
            }
        };

    }

    /**
     * This only runs from the listener attached in setData, which happens only when the list is
     * non-empty, so get(0) has an entry. The callback event goes out first so the page can later
     * return the view. The sticky event keeps the player data available for the activity after it
     * starts. removeVideoView comes last, after the texture view's width and height have been
     * read.
     */
    private void go2FullScreenDisplay() {
        //		全屏回调事件 当前VideoView与页面交互
        FullScreenCallbackEvent callbackEvent = new FullScreenCallbackEvent(new FullScreenCallback() {
            @Override
            public void back2VideoView(PLVideoTextureView videoTextureView) {
                fullScreenCallbackBiz(videoTextureView);
            }
        });
        EventBus.getDefault().post(callbackEvent);

//		全屏播放视频 初始化数据
        FullScreenVideoEvent event = new FullScreenVideoEvent(mVlMain.getPLVideoTextureView(),
                mVideoModularItemBean.getModularDataList().get(0).getVideoUrl(),
                mVideoModularItemBean.getModularDataList().get(0).getVideoBgPicUrl(),
                mVlMain.getPLVideoTextureView().getWidth(),
                mVlMain.getPLVideoTextureView().getHeight());
        EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(mContext, VideoMaxActivity.class);
        mContext.startActivity(intent);
        mVlMain.removeVideoView();
    }

    /**
     * If the data is null, the views are left as they are. If the list is null or empty, only the
     * title is set.
     */
    public void setData(BaseDataBean<VideoModularItemBean> dataBean) {
        this.mVideoModularItemBean = dataBean.getData();
        if (mVideoModularItemBean != null) {
            String title = mVideoModularItemBean.getModularTitle();
            mTvTitle.setText(StringUtils2.isEmpty(title) ? DEFAULT_TITLE : title);
            List<VideoModularItemBean.ModularDataListBean> list = mVideoModularItemBean.getModularDataList();

            if (list != null && !list.isEmpty()) {
                //显示封面
                mVlMain.setCoverViewUrl(list.get(0).getVideoBgPicUrl());
                // In this branch no video path or listeners are set, and the play button gets no
                // click handler.
                if (!AppUtils.isLiveAccountAvailable()) {
                    mTvErrorTip.setClickable(true);
                    mTvErrorTip.setVisibility(View.VISIBLE);
                    mTvErrorTip.setText(R.string.live_account_inavailable_tip);
                } else {

//				初始化VideoView数据
                    mVlMain.setVideoPath(list.get(0).getVideoUrl());
                    // onViewCreated closes the chain, after every option and listener has been
                    // set.
                    mVlMain.setFullScreenListener(mOnFullScreenListener)
                            .showCoverStopPlay(IS_SHOW_PLAY_ICON)
                            .setSetLooping(IS_LOOPING)
                            .setPLOnCompletionListener(new PLOnCompletionListener() {
                                // Restarts the same view when playback completes, so the video
                                // plays again from the start.
                                @Override
                                public void onCompletion() {
                                    //播放完成后重新开始
                                    mVlMain.restartCurVideoView();
                                }
                            })
                            .setOnCoverImageClickListener(new OnCoverImageClickListener() {
                                @Override
                                public void onCoverImageClickListener() {
                                    playVideo();
                                }
                            })
                            .onViewCreated();
                    // The play button and the cover image both lead to playVideo.
                    mIvCoverStopAndPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playVideo();
                        }
                    });
                }


            }
        }
    }

    /**
     * Stops the current view and then starts it, then tells subscribers this holder began playing.
     */
    private void playVideo() {
        mVlMain.stopCurVideoView();
        mVlMain.startCurVideoView();
        sendPlayEvent();
    }

    /**
     * 通知外界当前视频开始播放
     */
    private void sendPlayEvent() {
        // Carries this holder and true, so subscribers can tell which item started playing.
        VideoPlayEvent event = new VideoPlayEvent(this,true);
        EventBus.getDefault().post(event);
    }

    /**
     * 全屏回调,将复用的TextureView复用到当前控件中
     *
     * @param mVideoTextureView 全屏返回的TextureView对象
     */
    public void fullScreenCallbackBiz(PLVideoTextureView mVideoTextureView) {
        // A null view is ignored. Otherwise the current view is removed before the returned
        // TextureView is attached, then stopped so it doesn't keep playing in the list.
        if (mVideoTextureView != null) {
			/*复用TextureView*/
            mVlMain.removeVideoView();
            mVlMain.onPortraitChanged(mVideoTextureView);
            //停止播放
            mVlMain.stopCurVideoView();
        }
    }

    /**
     * 暂停当前视频播放
     */
    public void pauseVideoPlay(){
        // Delegates to the VideoLayout; the call is skipped if the field is null.
        if (mVlMain!=null){
            mVlMain.pauseCurVideoView();
        }
    }

    /**
     * 开始当前视频播放
     */
    public void startVideoPlay(){
        // Delegates to the VideoLayout; the call is skipped if the field is null.
        if (mVlMain!=null){
            mVlMain.startCurVideoView();
        }
    }

    /**
     * 切换当前VideoView的声音
     */
    public void changeVoice(){
        // Delegates the voice toggle to the VideoLayout; the call is skipped if the field is null.
        if (mVlMain!=null){
            mVlMain.changeVoice();
        }
    }

    /**
     * Returns true once the full-screen listener has fired for this holder.
     */
    public boolean isSwitch2FullScreenPlay() {
        return isSwitch2FullScreenPlay;
    }

    /**
     * Implemented inline in go2FullScreenDisplay, where back2VideoView passes the returned view to
     * fullScreenCallbackBiz.
     */
    public interface FullScreenCallback {
        /**
         * 全屏返回回调
         */
        void back2VideoView(PLVideoTextureView videoTextureView);
    }
}

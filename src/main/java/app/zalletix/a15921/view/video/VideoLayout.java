package app.zalletix.a15921.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.a15921.R;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * A video in a page: the player in its group, the cover picture with a play button shown until the video plays,
 * the error tip and the controls. The player view can be taken out ({@link #removeVideoView()}) to play full screen
 * or in a floating window and given back ({@link #onPortraitChanged}). The set-up calls chain and end with
 * {@link #onViewCreated()}, which gives the player its video.
 */
public class VideoLayout extends FrameLayout {
    private FrameLayout mTextureGroup;
    private PLVideoTextureView mVideoView;
    private ImageView mCoverIv;
    private ImageView mCoverStopPlayIv;
    private MediaController mMediaController;
    private String mVideoPath;
    private boolean mShowCoverStopPlay = true;
    private boolean mLooping;
    private PLOnCompletionListener mCompletionListener;
    private OnCoverImageClickListener mCoverClickListener;
    /** Whether the video plays with its sound (it starts silent, a volume key turns the sound on). */
    private boolean mVoiceOn;

    public VideoLayout(Context context) {
        this(context, null);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_video_view, this, true);
        mTextureGroup = (FrameLayout) findViewById(R.id.video_layout_texture_group);
        mVideoView = (PLVideoTextureView) findViewById(R.id.video_layout_texture_view);
        mCoverIv = (ImageView) findViewById(R.id.cover_image);
        mCoverStopPlayIv = (ImageView) findViewById(R.id.cover_stop_play);
        mMediaController = (MediaController) findViewById(R.id.video_layout_media_controller);
        OnClickListener coverClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCoverClickListener != null) {
                    mCoverClickListener.onCoverImageClickListener();
                } else {
                    startCurVideoView();
                }
            }
        };
        mCoverIv.setOnClickListener(coverClick);
        mCoverStopPlayIv.setOnClickListener(coverClick);
        mMediaController.setAnchorView(mVideoView);
    }

    public void setCoverViewUrl(String url) {
        ImageLoader.getInstance().loadImage(url, R.drawable.ic_goods_video_default, mCoverIv);
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
    }

    public VideoLayout setFullScreenListener(OnFullScreenListener listener) {
        mMediaController.setOnFullScreenListener(listener);
        return this;
    }

    /** Whether the play button is shown over the cover. */
    public VideoLayout showCoverStopPlay(boolean show) {
        mShowCoverStopPlay = show;
        mCoverStopPlayIv.setVisibility(show && mCoverIv.getVisibility() == VISIBLE ? VISIBLE : GONE);
        return this;
    }

    /** Whether the video starts again when it ends. */
    public VideoLayout setSetLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public VideoLayout setPLOnCompletionListener(PLOnCompletionListener listener) {
        mCompletionListener = listener;
        return this;
    }

    public VideoLayout setOnCoverImageClickListener(OnCoverImageClickListener listener) {
        mCoverClickListener = listener;
        return this;
    }

    /** Gives the player its video and settings, once they are all set. */
    public void onViewCreated() {
        setupVideoView();
    }

    private void setupVideoView() {
        if (mVideoPath != null) {
            mVideoView.setVideoPath(mVideoPath);
        }
        mVideoView.setLooping(mLooping);
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        mVideoView.setOnCompletionListener(mCompletionListener);
        mVideoView.setMediaController(mMediaController);
        mMediaController.setAnchorView(mVideoView);
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mVideoView;
    }

    /** The group holding the player. */
    public FrameLayout getVideoTextureGroup() {
        return mTextureGroup;
    }

    public PlayerState getPlayerState() {
        return mVideoView.getPlayerState();
    }

    /** Plays the video, the cover hidden. */
    public void startCurVideoView() {
        mCoverIv.setVisibility(GONE);
        mCoverStopPlayIv.setVisibility(GONE);
        mVideoView.start();
        mMediaController.showState();
    }

    public void pauseCurVideoView() {
        mVideoView.pause();
        mMediaController.showState();
    }

    /** Plays the video again after it ended or was paused. */
    public void restartCurVideoView() {
        mVideoView.start();
        mMediaController.showState();
    }

    /** Stops the video and shows its cover again. */
    public void stopCurVideoView() {
        mVideoView.stopPlayback();
        mCoverIv.setVisibility(VISIBLE);
        mCoverStopPlayIv.setVisibility(mShowCoverStopPlay ? VISIBLE : GONE);
        mMediaController.showState();
    }

    /** Takes the player out of this layout (to show it elsewhere). */
    public void removeVideoView() {
        mTextureGroup.removeView(mVideoView);
    }

    /** Puts this player (back) in the layout, filling it, and makes it the layout's player. */
    public void onPortraitChanged(PLVideoTextureView videoView) {
        if (videoView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        mTextureGroup.removeAllViews();
        mTextureGroup.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView = videoView;
        mVideoView.setMediaController(mMediaController);
        mMediaController.setAnchorView(mVideoView);
    }

    /** Turns the video's sound on or off. */
    public void changeVoice() {
        mVoiceOn = !mVoiceOn;
    }

    /** The screen goes away: the video stops. */
    public void onActivityDestroy() {
        mVideoView.stopPlayback();
    }
}

/*
 * Takes the sticky FullScreenVideoEvent and puts its player at the back of the container, or a new
 * player for its URL if it has none. The player is wired to this screen's MediaController and
 * started. The controls' full-screen button and the close button both go through onBackPressed.
 * That method detaches the player, posts it in a VideoTextureEvent and clears mVideoView, so the
 * player is sent back only once.
 */
package app.zalletix.a15921.view.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.FullScreenVideoEvent;
import app.zalletix.a15921.model.event.VideoTextureEvent;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * A video played full screen: the player of the page that opened it (sent as a sticky FullScreenVideoEvent) plays
 * here with its controls; leaving (back, the close button or the controls' full-screen button) gives the player
 * back to the page with a VideoTextureEvent.
 */
public class VideoMaxActivity extends BaseActivity {
    private FrameLayout mContainer;
    private PLVideoTextureView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video_max, 0);
    }

    @Override
    public void initView() {
        // Removing the sticky event means it is handled once. With no event there is nothing to
        // play, so the screen closes.
        FullScreenVideoEvent event = EventBus.getDefault().removeStickyEvent(FullScreenVideoEvent.class);
        if (event == null) {
            finish();
            return;
        }
        mContainer = (FrameLayout) findViewById(R.id.video_max_container);
        MediaController controller = (MediaController) findViewById(R.id.video_max_media_controller);
        mVideoView = event.getVideoView();
        if (mVideoView == null) {
            mVideoView = new PLVideoTextureView(this);
            mVideoView.setVideoPath(event.getVideoUrl());
        }
        // A view can have only one parent, so the player first leaves the page's layout.
        ViewGroup parent = (ViewGroup) mVideoView.getParent();
        if (parent != null) {
            parent.removeView(mVideoView);
        }
        // Index 0 places the player behind any other children of the container.
        mContainer.addView(mVideoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.setMediaController(controller);
        // Anchoring lets the controls play or pause this player and show its state.
        controller.setAnchorView(mVideoView);
        controller.setOnFullScreenListener(new OnFullScreenListener() {
            @Override
            public void onFullScreen(PLVideoTextureView videoTextureView, MediaController controller) {
                onBackPressed();
            }
        });
        findViewById(R.id.video_max_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mVideoView.start();
        controller.showState();
    }

    @Override
    public void onBackPressed() {
        if (mVideoView != null) {
            // Detached so the receiver can add the player to its own layout.
            mContainer.removeView(mVideoView);
            EventBus.getDefault().post(new VideoTextureEvent(mVideoView));
            // Cleared so a second back press posts nothing more.
            mVideoView = null;
        }
        super.onBackPressed();
    }
}

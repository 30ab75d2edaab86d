package app.zalletix.a15921.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.a15921.R;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The controls over a video player: a play/pause button that plays or pauses the player it is anchored to, and a
 * full-screen button whose tap is told to the full-screen listener.
 */
public class MediaController extends FrameLayout implements IMediaController {
    private PLVideoTextureView mAnchor;
    private ImageView mPlayPauseIv;
    private OnFullScreenListener mFullScreenListener;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_media_controller, this, true);
        mPlayPauseIv = (ImageView) findViewById(R.id.media_controller_play_pause_iv);
        mPlayPauseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        findViewById(R.id.media_controller_full_screen_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFullScreenListener != null && mAnchor != null) {
                    mFullScreenListener.onFullScreen(mAnchor, MediaController.this);
                }
            }
        });
    }

    /** The player these controls drive. */
    public void setAnchorView(PLVideoTextureView anchor) {
        mAnchor = anchor;
        showState();
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        mFullScreenListener = listener;
    }

    private void togglePlay() {
        if (mAnchor == null) {
            return;
        }
        if (mAnchor.getPlayerState() == PlayerState.PLAYING) {
            mAnchor.pause();
        } else {
            mAnchor.start();
        }
        showState();
    }

    /** Shows the pause button while the player plays, else the play button. */
    public void showState() {
        boolean playing = mAnchor != null && mAnchor.getPlayerState() == PlayerState.PLAYING;
        mPlayPauseIv.setImageResource(playing ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
        mPlayPauseIv.setContentDescription(playing ? "暂停" : "播放");
    }
}

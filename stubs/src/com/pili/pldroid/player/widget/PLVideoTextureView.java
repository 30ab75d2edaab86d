// Stand-in for the PLDroid player (com.qiniu:pldroid-player), which no registry serves here.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PlayerState;

/**
 * The video player view. This host has no video decoder: the stand-in is an empty view that plays nothing,
 * so it stays {@link PlayerState#IDLE} and never completes.
 */
public class PLVideoTextureView extends FrameLayout {

    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
    }

    public void setMediaController(IMediaController controller) {
    }

    /** How the picture fills the view (e.g. {@link #ASPECT_RATIO_PAVED_PARENT}: filling it, cropped). */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stopPlayback() {
    }

    public boolean isPlaying() {
        return false;
    }

    public PlayerState getPlayerState() {
        return PlayerState.IDLE;
    }
}

package app.zalletix.a15921.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Posted by the video-and-pictures screen when it closes: the page it was on, its type (0: the video) and the
 * video view to hand back to the detail screen.
 */
public class VideoPageSwitchEvent {
    private int type;
    private int position;
    private PLVideoTextureView videoView;

    public VideoPageSwitchEvent(int type, int position, PLVideoTextureView videoView) {
        this.type = type;
        this.position = position;
        this.videoView = videoView;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public PLVideoTextureView getVideoTextureView() {
        return videoView;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }
}

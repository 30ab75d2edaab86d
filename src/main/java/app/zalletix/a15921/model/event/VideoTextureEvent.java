package app.zalletix.a15921.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Posted by the full-screen video screen when it closes: the video view to put back in the home page.
 */
public class VideoTextureEvent {
    private PLVideoTextureView videoView;

    public VideoTextureEvent(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }
}

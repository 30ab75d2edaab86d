package app.zalletix.a15921.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Posted (sticky) for the full-screen video screen: the playing video view, the video and its cover, and the
 * size the view had.
 */
public class FullScreenVideoEvent {
    private PLVideoTextureView videoView;
    private String videoUrl;
    private String coverUrl;
    private int width;
    private int height;

    public FullScreenVideoEvent(PLVideoTextureView videoView, String videoUrl, String coverUrl, int width, int height) {
        this.videoView = videoView;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.width = width;
        this.height = height;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

/*
 * Bundles what the detail screen hands to the video-and-pictures screen in a single constructor
 * call. Nothing can change afterwards, because the class has only getters.
 */
package app.zalletix.a15921.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.List;

/**
 * Posted (sticky) for the product's video-and-pictures screen: the floating video view, the banner pictures,
 * the page to show, the video, its cover and the size of the floating view.
 */
public class VideoImageOpenEvent {
    private int type;
    private PLVideoTextureView videoView;
    /**
     * Whether the handed-over video view was playing at the time the event was built.
     */
    private boolean playing;
    /**
     * The list reference passed in is kept and returned as is, so a change made to it by either
     * side shows up for the other.
     */
    private List<BaseModel> banners;
    private int position;
    private String videoUrl;
    private String coverUrl;
    /**
     * Width and height are stored and returned unchanged, in whatever unit the sender measured the
     * floating view.
     */
    private int width;
    private int height;

    public VideoImageOpenEvent(int type, PLVideoTextureView videoView, boolean playing, List<BaseModel> banners, int position,
                               String videoUrl, String coverUrl, int width, int height) {
        this.type = type;
        this.videoView = videoView;
        this.playing = playing;
        this.banners = banners;
        this.position = position;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.width = width;
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    public boolean isPlaying() {
        return playing;
    }

    public List<BaseModel> getBanners() {
        return banners;
    }

    public int getPosition() {
        return position;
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

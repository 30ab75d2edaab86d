package app.zalletix.a15921.view.video;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Told that the full-screen button of a video's controller was tapped, with the player and its controller.
 */
public interface OnFullScreenListener {

    void onFullScreen(PLVideoTextureView videoTextureView, MediaController controller);
}

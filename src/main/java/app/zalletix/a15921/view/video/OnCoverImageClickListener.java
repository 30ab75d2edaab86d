package app.zalletix.a15921.view.video;

/**
 * Told that the cover picture of a video (or its play button) was tapped.
 */
public interface OnCoverImageClickListener {

    void onCoverImageClickListener();
}

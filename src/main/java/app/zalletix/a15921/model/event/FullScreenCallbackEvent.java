package app.zalletix.a15921.model.event;

import app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

/**
 * Posted when a home-page video goes full screen: carries the callback that takes the video view back.
 */
public class FullScreenCallbackEvent {
    private VideoViewHolder.FullScreenCallback callback;

    public FullScreenCallbackEvent(VideoViewHolder.FullScreenCallback callback) {
        this.callback = callback;
    }

    public VideoViewHolder.FullScreenCallback getCallback() {
        return callback;
    }
}

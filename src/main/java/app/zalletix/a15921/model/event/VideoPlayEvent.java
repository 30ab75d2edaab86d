package app.zalletix.a15921.model.event;

import app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

/**
 * Posted when a home-page video starts or stops: the main screen keeps one video playing at a time.
 */
public class VideoPlayEvent {
    private VideoViewHolder viewHolder;
    private boolean play;

    public VideoPlayEvent(VideoViewHolder viewHolder, boolean play) {
        this.viewHolder = viewHolder;
        this.play = play;
    }

    public VideoViewHolder getViewHolder() {
        return viewHolder;
    }

    public boolean isPlay() {
        return play;
    }
}

/*
 * A play overlay whose only changeable part is the duration text. The constructor inflates the
 * layout and keeps the duration view. setVideoDuration writes the given string as it is.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The play button over the product's pictures when it has a video: a play icon and the video's length.
 */
public class ProDetailVideoPlayUI extends FrameLayout {
    private final TextView durationTv;

    public ProDetailVideoPlayUI(Context context) {
        this(context, null);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_video_play_view, this);
        durationTv = (TextView) findViewById(R.id.pro_detail_video_duration_tv);
    }

    /**
     * No formatting is done here: the caller passes ready text, and null becomes empty text.
     * Nothing in this class sets clicks or visibility.
     */
    public void setVideoDuration(String duration) {
        durationTv.setText(StringUtils2.nullToEmpty(duration));
    }
}

package app.zalletix.a15921.sdk.IM;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The badge of unread chat messages: shows the number (99+ above 99), hidden when there are none.
 */
public class IMUnReadView extends TextView {

    public IMUnReadView(Context context) {
        super(context);
    }

    public IMUnReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnreadCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}

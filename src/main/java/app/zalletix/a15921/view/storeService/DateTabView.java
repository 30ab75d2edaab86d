/*
 * A vertical pair of centred text lines built in code rather than inflated from a layout: a 14sp
 * title over a 12sp date, each sized to its own text. The constructor creates and adds both views,
 * so setData can be called as soon as the view exists.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab of a reservation date: the day's title (e.g. "今天") over its short date (e.g. "08-10").
 */
public class DateTabView extends LinearLayout {
    private TextView titleTv;
    private TextView dateTv;

    public DateTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleTv.setGravity(Gravity.CENTER);
        dateTv = new TextView(context);
        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        dateTv.setGravity(Gravity.CENTER);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(dateTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces both lines at once; the view keeps no other copy of the values, so the text shown
     * is its only state.
     */
    public void setData(String dateTitle, String shortDate) {
        titleTv.setText(dateTitle);
        dateTv.setText(shortDate);
    }
}

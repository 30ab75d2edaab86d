// Stand-in for SmartRefreshLayout 1.0's header (com.scwang.smartrefresh:SmartRefreshHeader), which no registry serves here.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The Material refresh header: a spinning circle in the colors given, shown above the content while the
 * {@link com.scwang.smartrefresh.layout.SmartRefreshLayout} is pulled or refreshing. The library can also draw a
 * Bezier wave behind it; this stand-in draws none, as the app always turns it off.
 */
public class MaterialHeader extends FrameLayout {

    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
        addView(progress, lp);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first color is used, from Lollipop on; the library's spinner cycles through
        // them all.
        if (colors.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    /** Whether to draw the wave behind the circle (the app turns it off; this stand-in draws none). */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}

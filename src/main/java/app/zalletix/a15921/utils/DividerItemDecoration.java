package app.zalletix.a15921.utils;

import android.content.Context;

/**
 * The list divider (the theme's listDivider) between the rows of a list, for HORIZONTAL or VERTICAL lists.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

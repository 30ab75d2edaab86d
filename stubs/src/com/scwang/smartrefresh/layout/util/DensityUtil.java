// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves here.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** The library's dp to px conversion, by the system's display density. */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}

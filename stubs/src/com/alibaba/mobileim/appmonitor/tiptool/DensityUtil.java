// Stand-in for Alibaba's IM SDK (com.alibaba.mobileim, OpenIM), which no registry serves here.
package com.alibaba.mobileim.appmonitor.tiptool;

import android.content.Context;

/** The SDK's dp to px conversion, by the context's display density. */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

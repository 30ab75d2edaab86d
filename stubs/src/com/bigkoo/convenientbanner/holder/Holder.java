// Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner), which no registry serves here.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page's view and shows an item in it. */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}

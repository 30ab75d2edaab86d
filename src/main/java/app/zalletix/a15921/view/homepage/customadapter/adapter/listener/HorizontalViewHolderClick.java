/*
 * Click callbacks for a goods module: a tapped item with its view and position, or the more entry.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;

public interface HorizontalViewHolderClick {
    void onGoodClick(View v, HomeGoodsModulesBean bean, int pos);
    void onMoreClick(HomeGoodsModulesBean bean, int position);
}

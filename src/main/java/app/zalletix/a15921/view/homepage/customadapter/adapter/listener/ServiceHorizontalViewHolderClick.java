/*
 * Click callbacks for a service module: a tapped service with its view and position, or the more
 * entry.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.a15921.model.javabean.homepage.HomeServiceModulesBean;

public interface ServiceHorizontalViewHolderClick {
    void onGoodClick(View v, HomeServiceModulesBean servicesBean, int pos);
    void onMoreClick(HomeServiceModulesBean servicesBean, int position);
}

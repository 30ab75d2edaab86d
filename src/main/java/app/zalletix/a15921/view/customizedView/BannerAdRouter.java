/*
 * Converts a clicked banner ad into a BaseModel and passes it to ActivityRouter.openByModel, which
 * decides what to open. Every field is copied across unchanged except the link, which lands in
 * either the url slot or the linkId slot.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;

import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * @说明:Banner Ad Router class.
 */

public class BannerAdRouter {

    public static void handleBannerClick(Context context, BannerAdBean banner) {
        BaseModel model = new BaseModel();
        model.setContent(banner.getContent());
        // 以http开头的链接按网页打开
        if (!StringUtils2.isEmpty(banner.getLinkId()) && banner.getLinkId().contains("http")) {
            model.setUrl(banner.getLinkId());
        } else {
            model.setLinkId(banner.getLinkId());
        }
        model.setId(banner.getAdvertisementId());
        model.setPrice(banner.getPrice());
        model.setTitle(banner.getTitle());
        model.setType(banner.getAdvertisementType());
        model.setPicUrl(banner.getBannerUrl());
        model.setLinkValue(banner.getLinkValue());

        ActivityRouter.openByModel(context, model);
    }
}

package app.zalletix.a15921.model.modelWork.web;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import welrevio.umengcenter.share.ShareParams;

/**
 * Fills what a web page's share lacks: the page's link (as a shared link), the app's name as title, the
 * shop's share text and logo.
 */
public class ShareContentBuilder {
    private final Activity activity;

    public ShareContentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void fillShareParams(ShareParams params, WebPageBean page) {
        String url = TextUtils.isEmpty(params.getTargetUrl()) ? page.getWebPageUrl() : params.getTargetUrl();
        params.setTargetUrl(ShareUrlBuilder.build(url));
        if (TextUtils.isEmpty(params.getTitle())) {
            params.setTitle(activity.getString(R.string.app_name));
        }
        if (TextUtils.isEmpty(params.getContent())) {
            params.setContent(AppSession.getShareDesc());
        }
        if (TextUtils.isEmpty(params.getImageDesc())) {
            params.setImageDesc(AppSession.getShareLogoUrl());
        }
    }
}

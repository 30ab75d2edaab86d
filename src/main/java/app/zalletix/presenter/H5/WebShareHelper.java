/*
 * Gathers share data for a web page into one ShareParams and passes it to the share manager.
 * shareWebPage sets the target URL and asks the JS handler for a title, content and picture, using
 * the member variants for page type 38. The set methods store each value only when it is
 * non-empty. shareWithIntegral fills further fields through ShareContentBuilder and then picks a
 * share path: articles (type 1) and items (type 19) get points when the config enables them, type
 * 37 shares a member card, and every other type shares plainly.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import app.zalletix.a15921.R;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.a15921.model.modelWork.web.ShareContentBuilder;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.sdk.share.integral.ShareIntegralTask;
import app.zalletix.a15921.utils.AppUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.File;

import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.view.IntegralShareView;

public class WebShareHelper {

    /**
     * One instance lives as long as the helper, so a value set by an earlier call stays until a
     * later non-empty value replaces it.
     */
    private ShareParams shareHelper;
    private WebSourceJsHandler jsHandler;

    public WebShareHelper(@NonNull WebSourceJsHandler handler) {
        shareHelper = new ShareParams();
        jsHandler = handler;
    }

    public void shareWebPage(WebPageBean bean) {
        // Pages that are not share pages leave the params untouched, target URL included.
        if (bean.isSharePage()) {
            shareHelper.setTargetUrl(bean.getWebPageUrl());
            if (bean.getWebPageType() == 38) {
                // These calls only ask the handler for values; the target URL is the only field
                // this method sets itself.
                jsHandler.getMemberShareTitle();
                jsHandler.getMemberShareContent();
                jsHandler.getMemberSharePicUrl();
            } else {
                jsHandler.getShareTitle();
                jsHandler.getShareContent();
                jsHandler.getSharePicUrl();
            }
        }
    }

    /**
     * A null or empty title is ignored, so the previous title stays in place.
     */
    public void setShareTitle(String title) {
        if (!StringUtils2.isEmpty(title)) {
            shareHelper.setTitle(title);
        }
    }

    public void setShareContent(String content) {
        if (!StringUtils2.isEmpty(content)) {
            shareHelper.setContent(content);
        }
    }

    public void setSharePicUrl(String sharePicUrl) {
        if (!StringUtils2.isEmpty(sharePicUrl)) {
            shareHelper.setImageDesc(sharePicUrl);
        }
    }

    public void shareWithIntegral(WebPageBean bean, Activity activity) {
        // Filling happens before the branch, so every path except the member card shares these
        // params; the member card builds a separate ShareParams.
        new ShareContentBuilder(activity).fillShareParams(shareHelper, bean);
        ShareBusinessConfigBean config = AppUtils.getShareBusinessConfig();
        // Articles use share type 2 and the article point amounts from the config; the item branch
        // below uses type 1 and the item amounts.
        if (bean.getWebPageType() == 1
                && config.isOpenShareArticleSendIntegral()) {
            ShareIntegralTask task = new ShareIntegralTask(activity);
            task.setShareType(2);
            task.setShareId(bean.getId());
            IntegralShareView integralView = new IntegralShareView(activity);
            integralView.setIntegral(config.getShareArticleIntegralNum(), config.getMaxArticleIntegralNum(),
                    2);
            ShareManager.getInstance().share(activity, shareHelper, ShareHelper.buildShareConfig(shareHelper), integralView, task);
        } else if (bean.getWebPageType() == 19
                && config.isOpenShareItemSendIntegral()) {
            ShareIntegralTask task = new ShareIntegralTask(activity);
            task.setShareType(1);
            task.setShareId(bean.getId());
            IntegralShareView integralView = new IntegralShareView(activity);
            integralView.setIntegral(config.getShareItemIntegralNum(), config.getMaxItemIntegralNum(),
                    1);
            ShareManager.getInstance().share(activity, shareHelper, ShareHelper.buildShareConfig(shareHelper), integralView, task);
        } else if (bean.getWebPageType() == 37) {
            shareMemberCard(activity);
        } else {
            // With no integral view and no task, this share earns no points.
            ShareManager.getInstance().share(activity, shareHelper, ShareHelper.buildShareConfig(shareHelper), null, null);
        }
    }

    /**
     * Deletes any old share_logo.jpg in directory type 6 and writes the member-share drawable
     * there as JPEG. When that save fails, the session's share logo URL is used as the image
     * instead.
     */
    private void shareMemberCard(Activity activity) {
        FileParams params = new FileParams();
        params.setDirType(6);
        params.setFileName("share_logo.jpg");
        File logoFile = com.sylarix.androidframe.common.file.FileUtils.getFile(activity, params);
        FileUtils.createFileByDeleteOldFile(logoFile);
        Bitmap logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_member_share);
        boolean logoSaved = ImageUtils.save(logoBitmap, logoFile, Bitmap.CompressFormat.JPEG);
        String logoUrl = AppSession.getShareLogoUrl();
        // The customer session is created first because its business and store ids go into the
        // URL.
        if (AppSession.CustomerSession == null) {
            AppSession.initCustomerSession();
        }
        StringBuffer buffer = new StringBuffer(AppSession.getH5BaseUrl());
        // With business id 12 and store id 34 this appends
        // "/home?tmallShopId=12&storeId=34&&fromType=5" to the H5 base URL, and the share suffix
        // follows it.
        buffer.append(String.format("/home?tmallShopId=%s&storeId=%s&&fromType=%s",
                StringUtils2.toSafeString(AppSession.CustomerSession.getBusinessId()),
                StringUtils2.toSafeString(AppSession.CustomerSession.getStoreId()), "5"));
        buffer.append(ShareUrlBuilder.getShareSuffix());
        String title = "加入【" + activity.getString(R.string.app_name) + AppUtils.getAppNameSuffix() + "】，享专属会员特权";
        String urlPath = buffer.toString();
        ShareParams cardShareParams = new ShareParams();
        cardShareParams.setTitle(title);
        cardShareParams.setContent("开通黑卡会员，超多专属商品任君挑选，优享尊贵黑卡会员权益");
        cardShareParams.setImageDesc(logoSaved ? logoFile.getAbsolutePath() : logoUrl);
        // buildShareUrl is applied to the whole path, suffix included.
        cardShareParams.setTargetUrl(ShareUrlBuilder.buildShareUrl(urlPath));
        ShareManager.getInstance().share(activity, cardShareParams, ShareHelper.buildShareConfig(cardShareParams), null, null);
    }
}

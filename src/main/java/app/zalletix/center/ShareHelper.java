package app.zalletix.center;

import android.text.TextUtils;

import app.zalletix.a15921.core.App;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.PlatformAvailability;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.SharePlatformLists;

/**
 * Picks the platforms a share offers: a share with a link goes to the link platforms (WeChat, Moments, QQ,
 * QZone, Weibo, copy link); a picture share without a link to the picture platforms (with QR code and SMS).
 */
public class ShareHelper {

    public static Platform[] getPlatforms(ShareParams params) {
        if (params == null || TextUtils.isEmpty(params.getTargetUrl())) {
            return SharePlatformLists.getImagePlatforms();
        }
        return SharePlatformLists.getDefaultPlatforms();
    }

    public static Platform[] buildPlatforms(ShareParams params) {
        return getPlatforms(params);
    }

    public static Platform[] getSharePlatforms(ShareParams params) {
        return getPlatforms(params);
    }

    public static Platform[] buildShareConfig(ShareParams params) {
        return getPlatforms(params);
    }

    public static Platform[] createShareOptions(ShareParams params) {
        return getPlatforms(params);
    }

    /** Which sharing apps this device has, to leave out the platforms it lacks. */
    public static PlatformAvailability getPlatformConfig() {
        return new PlatformAvailability(App.getContext());
    }
}

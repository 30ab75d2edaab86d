package app.zalletix.a15921.model.modelWork.share;

import app.zalletix.a15921.core.AppSession;

/**
 * Makes the links the app shares: a shared link carries the sharing customer (shareAgentId), so that what
 * the share brings is counted for that customer.
 */
public class ShareUrlBuilder {
    private static final String SHARE_AGENT = "shareAgentId=";

    /** The parameters a shared link carries: "&shareAgentId=" and the signed-in customer. */
    public static String getShareSuffix() {
        return "&" + SHARE_AGENT + AppSession.getCustomerId();
    }

    /** The link as shared: with the sharing customer added unless it names one already. */
    public static String build(String url) {
        if (url == null || url.length() == 0 || url.contains(SHARE_AGENT)) {
            return url;
        }
        String suffix = getShareSuffix();
        if (url.indexOf('?') < 0) {
            return url + "?" + suffix.substring(1);
        }
        return url + suffix;
    }

    public static String buildShareUrl(String url) {
        return build(url);
    }

    public static String buildUrl(String url) {
        return build(url);
    }
}

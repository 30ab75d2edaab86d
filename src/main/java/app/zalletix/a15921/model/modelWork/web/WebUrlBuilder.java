package app.zalletix.a15921.model.modelWork.web;

import android.net.Uri;

import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;

/**
 * Makes the pages of the shop's web site (its H5 address, AppSession.getH5BaseUrl()) that the app opens in
 * its web screen: a page of the site is its path with the business (tmallShopId) and the customer's store,
 * a link given whole is opened as it is.
 */
public class WebUrlBuilder {
    /** The web page types the share of a page looks at. */
    public static final int TYPE_MEMBER_PAGE = 38;

    private static WebPageBean bean(String url) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageUrl(url);
        bean.setShowLoading(true);
        return bean;
    }

    private static String storeId() {
        String storeId = AppSession.getStoreId();
        return storeId == null ? "" : storeId;
    }

    private static String businessId() {
        String businessId = AppSession.getBusinessId();
        return businessId == null ? "" : businessId;
    }

    /** A page of the site: the path (and its own query) with the business and the store. */
    private static String site(String path, String query) {
        String base = AppSession.getH5BaseUrl();
        StringBuilder url = new StringBuilder(base == null ? "" : base);
        if (!path.startsWith("/")) {
            url.append('/');
        }
        url.append(path);
        url.append(path.indexOf('?') < 0 ? '?' : '&');
        if (query != null && query.length() > 0) {
            url.append(query).append('&');
        }
        url.append("tmallShopId=").append(Uri.encode(businessId()));
        url.append("&storeId=").append(Uri.encode(storeId()));
        return url.toString();
    }

    /** A link as given when it is whole (http...), else the site's page of that path. */
    private static String link(String url) {
        if (url == null) {
            return site("", null);
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return site(url, null);
    }

    private static String param(String name, String value) {
        return name + "=" + Uri.encode(value == null ? "" : value);
    }

    /** A page of the site by its id, in the store. */
    public static WebPageBean buildPage(String pageId, String storeId) {
        WebPageBean bean = bean(site("/page", param("pageId", pageId)));
        bean.setId(pageId);
        return bean;
    }

    /** A link opened as it is. */
    public static WebPageBean buildPageById(String url) {
        return bean(link(url));
    }

    public static WebPageBean buildPageByLabel(String url) {
        return bean(link(url));
    }

    public static WebPageBean buildPageWithTag(String url, String title) {
        return bean(link(url));
    }

    public static WebPageBean buildPageWithScope(String url, String title) {
        return bean(link(url));
    }

    public static WebPageBean buildPageWithArgs(String title, String url) {
        return bean(link(url));
    }

    public static WebPageBean buildPageWithPair(String title, String url) {
        return bean(link(url));
    }

    /** A link with the customer's position ("lat,lng") added; shared pages may be shared on. */
    public static WebPageBean buildPageWithParams(String title, String url, String location, boolean sharePage) {
        String[] latLng = location == null ? new String[0] : location.split(",");
        String latitude = latLng.length > 1 ? latLng[0] : "0";
        String longitude = latLng.length > 1 ? latLng[1] : "0";
        String target = link(url);
        target = target + (target.indexOf('?') < 0 ? "?" : "&") + param("latitude", latitude) + "&" + param("longitude", longitude);
        WebPageBean bean = bean(target);
        bean.setSharePage(sharePage);
        return bean;
    }

    /** The order page of a buy (its order parameters as a query). */
    public static WebPageBean buildPageByCode(String orderParams) {
        return bean(site("/order/confirm", orderParams));
    }

    /** A page of the site by its code. */
    public static WebPageBean buildPageByName(String pageCode) {
        return bean(site("/" + pageCode, null));
    }

    public static WebPageBean buildPageByAlias(String pageCode) {
        return buildPageByName(pageCode);
    }

    public static WebPageBean buildPageByCategory(String pageCode) {
        return buildPageByName(pageCode);
    }

    /** A page of the site by its key, with the parameters given as JSON. */
    public static WebPageBean buildPageWithKey(String pageKey, String jsonParam) {
        return bean(site("/" + pageKey, param("params", jsonParam)));
    }

    public static WebPageBean buildPageWithExtra(String pageKey, String alias) {
        return bean(site("/" + pageKey, param("alias", alias)));
    }

    /** A page of the site with the query given. */
    public static WebPageBean buildPageWithSource(String page, String query) {
        return bean(site(page == null ? "" : page, query));
    }

    public static WebPageBean buildPageByType(String pageType) {
        return bean(site("/page", param("pageType", pageType)));
    }

    /** The coupons' rules. */
    public static WebPageBean buildDefaultPage() {
        return bean(site("/couponRule", null));
    }

    /** The points' rules (how points are earned). */
    public static WebPageBean buildHomePage() {
        return bean(site("/pointRule", null));
    }

    /** The member levels' rules. */
    public static WebPageBean buildCartPage() {
        return bean(site("/levelRule", null));
    }

    /** The customer's member page. */
    public static WebPageBean buildMemberPage() {
        WebPageBean bean = bean(site("/member", param("customerId", String.valueOf(AppSession.getCustomerId()))));
        bean.setWebPageType(TYPE_MEMBER_PAGE);
        bean.setSharePage(true);
        return bean;
    }

    /** The rules of a kind of group buy. */
    public static WebPageBean buildPageByIndex(int groupType) {
        return bean(site("/groupRule", param("groupType", String.valueOf(groupType))));
    }

    /** A promotion page of the business with where it was reached from. */
    public static WebPageBean buildBusinessPage(String businessId, String pageId, String sourceCode, String sourceCodeType,
                                                String customerId, String busTagCode, String promotionCode,
                                                String promotionCodeType) {
        String query = param("pageId", pageId) + "&" + param("sourceCode", sourceCode) + "&" + param("sourceCodeType", sourceCodeType)
                + "&" + param("customerId", customerId) + "&" + param("busTagCode", busTagCode)
                + "&" + param("promotionCode", promotionCode) + "&" + param("promotionCodeType", promotionCodeType);
        WebPageBean bean = bean(site("/promotion", query));
        bean.setId(pageId);
        bean.setSharePage(true);
        return bean;
    }

    /** The store's own page. */
    public static WebPageBean buildCachedPage(String businessId, String storeId) {
        WebPageBean bean = bean(site("/store", param("shopStoreId", storeId)));
        bean.setStore(true);
        return bean;
    }

    /** A page of the store's own pages. */
    public static WebPageBean buildCachedPageWithKey(String businessId, String pageId, String storeId) {
        WebPageBean bean = bean(site("/store/page", param("pageId", pageId) + "&" + param("shopStoreId", storeId)));
        bean.setId(pageId);
        bean.setStore(true);
        return bean;
    }

    /** A page the business made, by its id. */
    public static WebPageBean buildRemotePage(String businessId, String pageId) {
        WebPageBean bean = bean(site("/custom", param("pageId", pageId)));
        bean.setId(pageId);
        return bean;
    }

    /** A page the business made, by its code. */
    public static WebPageBean buildRemotePageByCode(String businessId, String pageCode) {
        return bean(site("/custom", param("pageCode", pageCode)));
    }

    /** A page opened with its access token. */
    public static WebPageBean buildPageByToken(String token) {
        return bean(site("/page", param("token", token)));
    }

    /** A page by its mark. */
    public static WebPageBean buildPageByMark(String mark) {
        return bean(site("/page", param("mark", mark)));
    }
}

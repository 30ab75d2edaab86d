/*
 * Turns a requested page into a WebPageBean via WebUrlBuilder and launches U1CityWebViewActivity
 * with it through startWebActivity, the single exit point for every open method. Several openers
 * first check their key argument and return without launching when it is empty or "0", while
 * others pass arguments through unchecked. Store and business ids are read from
 * AppSession.CustomerSession at call time rather than stored. The cached variants turn off the
 * loading indicator on the bean before it is launched.
 */
package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.model.modelWork.web.WebUrlBuilder;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

public class WebPageLauncher {

    /**
     * Used both to build each Intent and to decide, by its runtime type, which launch path
     * startWebActivity takes.
     */
    private Context context;

    public WebPageLauncher(Context context) {
        this.context = context;
    }

    /**
     * An empty type or "0" means no page, so the call silently does nothing; the store id comes
     * from the current session on each call.
     */
    public void openPage(String type) {
        if (StringUtils2.isEmpty(type) || "0".equals(type))
            return;
        startWebActivity(WebUrlBuilder.buildPage(type, AppSession.CustomerSession.getStoreId()));
    }

    public void openPageById(String id) {
        if (StringUtils2.isEmpty(id) || "0".equals(id))
            return;
        startWebActivity(WebUrlBuilder.buildPageById(id));
    }

    /**
     * Only the title is checked: a valid title with an empty url still launches.
     */
    public void openPageWithParams(String title, String url, String location, boolean sharePage) {
        if (StringUtils2.isEmpty(title) || "0".equals(title))
            return;
        startWebActivity(WebUrlBuilder.buildPageWithParams(title, url, location, sharePage));
    }

    public void openPageWithArgs(String title, String url) {
        if (StringUtils2.isEmpty(title) || "0".equals(title))
            return;
        startWebActivity(WebUrlBuilder.buildPageWithArgs(title, url));
    }

    public void openPageWithKey(String id, String key) {
        if (StringUtils2.isEmpty(id) || "0".equals(id))
            return;
        startWebActivity(WebUrlBuilder.buildPageWithKey(id, key));
    }

    public void openPageWithTag(String id, String tag) {
        if (StringUtils2.isEmpty(id) || "0".equals(id))
            return;
        startWebActivity(WebUrlBuilder.buildPageWithTag(id, tag));
    }

    /**
     * Here the guard is on param, not url, so an empty url still reaches the builder.
     */
    public void openPageWithPair(String url, String param) {
        if (StringUtils2.isEmpty(param))
            return;
        startWebActivity(WebUrlBuilder.buildPageWithPair(url, param));
    }

    public void openPageByCode(String code) {
        if (StringUtils2.isEmpty(code))
            return;
        startWebActivity(WebUrlBuilder.buildPageByCode(code));
    }

    public void openPageByName(String name) {
        if (StringUtils2.isEmpty(name))
            return;
        startWebActivity(WebUrlBuilder.buildPageByName(name));
    }

    public void openPageByAlias(String alias) {
        if (StringUtils2.isEmpty(alias))
            return;
        startWebActivity(WebUrlBuilder.buildPageByAlias(alias));
    }

    public void openPageByCategory(String category) {
        if (StringUtils2.isEmpty(category))
            return;
        startWebActivity(WebUrlBuilder.buildPageByCategory(category));
    }

    /**
     * No guard from here on: null or empty arguments go straight to WebUrlBuilder.
     */
    public void openPageWithExtra(String pageKey, String alias) {
        startWebActivity(WebUrlBuilder.buildPageWithExtra(pageKey, alias));
    }

    public void openPageWithSource(String source, String target) {
        startWebActivity(WebUrlBuilder.buildPageWithSource(source, target));
    }

    public void openPageByType(String type) {
        startWebActivity(WebUrlBuilder.buildPageByType(type));
    }

    public void openPageWithScope(String scope, String data) {
        startWebActivity(WebUrlBuilder.buildPageWithScope(scope, data));
    }

    public void openPageByLabel(String label) {
        startWebActivity(WebUrlBuilder.buildPageByLabel(label));
    }

    /**
     * Business id comes from the session, and loading is switched off on the built bean before
     * launch.
     */
    public void openCachedPageWithKey(String pageType, String id) {
        WebPageBean bean = WebUrlBuilder.buildCachedPageWithKey(AppSession.CustomerSession.getBusinessId(), pageType, id);
        bean.setShowLoading(false);
        startWebActivity(bean);
    }

    public void openDefaultPage() {
        startWebActivity(WebUrlBuilder.buildDefaultPage());
    }

    public void openHomePage() {
        startWebActivity(WebUrlBuilder.buildHomePage());
    }

    public void openCartPage() {
        startWebActivity(WebUrlBuilder.buildCartPage());
    }

    public void openMemberPage() {
        startWebActivity(WebUrlBuilder.buildMemberPage());
    }

    /**
     * The index is passed without any range check.
     */
    public void openPageByIndex(int index) {
        startWebActivity(WebUrlBuilder.buildPageByIndex(index));
    }

    /**
     * The session's business id is prepended, so callers supply only the page and tracking codes,
     * in this order.
     */
    public void openBusinessPage(String pageId, String sourceCode, String sourceCodeType, String customerId, String busTagCode,
                                  String promotionCode, String promotionCodeType) {
        startWebActivity(WebUrlBuilder.buildBusinessPage(AppSession.CustomerSession.getBusinessId(),
                pageId, sourceCode, sourceCodeType, customerId, busTagCode, promotionCode, promotionCodeType));
    }

    /**
     * Every opener ends here; the bean travels under the extra key "WEB_PAGE_BEAN", which the web
     * activity must read with the same key.
     */
    public void startWebActivity(WebPageBean bean) {
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        intent.putExtra("WEB_PAGE_BEAN", bean);
        // A BaseActivity context uses its own two-argument startActivity and stays in the current
        // task.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.startActivity(intent, false);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an Application or Service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same as openCachedPageWithKey but without an id; loading is hidden for the cached page.
     */
    public void openCachedPage(String pageType) {
        WebPageBean bean = WebUrlBuilder.buildCachedPage(AppSession.CustomerSession.getBusinessId(), pageType);
        bean.setShowLoading(false);
        startWebActivity(bean);
    }

    /**
     * Unlike the cached variants, the loading setting is left as the builder made it.
     */
    public void openRemotePage(String pageType) {
        startWebActivity(WebUrlBuilder.buildRemotePage(AppSession.CustomerSession.getBusinessId(), pageType));
    }

    public void openRemotePageByCode(String id) {
        startWebActivity(WebUrlBuilder.buildRemotePageByCode(AppSession.CustomerSession.getBusinessId(), id));
    }

    /**
     * No guard: a null or empty token is handed to the builder as is.
     */
    public void openPageByToken(String token) {
        startWebActivity(WebUrlBuilder.buildPageByToken(token));
    }

    public void openPageByMark(String mark) {
        startWebActivity(WebUrlBuilder.buildPageByMark(mark));
    }
}

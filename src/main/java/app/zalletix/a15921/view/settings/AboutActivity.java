/*
 * Shows an about page inside a WebView under an immersive toolbar titled with the app name.
 * onCreate first makes sure a customer session is loaded and stops early if none exists. It then
 * builds a page URL from the base URL, the app's version name and either the session's business id
 * or the more-store id, and loads it.
 */
package app.zalletix.a15921.view.settings;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.a15921.core.AppSession;

import butterknife.Bind;

import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

/**
 * 关于页面
 */

public class AboutActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.wv_about_me)
    WebView mWvAboutMe;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate() {
        // 透明状态栏 和 toolbar
        setImmersion();
        String aboutTitle = "关于" + getString(R.string.app_name);
        setU1cityBaseToolBar(mToolbar, aboutTitle);
        // The customer is loaded only on demand; if the session is still null afterwards, the
        // method returns and the WebView stays blank.
        if (!AppSession.hasCustomer()) {
            AppSession.loadCustomer();
        }
        if (AppSession.CustomerSession == null) {
            return;
        }

        try {
            String storeId = AppSession.getMoreStoreId();
            String url;
            // An empty store id sends the business id as tmallShopId, while a present store id
            // sends tmallShopId=0 plus moreStoreId and a fixed ldyVersion.
            if (StringUtils2.isEmpty(storeId)) {
                url =  AppSession.getBaseUrl() + "/aboutUs?version=" + getVersionName() + "&tmallShopId=" + AppSession.CustomerSession.getBusinessId();
            } else {
                url = AppSession.getBaseUrl() + "/aboutUs?version=" + getVersionName() + "&tmallShopId=0&moreStoreId=" + storeId+"&ldyVersion=1.3.9";
            }
            LogUtils.debug("url:" + url);
            //加载网页
            mWvAboutMe.loadUrl(url);
        } catch (Exception e) {
            // Any failure while building or loading the URL is only printed, so the page simply
            // stays empty.
            e.printStackTrace();
        }
    }

    //获取当前版本号
    private String getVersionName() {
        // The version name is read for the current context on each call.
        return new SystemUtils().getVersionName(mContext);
    }
}

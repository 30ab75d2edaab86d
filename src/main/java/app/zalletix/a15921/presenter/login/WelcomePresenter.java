package app.zalletix.a15921.presenter.login;

import android.app.Activity;
import android.content.Intent;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.login.WelcomeAdBean;
import app.zalletix.a15921.presenter.VersionUpgradePresenter;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.presenter.H5.WebPageLauncher;

/**
 * The welcome screen's work: at start it checks the app's version and fetches the welcome advertisement
 * (EasySupport.GetAppAdvertisementInfo; none, or a failure, is handed on as null). The main screen opens once
 * the version is checked, no upgrade is under way and the advertisement is over; the welcome screen then
 * closes. A tapped advertisement with a link opens the main screen with the link's page on top.
 */
public class WelcomePresenter {
    private final Activity activity;
    private final VersionUpgradePresenter versionPresenter;
    private AdShownListener adView;

    private boolean versionChecked;
    private boolean upgrading;
    private boolean showAd = true;
    private boolean mainOpened;
    private WelcomeAdBean ad;
    private String adLinkUrl = "";

    /** Where the advertisement goes (null when there is none). */
    public interface AdShownListener {
        void onAdShown(WelcomeAdBean ad);
    }

    public WelcomePresenter(Activity activity, VersionUpgradePresenter.VersionUpdateListener versionListener) {
        this.activity = activity;
        this.versionPresenter = new VersionUpgradePresenter(activity, versionListener);
    }

    public void attachView(AdShownListener adView) {
        this.adView = adView;
    }

    public void start() {
        versionPresenter.checkVersion(true);
        EasySupportApi.getInstance().getAppAdvertisementInfo(String.valueOf(AppSession.getCustomerId()),
                new HttpCallback(activity, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        ad = JsonUtils.getInstance().fromJson(response.getResult(), WelcomeAdBean.class);
                        adLinkUrl = response.isEmpty() ? "" : response.getResultJson().optString("advertisementLinkUrl");
                        showAdView(ad);
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        showAdView(null);
                    }

                    @Override
                    public void onError(int statusCode) {
                        showAdView(null);
                    }
                });
    }

    private void showAdView(WelcomeAdBean bean) {
        if (adView != null) {
            adView.onAdShown(bean);
        }
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setAdFinished(boolean showAd) {
        setShowAd(showAd);
    }

    public void setVersionChecked(boolean versionChecked) {
        this.versionChecked = versionChecked;
    }

    public void setUpdateChecked(boolean versionChecked) {
        setVersionChecked(versionChecked);
    }

    public void setUpgradeRequired(boolean upgrading) {
        this.upgrading = upgrading;
    }

    public void setUpgrading(boolean upgrading) {
        setUpgradeRequired(upgrading);
    }

    public void startUpdate(UpdataInfoModel updataInfoModel) {
        versionPresenter.startDownload(updataInfoModel);
    }

    public void openUpdate(UpdataInfoModel updataInfoModel) {
        startUpdate(updataInfoModel);
    }

    /** An advertisement is shown that leads somewhere. */
    public boolean isAdClickable() {
        return ad != null && adLinkUrl.length() > 0 && !mainOpened;
    }

    public boolean canShowAd() {
        return isAdClickable();
    }

    /** Opens the main screen and the advertisement's page on top of it. */
    public void goToAd() {
        showAd = false;
        if (openMain(null)) {
            new WebPageLauncher(activity).openPageWithPair("", adLinkUrl);
        }
    }

    public void openAd() {
        goToAd();
    }

    /** Opens the main screen when nothing holds the welcome screen any more. */
    public void goToMain() {
        openMain(null);
    }

    /** As goToMain; the link the app was opened with goes on to the main screen. */
    public void openMainPage(Intent launchIntent) {
        openMain(launchIntent);
    }

    private boolean openMain(Intent launchIntent) {
        if (mainOpened || !versionChecked || upgrading || showAd) {
            return false;
        }
        mainOpened = true;
        Intent intent = new Intent(activity, MainActivity.class);
        if (launchIntent != null) {
            intent.setData(launchIntent.getData());
            if (launchIntent.getExtras() != null) {
                intent.putExtras(launchIntent.getExtras());
            }
        }
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}

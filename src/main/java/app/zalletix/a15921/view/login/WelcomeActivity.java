/*
 * Splash screen that starts app-wide services, then decides when to leave for the main screen. A
 * WelcomePresenter drives the flow and calls back here through two listeners: one for the version
 * check and one for the ad. Each exit path (skipping the ad, an ad that fails to load, a countdown
 * that reaches one, a cancelled or unneeded upgrade) sets the presenter's showAd or
 * upgradeRequired flag before calling goToMain. The ad countdown runs on an inner CountDownTimer.
 * The overseas SMS setting is fetched separately and stored through AppUtils.
 */
package app.zalletix.a15921.view.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.contract.phoneArea.PhoneAreaCodeTypeContract;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.AppExitEvent;
import app.zalletix.a15921.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.a15921.model.javabean.login.WelcomeAdBean;
import app.zalletix.a15921.presenter.VersionUpgradePresenter;
import app.zalletix.a15921.presenter.homepage.LocationPresenter;
import app.zalletix.a15921.presenter.login.WelcomePresenter;
import app.zalletix.a15921.presenter.phoneArea.PhoneAreaCodeTypePresenter;
import app.zalletix.a15921.sdk.IM.ImSessionHelper;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.WindowHelper;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * descption:欢迎页
 */

public class WelcomeActivity extends RealBaseActivity implements PhoneAreaCodeTypeContract.View, VersionUpgradePresenter.VersionUpdateListener, WelcomePresenter.AdShownListener {

    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;
    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;

    /**
     * Created only when an ad image loads and its seconds value is positive, so it may stay null.
     * The skip click and onDestroy check for null before cancelling it.
     */
    private SimpleTextTimer simpleTextTimer;

    /**
     * Set when the user taps a clickable ad, so the countdown no longer sends the user to the main
     * screen while the ad target opens.
     */
    private boolean skipToAd = false;

    private WelcomePresenter welcomePresenter;
    //是否开启海外手机注册功能
    private PhoneAreaCodeTypePresenter phoneAreaCodeTypePresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Registering here delivers any sticky AppExitEvent already posted, so this screen can
        // finish straight after creation.
        EventBus.getDefault().register(this);
        ButterKnife.bind(WelcomeActivity.this);
        setFirstLoading(false);
        WindowHelper.init(this);
        StatService.start(this);
        new ImSessionHelper(this).init();

        // The location callback is empty, so any result is ignored on this screen.
        LocationPresenter.create(this).requestLocation(new LocationPresenter.OnLocationCallBack() {
            @Override
            public void locationData(double latitude, double longitude) {
            }
        });

        // The activity is passed both as the ad listener and as the attached view, so the
        // presenter's results come back through onAdShown.
        welcomePresenter = new WelcomePresenter(this, this);
        welcomePresenter.attachView(this);
        welcomePresenter.start();

        //开启海外手机注册需要调用的接口
        phoneAreaCodeTypePresenter=new PhoneAreaCodeTypePresenter(this,this);
        // The overseas SMS request uses the city id from AppSession. Its answer arrives in
        // getPhoneAreaCodeTypeSuccess or getPhoneAreaCodeTypeFail.
        phoneAreaCodeTypePresenter.getPhoneAreaCodeType(AppSession.getCityId());
        resetCfigFlag();
    }

    /**
     * 重置配置的缓存（被清空）
     */
    private void resetCfigFlag()
    {
        AppUtils.setConfigFlag(false);
        AppUtils.setConfigResetFlag(true);
    }

    @Override
    public void initView()
    {
        super.initView();
        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause, so the statistics service measures only the time this
        // page is in the foreground.
        StatService.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "欢迎页");
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // Taps on the ad are ignored unless the presenter reports the ad as clickable.
        if (welcomePresenter.isAdClickable()) {
            skipToAd = true;
            welcomePresenter.goToAd();
        }
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        // The timer is cancelled first so that a later tick reaching one cannot call goToMain a
        // second time.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        welcomePresenter.setShowAd(false);
        welcomePresenter.goToMain();
    }

    @Override
    public void onUpgrade(final UpdataInfoModel infoModel) {
        // Records that the version check is done and that an upgrade is pending. The model is kept
        // for onActivityResult.
        welcomePresenter.setVersionChecked(true);
        welcomePresenter.setUpgradeRequired(true);
        this.updataInfoModel = infoModel;
        versionUpdateDialog = new VersionUpdateDialog(this, infoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(final UpdataInfoModel model) {
                PermissionHelper.getInstance().requestPermissions(WelcomeActivity.this, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        // The download uses infoModel from onUpgrade rather than the model handed
                        // to the dialog callback.
                        welcomePresenter.startUpdate(infoModel);
                    }

                    @Override
                    public void onfail(String permission) {
                        // If storage permission is refused, a non-forced update falls through to
                        // the main screen. A forced update leaves the user on the dialog.
                        if (!model.isForceUpdate()) {
                            welcomePresenter.setUpgradeRequired(false);
                            welcomePresenter.goToMain();
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onCancel() {
                welcomePresenter.setUpgradeRequired(false);
                welcomePresenter.goToMain();
            }
        });

        // Guards against showing the dialog twice if it is already visible.
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void onNormal(boolean isTestUpgrade) {
        // No upgrade is needed, so the flow continues straight to the main screen.
        welcomePresenter.setVersionChecked(true);
        welcomePresenter.setUpgradeRequired(false);
        welcomePresenter.goToMain();
    }

    @Override
    public void onAdShown(final WelcomeAdBean ad) {
        // A missing ad or an empty picture URL skips the ad at once.
        if (ad == null || StringUtils2.isNullOrEmpty(ad.getAdvertisementPicUrl())) {
            welcomePresenter.setShowAd(false);
            welcomePresenter.goToMain();
            return;
        }

        ImageLoader.getInstance().loadImage(ad.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadingListener() {
            @Override
            public void onSuccess(ImageView iv, String imagePath) {
                // Both views become visible only after the image has loaded. If loading fails, the
                // user goes on to main instead.
                welcomeAdIv.setVisibility(View.VISIBLE);
                adCountDownTv.setVisibility(View.VISIBLE);
                if (ad.getSeconds() > 0) {
                    // One extra second is added because onTick divides by 1000 and truncates. For
                    // 3 seconds the timer runs 4000 ms, and the ticks show roughly 3, 2, 1. With
                    // zero or negative seconds no timer starts, so only the skip button or an ad
                    // tap moves on.
                    simpleTextTimer = new SimpleTextTimer((ad.getSeconds() + 1) * 1000, 1000);
                    simpleTextTimer.setTextView(adCountDownTv);
                    simpleTextTimer.setFormat("%ds\n\r跳过");
                    simpleTextTimer.start();
                }
            }

            @Override
            public void onError(ImageView iv, String imagePath) {
                welcomePresenter.setShowAd(false);
                welcomePresenter.goToMain();
            }
        });
    }

    //是否开启海外注册功能 1.打开  0.关闭
    @Override
    public void getPhoneAreaCodeTypeSuccess(PhoneAreaCodeTypeBean typeBean) {
        // Stores the server's flag string exactly as it was received.
        AppUtils.setOverseasSmsEnabled(typeBean.getIsEnableOverseasSMS());
    }

    @Override
    public void getPhoneAreaCodeTypeFail() {
        // A failed request stores the same value that a disabled response uses.
        AppUtils.setOverseasSmsEnabled("0");
    }

    /**
     * An inner class, so each tick can read skipToAd and reach welcomePresenter directly.
     */
    private class SimpleTextTimer extends CountDownTimer {

        private TextView textView;
        private String format;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SimpleTextTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division, so 1999 ms prints as 1.
            long time = millisUntilFinished / 1000;
            // Text updates only after setTextView and setFormat have been called.
            if (textView != null && format != null && time >= 0) {
                textView.setText(String.format(format, time));
            }
            // The move to main happens on the tick that shows one, not in onFinish, which is
            // empty. With the example above, the user leaves about a second before the timer ends.
            if (time == 1 && !skipToAd) {
                welcomePresenter.setShowAd(false);
                welcomePresenter.goToMain();
            }
        }

        @Override
        public void onFinish() {

        }
    }

    private VersionUpdateDialog versionUpdateDialog;
    private UpdataInfoModel updataInfoModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is re-initialised only for request code 999, and only when the stored update
        // info reports isUnInstall.
        if (requestCode == 999
                && updataInfoModel != null && updataInfoModel.isUnInstall()) {
            versionUpdateDialog.init();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AppExitEvent event) {
        // Any AppExitEvent, including a sticky one posted earlier, closes this screen on the main
        // thread.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from calling the presenter after the activity is
        // destroyed.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        ButterKnife.unbind(this);
        // Unregisters the subscription made in onCreate, so EventBus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}

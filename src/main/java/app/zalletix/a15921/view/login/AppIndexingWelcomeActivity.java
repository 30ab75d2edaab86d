/*
 * Runs the launch screen: it starts statistics and the IM session, then hands control to a
 * WelcomePresenter that calls back here with the version-check result and the ad to show. An
 * update result opens a dialog whose download path first asks for storage-write permission. A
 * normal result goes straight to the main page. The ad callback loads the picture and runs a
 * countdown that opens the main page when one second is left, unless the user tapped the ad. Every
 * exit to the main page passes the launching intent to openMainPage, and the presenter keeps the
 * update-checked, upgrading and ad-finished flags set here.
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
import app.zalletix.a15921.model.javabean.login.WelcomeAdBean;
import app.zalletix.a15921.presenter.VersionUpgradePresenter;
import app.zalletix.a15921.presenter.login.WelcomePresenter;
import app.zalletix.a15921.sdk.IM.ImSessionHelper;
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

public class AppIndexingWelcomeActivity extends RealBaseActivity implements VersionUpgradePresenter.VersionUpdateListener, WelcomePresenter.AdShownListener {
    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;
    /**
     * Created in onCreate and given this activity twice in its constructor, as the version
     * listener and as the ad listener.
     */
    private WelcomePresenter welcomePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        setFirstLoading(false);

        // 百度统计
        StatService.start(this);

        new ImSessionHelper(this).init();

        welcomePresenter = new WelcomePresenter(this, this);
        // The view is attached before start, so the presenter has its view before it begins work.
        welcomePresenter.attachView(this);
        welcomePresenter.start();
    }

    @Override
    public void initView() {
        super.initView();

        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 百度统计
        StatService.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 百度统计
        StatService.onPageEnd(this, "欢迎页");
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // Taps count only when the presenter allows the ad. The skipToAd flag stops the
        // countdown's one-second tick from also opening the main page.
        if (welcomePresenter.canShowAd()) {
            skipToAd = true;
            welcomePresenter.openAd();
        }
    }

    /**
     * Read by AdCountDownTimer.onTick. Nothing in this class sets it back to false.
     */
    private boolean skipToAd = false;

    // 跳过广告按钮点击事件
    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        // The timer is null when no ad image loaded or the ad's seconds were 0 or less. Cancelling
        // it first stops a later tick from calling openMainPage a second time.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        welcomePresenter.setAdFinished(false);
        welcomePresenter.openMainPage(getIntent());
    }

    private VersionUpdateDialog versionUpdateDialog;
    private UpdataInfoModel updataInfoModel;

    @Override
    public void onUpgrade(final UpdataInfoModel updataInfo) {
        // Both flags are set before the dialog appears, so the presenter sees an upgrade in
        // progress while the user decides.
        welcomePresenter.setUpdateChecked(true);
        welcomePresenter.setUpgrading(true);

        this.updataInfoModel = updataInfo;
        versionUpdateDialog = new VersionUpdateDialog(this, updataInfo);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(final UpdataInfoModel model) {
                PermissionHelper.getInstance().requestPermission(AppIndexingWelcomeActivity.this, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        // Uses the updataInfo passed to onUpgrade, not the model handed back by
                        // the dialog.
                        welcomePresenter.openUpdate(updataInfo);
                    }

                    @Override
                    public void onfail(String permissionFailed) {
                        // For a forced update, a denied permission leaves the user on this screen
                        // with the upgrading flag still true.
                        if (!model.isForceUpdate()) {
                            welcomePresenter.setUpgrading(false);

                            welcomePresenter.openMainPage(getIntent());
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onCancel() {
                welcomePresenter.setUpgrading(false);

                welcomePresenter.openMainPage(getIntent());
            }
        });

        // The dialog is built fresh on every onUpgrade call, and this check guards only the show
        // call.
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void onNormal(boolean isVersionChecked) {
        welcomePresenter.setUpdateChecked(true);
        welcomePresenter.setUpgrading(false);

        welcomePresenter.openMainPage(getIntent());
    }

    private AdCountDownTimer simpleTextTimer;

    @Override
    public void onAdShown(final WelcomeAdBean adBean) {
        // A null bean or a blank picture URL skips the ad and goes straight on, the same way an
        // image load error does.
        if (adBean != null && !StringUtils2.isBlank(adBean.getAdvertisementPicUrl())) {
            // 加载广告图
            ImageLoader.getInstance().loadImage(adBean.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadingListener() {
                @Override
                public void onSuccess(ImageView view, String imgUrl) {
                    // The image and the skip label become visible only after the picture has
                    // loaded.
                    welcomeAdIv.setVisibility(View.VISIBLE);
                    adCountDownTv.setVisibility(View.VISIBLE);

                    // 开始倒计时
                    if (adBean.getSeconds() > 0) {
                        // One second is added to the configured time. For example, 3 seconds gives
                        // 4000 ms with 1000 ms ticks, so the label counts 3, 2, 1 before the
                        // one-second tick leaves the page.
                        simpleTextTimer = new AdCountDownTimer((adBean.getSeconds() + 1) * 1000, 1000);
                        simpleTextTimer.setCountDownView(adCountDownTv);
                        // %d receives the whole seconds left, and the line break puts the skip
                        // text under the number.
                        simpleTextTimer.setFormat("%ds\n\r跳过");
                        simpleTextTimer.start();
                    }
                }

                @Override
                public void onError(ImageView view, String imgUrl) {
                    welcomePresenter.setAdFinished(false);
                    welcomePresenter.openMainPage(getIntent());
                }
            });
        } else {
            welcomePresenter.setAdFinished(false);
            welcomePresenter.openMainPage(getIntent());
        }
    }

    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;

    // 计时器
    private class AdCountDownTimer extends CountDownTimer {
        private TextView countDownView;
        private String format;

        public TextView getCountDownView() {
            return countDownView;
        }

        public void setCountDownView(TextView countDownView) {
            this.countDownView = countDownView;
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
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2999 ms left shows as 2.
            long leftSeconds = millisUntilFinished / 1000;

            if (countDownView != null && format != null) {
                if (leftSeconds >= 0) {
                    countDownView.setText(String.format(format, leftSeconds));
                }
            }

            // Navigation happens on this tick rather than in the empty onFinish, so the page
            // leaves about one second before the timer ends.
            if (leftSeconds == 1 && !skipToAd) {
                welcomePresenter.setAdFinished(false);
                welcomePresenter.openMainPage(getIntent());
            }
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回时若新版本尚未安装，重置更新对话框
        if (requestCode == 999) {
            // updataInfoModel is set only in onUpgrade, together with versionUpdateDialog, so the
            // dialog is never null when this check passes.
            if (updataInfoModel != null && updataInfoModel.isUnInstall()) {
                versionUpdateDialog.init();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the base teardown, so no tick can reach the presenter once the activity
        // is destroyed.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        super.onDestroy();

        ButterKnife.unbind(this);
    }
}

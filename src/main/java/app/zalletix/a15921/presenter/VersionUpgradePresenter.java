package app.zalletix.a15921.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

/**
 * Checks whether a newer version of the app is out (EasySupport.GetCustomerVersionInfo, which compares the
 * version sent): a newer one (isUpdate 1) goes to the listener's onUpgrade with its information, else
 * onNormal (with true when the check failed). Downloading a version opens its address.
 */
public class VersionUpgradePresenter {
    private final Activity activity;
    private final VersionUpdateListener listener;

    /** What a version check ends in. */
    public interface VersionUpdateListener {
        void onUpgrade(UpdataInfoModel updataInfoModel);

        void onNormal(boolean isFailure);
    }

    public VersionUpgradePresenter(Activity activity, VersionUpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private String versionCode() {
        try {
            return String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Checks the version; an automatic check (at start) shows no loading. */
    public void checkVersion(boolean automatic) {
        EasySupportApi.getInstance().getCustomerVersionInfo(AppSession.getBusinessId(), AppSession.getAppVersion(),
                AppSession.getMoreStoreId(), versionCode(), new HttpCallback(activity, !automatic, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        if (response.getResultJson().optInt("isUpdate") == 1) {
                            listener.onUpgrade(JsonUtils.getInstance().fromJson(response.getResult(), UpdataInfoModel.class));
                        } else {
                            listener.onNormal(false);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        listener.onNormal(true);
                    }

                    @Override
                    public void onError(int statusCode) {
                        listener.onNormal(true);
                    }
                });
    }

    /** Downloads the version: its address opens (the system downloads and installs the package). */
    public void startDownload(UpdataInfoModel updataInfoModel) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updataInfoModel.getDownloadUrl())));
    }
}

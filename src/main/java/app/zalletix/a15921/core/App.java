/*
 * The application object, set up once when the process starts. onCreate stores itself as the
 * static instance, initialises LitePal, loads or creates a device id that persists across starts,
 * copies the API address into AppSession, and opens the session. It then registers for UMeng push.
 * Between starts it holds state the screens share: the customer's located position, city and
 * distance, the selected goods, and the start and active flags.
 */
package app.zalletix.a15921.core;

import android.app.Application;
import android.provider.Settings;

import com.sylarix.androidframe.common.preference.PreferenceUtils;

import com.bumptech.glide.request.target.ViewTarget;
import com.umeng.message.UmengNotificationClickHandler;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.UUID;

import app.zalletix.a15921.R;
import welrevio.umengcenter.push.PushManager;

/**
 * The application: holds the customer's located position and the device's id, and opens the session.
 */
public class App extends Application {
    /**
     * Preference key that keeps the device id, so later starts reuse it instead of making a new
     * one.
     */
    private static final String KEY_DEVICE_ID = "DEVICE_UNIQUE_ID";

    /**
     * Set at the start of onCreate; getContext returns null before then, and AppSession reaches
     * the preferences and resources through it.
     */
    private static App instance;

    static {
        // Glide keeps its requests under its own tag id, so that the app's views keep setTag for themselves
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public String deviceUniqueIndentify;
    public double customerLat;
    public double customerLng;
    public String customerCity;
    public String customerCityPhoneCode;
    public String distance;
    public HashMap<String, String> selectedGoods = new HashMap<String, String>();

    private boolean isAppStart;
    /**
     * Starts as true and changes only through setIsActive.
     */
    private boolean isActive = true;
    private AppIndexingManager appIndexingManager;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before AppSession.init, because AppSession gets its context from getContext.
        instance = this;
        LitePal.initialize(this);
        deviceUniqueIndentify = loadDeviceId();
        appIndexingManager = new AppIndexingManager();
        AppSession.apiBaseUrl = getString(R.string.api_base_url);
        AppSession.init();
        // UMeng wants the device registered at the application's start: the push messages' and clicks' handlers
        new PushManager(this).registerPush(new UmengNotificationClickHandler(), true);
    }

    /**
     * Tries three sources in turn: the kept preference, then ANDROID_ID, then a random UUID when
     * ANDROID_ID is null or empty. A new id is written back, so the next start returns it from the
     * first check and never reads ANDROID_ID again.
     */
    private String loadDeviceId() {
        String id = PreferenceUtils.getString(this, KEY_DEVICE_ID, "");
        if (id.length() == 0) {
            id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.length() == 0) {
                id = UUID.randomUUID().toString();
            }
            PreferenceUtils.putString(this, KEY_DEVICE_ID, id);
        }
        return id;
    }

    public AppIndexingManager getAppIndexingManager() {
        return appIndexingManager;
    }

    public void setIsAppStart(boolean isAppStart) {
        this.isAppStart = isAppStart;
    }

    public boolean getIsAppStart() {
        return isAppStart;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public HashMap<String, String> getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(HashMap<String, String> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }
}

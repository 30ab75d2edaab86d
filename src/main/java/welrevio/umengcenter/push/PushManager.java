/*
 * Wraps the Umeng push SDK around one PushAgent: the constructor configures UMConfigure from
 * manifest meta-data before obtaining the agent, and later calls drive that agent. The listener
 * must be set before registerPush, because registerPush copies it into a new PushMessageHandler
 * together with the channel values read in initSdk. startPush enables push and binds an alias on a
 * worker thread, disablePush turns notifications off, and resetBadge clears both the handler's
 * counter and the launcher badge.
 */
package welrevio.umengcenter.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import welrevio.umengcenter.push.badge.BadgeUpdater;

/**
 * 推送管理器
 */
public class PushManager {
    /**
     * Obtained in the constructor; startPush, disablePush, registerPush and the two handler
     * setters fetch it again from PushAgent.getInstance if it is null.
     */
    private PushAgent pushAgent;
    private Context context;
    /**
     * Read only when registerPush builds the message handler, so a listener set after that call
     * does not reach the handler.
     */
    private PushEventListener pushEventListener;


    /**
     * Comes from the UMENG_CHANNEL meta-data and is handed to PushMessageHandler as its
     * notification channel id; stays null if the package lookup in initSdk fails.
     */
    private String umengChannel;
    /**
     * The channel reported by AnalyticsConfig, passed to PushMessageHandler as the notification
     * channel name.
     */
    private String analyticsChannel;

    /**
     * A successful enable records the enabled state in the SDK's MessageSharedPrefs.
     */
    public IUmengCallback enableCallback = new IUmengCallback() {

        @Override
        public void onSuccess() {
            MessageSharedPrefs.getInstance(context).setIsEnabled(true);
        }

        @Override
        public void onFailure(String s, String s1) {

        }
    };

    public IUmengCallback disableCallback = new IUmengCallback() {

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(String s, String s1) {

        }
    };
    /**
     * The handler made by the latest registerPush; resetBadge clears its counter, and a handler
     * passed to setMessageHandler directly is not tracked here.
     */
    private PushMessageHandler messageHandler;





    /**
     * initSdk runs before PushAgent.getInstance, so the common library has its app key, channel
     * and push secret before the agent is obtained; it takes the parameter because the context
     * field is not set yet.
     */
    public PushManager(Context context) {
        initSdk(context);
        this.context = context;
        pushAgent = PushAgent.getInstance(context);
    }

    private void initSdk(Context context) {
        try {
            // GET_META_DATA is what makes appInfo.metaData carry the manifest's application
            // meta-data entries.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            analyticsChannel = AnalyticsConfig.getChannel(context);
            /**
             * 初始化common库
             * 参数1:上下文，必须的参数，不能为空
             * 参数2:【友盟+】 AppKey
             * 参数3:【友盟+】 Channel
             * 参数4:设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机
             * 参数5:Push推送业务的secret
             */
            UMConfigure.init(context, appInfo.metaData.getString("UMENG_APPKEY")
                    , appInfo.metaData.getString("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE,
                    appInfo.metaData.getString("UMENG_MESSAGE_SECRET")
            );
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, UMConfigure.init is skipped and both channel fields
            // stay null.
            e.printStackTrace();
        }
    }

    public void setPushEventListener(PushEventListener pushEventListener) {
        this.pushEventListener = pushEventListener;
    }


    /**
     * 启动推送服务
     *
     * @param alias    别名
     * @param aliasType 别名类型
     */
    public void startPush(String alias, String aliasType) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(context);
        }
        pushAgent.onAppStart();
        pushAgent.enable(enableCallback);
        // An empty alias skips binding, so push is enabled without an alias.
        if (!StringUtils2.isEmpty(alias)) {
            addAliasAsync(alias, aliasType);
        }
    }

    /**
     * Starts a new thread on each call; the callback logs only successful bindings, and any
     * exception from addAlias is logged on that thread and goes no further.
     */
    private void addAliasAsync(final String alias, final String aliasType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    /**
                     * 别名建议是唯一的字符串，最长50个字符。并且不能出现空格
                     */
                    LogUtils.debug("", " alias:" + alias + " -- aliasType:" + aliasType);

                    //建议在子线程中调用
                    pushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {
                        public void onMessage(boolean isSuccess, String message) {
                            if (isSuccess) {
                                LogUtils.debug("", " 注册别名成功! alias was set successfully." + "message：" + message);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("", "", e);
                }
            }
        }).start();
    }


    public void removeAlias(String alias, String aliasType) {
        pushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
            public void onMessage(boolean isSuccess, String message) {
                // isSuccess表示操作是否成功

            }
        });
    }


    /**
     * 停止通知推送服务
     */
    public void disablePush() {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(context);
        }
        pushAgent.disable(disableCallback);
    }

    /**
     * 注册推送服务 获取token
     */
    public void registerPush(UmengNotificationClickHandler handler, boolean showNoticeOnForeground) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(context);
        }
        pushAgent.setNotificaitonOnForeground(showNoticeOnForeground);
        // The device token is only logged and is not kept on this object.
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.debug("", "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.debug("", "" + s + "" + s1);
            }
        });
        // Each call replaces messageHandler with a new instance whose badge count starts at 0,
        // built from the channel fields and listener as they are at this moment.
        messageHandler = new PushMessageHandler(context, umengChannel, analyticsChannel, pushEventListener);
        setMessageHandler(messageHandler);
        setNotificationClickHandler(handler);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(context);
        }
        //设置消息回调
        pushAgent.setMessageHandler(handler);
    }

    /**
     * 设置通知点击回调
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {

        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(context);
        }

        pushAgent.setNotificationClickHandler(handler);
    }





    //将角标清零
    public void resetBadge() {
        // The counter is cleared first, so counting starts over: after 3 notifications and a
        // reset, the fourth notification sets a badge of 1 rather than 4.
        if (messageHandler != null) {
            messageHandler.resetBadgeCount();
        }
        // Passes no notification object, the same way the default branch of PushMessageHandler
        // calls BadgeUpdater.
        BadgeUpdater.setBadgeCount(context, 0, null);
    }


}

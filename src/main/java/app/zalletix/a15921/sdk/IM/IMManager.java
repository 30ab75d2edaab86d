package app.zalletix.a15921.sdk.IM;

import android.app.Activity;
import android.content.Context;

import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * The chat with the shop's guiders over Alibaba's IM, which is not in this build (its SDK is a plain stand-in):
 * the client starts, but signing in never succeeds, so there is no session, no unread message, and a chat
 * can't be opened (the customer is told so).
 */
public class IMManager {

    private static IMManager instance;

    private Context client;
    private String session;
    private int unreadCount;

    private IMManager() {
    }

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /** The context the IM client was started on; null before {@link #init(Context)}. */
    public Context getClient() {
        return client;
    }

    /** The IM user id signed in; null when not signed in. */
    public String getSession() {
        return session;
    }

    /** Starts the IM client. */
    public void init(Context context) {
        client = context.getApplicationContext();
    }

    /** Keeps the IM account of a login (or customer) answer and signs in with it. */
    public void init(HttpResponse response) throws JSONException {
        IMAccountHelper.saveAccount(response);
        login(null);
    }

    /** Signs in with the kept account: the IM service is not here, so it fails. */
    public void login(ImCallback callback) {
        session = null;
        if (callback != null) {
            callback.onError(IMAccountHelper.getUserId().length() == 0 ? "没有IM账号" : "IM服务不可用");
        }
    }

    public void logout(ImCallback callback) {
        session = null;
        unreadCount = 0;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Tells the screens the number of unread messages (an {@link IMCountEvent}). */
    public void refreshUnreadCount() {
        EventBus.getDefault().post(new IMCountEvent(unreadCount));
    }

    /** Shows the event's unread count on the badge: as a number, or as a plain dot when {@code showNumber} is false. */
    public void updateUnreadView(IMCountEvent event, IMUnReadView view, boolean showNumber) {
        if (view == null) {
            return;
        }
        view.setUnreadCount(event.getCount());
        if (!showNumber) {
            view.setText("");
        }
    }

    /** Opens the chat with the contact (null: the customer service), sending the product card set for it. */
    public void startChat(Activity activity, ContactInfo contact) {
        IMChatHelper.takeProductMessage();
        NoNetworkTip.showToast(activity, "聊天服务暂不可用");
    }
}

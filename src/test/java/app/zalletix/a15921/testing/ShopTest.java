package app.zalletix.a15921.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import shopserver.ShopServer;

/**
 * Base of the tests that talk to the shop's server replacement: starts one for each test and points the
 * app's API base URL setting at it.
 */
public abstract class ShopTest {
    /**
     * A new server is started for each test in startServer.
     */
    protected ShopServer server;
    /**
     * Only screens opened through launch() here are closed after the test. Those opened by
     * AppRunner.launch stay open.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

    @Before
    public void startServer() throws Exception {
        // the screens of earlier tests stay subscribed to the default EventBus: each test starts with a new one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Nulling the static field makes the next EventBus.getDefault() build a fresh bus.
        bus.set(null, null);
        server = new ShopServer().start();
        // The app reads its base URLs from AppSession, so these must be set before any request.
        AppSession.apiBaseUrl = server.apiBaseUrl();
        AppSession.liveBaseUrl = server.liveBaseUrl();
    }

    /** Closes the screens the test opened (so that none of them hears the events of later tests), then the server. */
    @After
    public void stopServer() {
        // Closed in reverse order, so the last screen opened goes first.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    /** Puts the data's customer in the app's session with a token of the server, as a login leaves it. */
    protected void putInSession(int customerId) {
        // deepCopy keeps the added token out of the server's stored customer record.
        JsonObject customer = server.data().find("customers", "customerId", customerId).deepCopy();
        customer.addProperty("userToken", server.data().openSession(customerId));
        AppSession.setUserInfo(JsonUtils.getInstance().fromJson(customer.toString(), UserBean.class));
    }

    /** Opens the screen and waits until it shows the text. */
    protected static <T extends Activity> T openShowing(Class<T> type, final String text) {
        final T activity = AppRunner.launch(type, new Intent());
        await(new Condition() {
            public boolean met() {
                return AppRunner.describe(activity.getWindow().getDecorView()).contains(text);
            }
        });
        return activity;
    }

    /** Builds and shows an activity, as AppRunner.launch; it is closed after the test. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Lets the app run until it starts an activity of the type, and shows it (closed after the test). */
    protected <T extends Activity> T follow(Class<T> type) {
        // 200 runs of 50 ms: at least ten seconds of looper time. getNextStartedActivity consumes
        // each intent, so screens of other types started meanwhile are dropped, not shown.
        for (int step = 0; step < 200; step++) {
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return launch(type, next);
            }
            AppRunner.run(50);
        }
        throw new AssertionError("the app did not start " + type.getSimpleName());
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (the answers of the server arrive on it). */
    public static void await(Condition condition) {
        // Ten seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idle runs only the tasks already due and does not move the looper's clock. Delayed
            // tasks need AppRunner.run.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle once the condition holds, so work queued with the answer runs before the
        // assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032x restores the leading zeros BigInteger drops, so the result is always 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}

package app.zalletix.a15921.testing;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;

import app.zalletix.a15921.core.AppSession;
import shopserver.ShopServer;

/**
 * Base of the tests that talk to the shop's server replacement: starts one for each test and points the
 * app's API base URL setting at it.
 */
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // the screens of earlier tests stay subscribed to the default EventBus: each test starts with a new one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = new ShopServer().start();
        AppSession.apiBaseUrl = server.apiBaseUrl();
        AppSession.liveBaseUrl = server.liveBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (the answers of the server arrive on it). */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}

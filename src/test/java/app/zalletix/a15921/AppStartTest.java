package app.zalletix.a15921;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.login.WelcomeActivity;
import welrevio.umengcenter.push.PushMessageHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher WelcomeActivity runs its welcome-ad and version checks against the server
 * replacement and goes on to MainActivity, whose screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ShopTest {

    @Test
    public void startReachesTheMainScreenWithItsTabsAndTheHomeModules() throws Exception {
        AppRunner.launch(WelcomeActivity.class, null);
        MainActivity main = AppRunner.follow(MainActivity.class);
        AppRunner.run(3000);
        String screen = AppRunner.describe(main.getWindow().getDecorView());
        System.out.println("=== The main screen ===\n" + screen);
        for (String tab : new String[]{"\u9996\u9875", "\u5206\u7c7b", "\u53d1\u73b0", "\u8d2d\u7269\u8f66", "\u4f1a\u5458"}) {
            assertTrue(tab + " tab missing:\n" + screen, screen.contains(tab));
        }
        // a goods module of the home template, filled from the server's products
        assertTrue(screen, screen.contains("\u5f00\u5fc3\u679c 200g"));

        // the start registered the device for push: a custom message reaches the app's handler, which shows it
        UHandler handler = PushAgent.getInstance(main).getMessageHandler();
        assertTrue(String.valueOf(handler), handler instanceof PushMessageHandler);
        handler.handleMessage(main, new UMessage(new JSONObject("{\"msg_id\":\"1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"\u65b0\u54c1\u5230\u5e97\"}}")));
        AppRunner.run(500);
        assertEquals("\u65b0\u54c1\u5230\u5e97", ShadowToast.getTextOfLatestToast());

        // a notification in the app's own layout (builder 1) is posted on the app's push channel
        handler.handleMessage(main, new UMessage(new JSONObject("{\"msg_id\":\"2\",\"display_type\":\"notification\",\"body\":"
                + "{\"builder_id\":1,\"title\":\"\u65b0\u54c1\u5230\u5e97\",\"text\":\"\u5f00\u5fc3\u679c\",\"after_open\":\"go_app\"}}")));
        AppRunner.run(500);
        List<Notification> posted = Shadows.shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("official", posted.get(0).getChannelId());
    }
}

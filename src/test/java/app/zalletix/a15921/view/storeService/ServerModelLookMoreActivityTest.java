/*
 * Opens ServerModelLookMoreActivity with module id S1 and its title as string extras, then waits
 * for the module's services to show. It checks that a service outside the module is absent, and
 * that clicking a service starts StoreServiceDetailActivity with serverId 5001.
 */
package app.zalletix.a15921.view.storeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.ShopTest;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * "See more" of a home page service module: all the services of the module; one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerModelLookMoreActivityTest extends ShopTest {

    @Test
    public void listsTheServicesOfTheModuleAndOpensOne() throws Exception {
        signIn();
        ServerModelLookMoreActivity more = open(ServerModelLookMoreActivity.class,
                "serviceModularId", "S1", "serviceModularTitle", "到店服务");
        // Waiting for one service name lets the list load before the rest of the text is checked;
        // the title passed as an extra must also appear on screen.
        String shown = waitFor(more, "免费皮肤检测");
        assertTrue(shown, shown.contains("到店服务") && shown.contains("宠物洗护套餐") && shown.contains("洗澡、吹干、修剪指甲"));
        // in no module
        assertFalse(shown, shown.contains("宠物修剪造型"));

        click(more, "宠物洗护套餐");
        // started discards started intents of other screens and runs the app until one for
        // StoreServiceDetailActivity appears.
        assertEquals("5001", started(StoreServiceDetailActivity.class).getStringExtra("serverId"));
    }
}

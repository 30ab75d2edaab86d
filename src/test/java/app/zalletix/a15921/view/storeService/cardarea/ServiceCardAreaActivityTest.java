/*
 * Walks the card-area screens against the shop test server: signIn, open a screen, waitFor a
 * label, click it, then read the Intent that started(...) recorded and hand it to AppRunner.launch
 * to bring up the next screen. The first test follows the area, the card detail, the content list
 * and the service detail, checking the id extras passed at each step. The second test switches to
 * the other series to reach a card whose data makes it unavailable. Every click waits first for
 * its label, because waitFor only returns the screen's text once that label shows.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.storeService.StoreServiceDetailActivity;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The card area: the cards on sale by series; a card opens its detail (prices, validity, whether it can be
 * bought), whose content lists the services the card is good for.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardAreaActivityTest extends ShopTest {

    @Test
    public void listsTheCardsBySeriesAndOpensACardWithItsServices() throws Exception {
        signIn();
        ServiceCardAreaActivity area = open(ServiceCardAreaActivity.class);
        // waitFor returns the whole described screen, so the asserts below search that single
        // string.
        String shown = waitFor(area, "洗护10次卡");
        // Both series labels show, but only the first series' cards are listed until the other
        // series is chosen.
        assertTrue(shown, shown.contains("洗护卡") && shown.contains("检测卡"));
        // The seasonal check card belongs to the second series, so its absence shows the list is
        // filtered by series.
        assertFalse(shown, shown.contains("检测季卡"));

        click(area, "洗护10次卡");
        Intent opened = started(CardDetailActivity.class);
        // The card id 6001 travels as the "cardId" extra; the held-card test uses the same id.
        assertEquals("6001", opened.getStringExtra("cardId"));
        CardDetailActivity card = AppRunner.launch(CardDetailActivity.class, opened);
        shown = waitFor(card, "共2项服务");
        // The detail shows both prices, the validity and the usage note.
        assertTrue(shown, shown.contains("洗护10次卡") && shown.contains("¥880.00") && shown.contains("¥980.00")
                && shown.contains("购买后365天内有效") && shown.contains("全年可用，每次到店核销一次"));
        // This prefix is the start of the unavailable notice seen in the second test, so any such
        // notice fails here.
        assertFalse(shown, shown.contains("该卡已"));

        // The service-count line is what opens the content list.
        click(card, "共2项服务");
        opened = started(CardContentListActivity.class);
        CardContentListActivity content = AppRunner.launch(CardContentListActivity.class, opened);
        shown = waitFor(content, "宠物修剪造型");
        // Each service shows its own count of uses, 10 and 2 here.
        assertTrue(shown, shown.contains("宠物洗护套餐") && shown.contains("可用10次") && shown.contains("可用2次"));
        click(content, "宠物洗护套餐");
        // The service id reaches the service detail under the key "serverId".
        assertEquals("5001", started(StoreServiceDetailActivity.class).getStringExtra("serverId"));
    }

    @Test
    public void aSoldOutCardSaysSo() throws Exception {
        signIn();
        ServiceCardAreaActivity area = open(ServiceCardAreaActivity.class);
        // The series must be switched before its cards can be clicked.
        click(area, "检测卡");
        waitFor(area, "检测季卡");
        click(area, "检测季卡");
        CardDetailActivity card = AppRunner.launch(CardDetailActivity.class, started(CardDetailActivity.class));
        String shown = waitFor(card, "该卡已售罄");
        // A sold-out card still lists its one service.
        assertTrue(shown, shown.contains("共1项服务"));
    }
}

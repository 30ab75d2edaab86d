/*
 * Checks the list of cards the signed-in customer holds and the detail screen that one of them
 * opens. The list shows each card's validity and state. The detail shows the card number, the
 * times left for each service and the card's use records. A service row then opens the store
 * choice with the card and service ids. Labels are compared as escaped strings, and each click
 * waits first for its text.
 */
package app.zalletix.a15921.view.storeService.myCard;

import android.widget.ListView;

import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.storeService.myCard.myoncecard.CardApplyStoreActivity;
import app.zalletix.a15921.view.storeService.myCard.myoncecard.MyOnceCardDetailActivity;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.until;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My service cards: the cards the customer holds; one opens the times left of its services and its use.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceCardActivityTest extends ShopTest {

    @Test
    public void listsTheHeldCardsAndOpensTheirTimesAndUse() throws Exception {
        signIn();
        MyServiceCardActivity cards = open(MyServiceCardActivity.class);
        // The list is only read once the card's title has appeared.
        String shown = waitFor(cards, "\u6d17\u62a4\u0031\u0030\u6b21\u5361");
        assertTrue(shown, shown.contains("\u6709\u6548\u671f\u81f32099-12-31"));
        assertTrue(shown, shown.contains("\u53ef\u4f7f\u7528"));

        click(cards, "\u6d17\u62a4\u0031\u0030\u6b21\u5361");
        // follow brings up the activity that the click just started, so no Intent is read here.
        MyOnceCardDetailActivity card = AppRunner.follow(MyOnceCardDetailActivity.class);
        // Times left show as used-of-total, 8/10 for the first service and 2/2 for the second.
        shown = waitFor(card, "\u5269\u4f598/10\u6b21");
        assertTrue(shown, shown.contains("\u5361\u53f7\uff1a880001"));
        assertTrue(shown, shown.contains("\u5269\u4f592/2\u6b21"));
        // The records sit in the ListView inside the pull-to-refresh wrapper.
        final ListView records = ((PullToRefreshListView) card.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        // The records load separately from the header text, so the test polls until they arrive.
        until(new Condition() {
            public boolean met() {
                // Header and footer views count as adapter rows, so they are subtracted to leave
                // only the two use records.
                return records.getAdapter() != null
                        && records.getAdapter().getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount() == 2;
            }
        });

        // Clicking a service row passes the card id 6001 and the service id 5001 under upper-case
        // keys.
        click(card, "\u5ba0\u7269\u6d17\u62a4\u5957\u9910");
        android.content.Intent stores = started(CardApplyStoreActivity.class);
        assertEquals("6001", stores.getStringExtra("CARD_ID"));
        assertEquals("5001", stores.getStringExtra("SERVICE_ID"));
    }
}

/*
 * Tests of the bargain screens against the server replacement, each with customer 1001 signed in
 * through the real login call. Item screens are opened with the choreographer paused and their
 * head view's countdown cancelled, so the per-millisecond timer does not swamp the test. Results
 * are checked both on screen and in the server's customerBargains records, which bargainsOf
 * filters by customer and bargain. Screens started by the app are either opened (openStarted) or
 * only inspected as intents (started), which checks their type and extras without building them.
 */
package app.zalletix.a15921.view.bargain;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.bargain.product.BarginProDetailActivity;
import app.zalletix.a15921.view.bargain.product.BarginProHeadUI;
import app.zalletix.a15921.view.bargain.productlist.MyBarginListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Bargains: starting one on a product (its SKU, for a free bargain the delivery address), its progress, the
 * customer's bargains; a product with a bargain running is not bargained again.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainJobsTest extends PromotionScreenTest {

    /**
     * Opens a bargain's item as ActivityRouter.openBargainProDetail does. The screen counts down to the
     * bargain's end every millisecond: Robolectric's frames are kept from moving the clock (on a device they
     * don't; else each tick makes the next one due at once), and the countdown is stopped once shown, to keep
     * the test fast.
     */
    private BarginProDetailActivity openBargainItem(String itemId, String bargainId) {
        // setPaused is static, so frames stay paused for every screen opened later in the same
        // test, the progress screen included.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("barginId", bargainId);
        intent.putExtra("StockType", "0");
        intent.putExtra("RegionCode", "");
        BarginProDetailActivity item = open(BarginProDetailActivity.class, intent);
        // open has already run the app for 1.5 s, so the screen has shown its data before the
        // countdown is cancelled.
        stopCountdown(item);
        return item;
    }

    /**
     * Each item screen has its own head view, so every newly opened item needs this call again.
     */
    private static void stopCountdown(BarginProDetailActivity item) {
        ((BarginProHeadUI) item.findViewById(R.id.bargin_pro_detail_head_view)).cancelCountDown();
    }

    /**
     * Both ids are compared as strings through getAsString, so ids stored as JSON numbers or as
     * strings match alike; with no match the list is empty.
     */
    private List<JsonObject> bargainsOf(String customerId, String bargainId) {
        List<JsonObject> bargains = new ArrayList<JsonObject>();
        for (JsonElement element : server.data().list("customerBargains")) {
            JsonObject bargain = element.getAsJsonObject();
            if (bargain.get("customerId").getAsString().equals(customerId) && bargain.get("bargainId").getAsString().equals(bargainId)) {
                bargains.add(bargain);
            }
        }
        return bargains;
    }

    @Test
    public void startingAFreeBargainTakesTheSkuAndTheAddressAndShowsItsProgress() throws Exception {
        signIn();
        BarginProDetailActivity item = openBargainItem("2004", "41");
        View root = item.getWindow().getDecorView();
        // Waiting for this text makes sure the detail has loaded before its button is tapped.
        waitForText(root, "\u5b8c\u6210\n\u514d\u8d39\u62ff\u8d70\u5546\u54c1");

        clickText(root, "\u53d1\u8d77\u780d\u4ef7");
        // After the tap, the latest dialog is the SKU picker: an option is chosen by its label,
        // then the confirm button is pressed.
        View sku = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(sku, "\u7b80\u88c5");
        click(sku, R.id.sku_confirm_btn);
        // the free bargain asks where to send the goods
        waitFor(new Condition() {
            public boolean met() {
                return dialog().contains("\u9009\u62e9\u6536\u8d27\u5730\u5740");
            }
        });
        // The address is picked by the text it shows; the check below expects that choice to be
        // stored as address 301.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u798f\u5efa\u7701\u798f\u5dde\u5e02\u9f13\u697c\u533a\u4e94\u56db\u8def 100 \u53f7");
        BargainDetailActivity progress = openStarted(BargainDetailActivity.class);
        stopCountdown(item);
        List<JsonObject> started = bargainsOf("1001", "41");
        assertEquals(1, started.size());
        // Exactly one bargain was recorded, and it carries the chosen address.
        assertEquals("301", started.get(0).get("addressId").getAsString());
        String shown = waitForText(progress.getWindow().getDecorView(), "\u575a\u679c\u793c\u76d2 1kg");
        assertTrue(shown, shown.contains("\u8fdb\u884c\u4e2d"));
        assertTrue(shown, shown.contains("\u5df2\u780d12.80\u5143\uff0c\u8fd8\u5dee115.20\u5143"));
        assertTrue(shown, shown.contains("\u9080\u8bf7\u597d\u53cb"));
    }

    @Test
    public void aProductWithABargainRunningIsNotBargainedAgain() throws Exception {
        signIn();
        // the detail knows of the running bargain 601: the app says so and leads to its progress
        BarginProDetailActivity running = openBargainItem("2002", "42");
        waitForText(running.getWindow().getDecorView(), "\u7ebf\u62c9\u9762\u5305 500g");
        clickText(running.getWindow().getDecorView(), "\u53d1\u8d77\u780d\u4ef7");
        // clickText has already run the app for a second, and the detail knew of the running
        // bargain, so the dialog is read at once without waiting.
        assertTrue(dialog(), dialog().contains("\u5f53\u524d\u5546\u54c1\u6709\u6b63\u5728\u8fdb\u884c\u4e2d\u7684\u780d\u4ef7~"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_bargin_dialog);
        // The dialog's button starts the progress screen for bargain 601; only the intent is read,
        // the screen is not built.
        assertEquals("601", started(BargainDetailActivity.class).getStringExtra("bargainDetailId"));
        // open goes through AppRunner.launch, not ShopTest.launch, so the base class does not
        // close this screen and it is finished here.
        running.finish();

        // a bargain started elsewhere after the detail was shown: the server refuses the second one
        BarginProDetailActivity item = openBargainItem("2005", "43");
        waitForText(item.getWindow().getDecorView(), "\u7eb8\u5dfe 10\u5305");
        // Filled by the callback while waitFor runs the app's looper and clock.
        final List<String> answers = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("BargainId", "43");
        params.put("ItemId", "2005");
        params.put("AddressId", "");
        // Sent straight through the API rather than the screen, so the server records a bargain
        // the shown detail does not know of.
        EasySupportApi.getInstance().submitBuyBargain(params, new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onResult(HttpResponse response) {
                answers.add(response.getCode());
            }

        });
        waitFor(new Condition() {
            public boolean met() {
                return !answers.isEmpty();
            }
        });
        // A single answer with code 000; the count at the end shows that this call is the one that
        // recorded bargain 43.
        assertEquals("[000]", answers.toString());
        // Here the dialog is awaited, because it now depends on a server round trip, unlike the
        // first case.
        click(item.getWindow().getDecorView(), R.id.btn_right);
        waitFor(new Condition() {
            public boolean met() {
                return dialog().contains("\u5f53\u524d\u5546\u54c1\u6709\u6b63\u5728\u8fdb\u884c\u4e2d\u7684\u780d\u4ef7~");
            }
        });
        // Still one record, so the refused request added none.
        assertEquals(1, bargainsOf("1001", "43").size());
    }

    @Test
    public void myBargainsListTheCustomersBargainsAndOpenTheirProgress() throws Exception {
        signIn();
        MyBarginListActivity mine = open(MyBarginListActivity.class, new Intent());
        String shown = waitForText(mine.getWindow().getDecorView(), "\u7ebf\u62c9\u9762\u5305 500g");
        assertTrue(shown, shown.contains("\u5df2\u780d2.00\u5143\uff0c\u8fd8\u5dee4.50\u5143"));
        clickText(mine.getWindow().getDecorView(), "\u7ebf\u62c9\u9762\u5305 500g");

        BargainDetailActivity progress = openStarted(BargainDetailActivity.class);
        // The row leads to bargain 601, the same running bargain the second test found on item
        // 2002.
        assertEquals("601", progress.getIntent().getStringExtra("bargainDetailId"));
        waitForText(progress.getWindow().getDecorView(), "\u7ed3\u675f\u65f6\u95f4\uff1a2099-12-31 23:59:59");
        // the goods lead back to the bargain's item
        click(progress.getWindow().getDecorView(), R.id.goods_rl);
        // Only the extras are compared: the goods lead back to item 2002 under bargain 42.
        Intent item = started(BarginProDetailActivity.class);
        assertEquals("2002", item.getStringExtra("itemId"));
        assertEquals("42", item.getStringExtra("barginId"));
    }
}

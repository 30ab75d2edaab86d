/*
 * Tests the scan-buy screen against the ShopServer. openLocatedAt signs the customer in, grants
 * camera and location permissions and launches the screen. It then posts a type-1 ScanBuyEvent
 * with a position, and that position decides which store the screen offers or whether it shows its
 * no-store dialog. Each test passes codes straight to onScanQRCodeSuccess instead of using the
 * camera. The results are read from the server's cartItems through scanCart, filtered by customer
 * 1001 and by scan store. awaitDialog and the inherited await let the app run until the
 * asynchronous requests have shown their results.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.ScanBuyEvent;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.utils.LocationUtil;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;
import app.zalletix.a15921.view.customer.SignedInCustomer;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.storeService.ServiceScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Scan-buy: a store is chosen and a scanned code's goods go into that store's scan cart. */
@RunWith(RobolectricTestRunner.class)
public class ScanBuyActivityTest extends ShopTest {

    /** Signs the customer in and opens the scan-buy screen, located at the position. */
    static ScanBuyActivity openLocatedAt(double longitude, double latitude) throws Exception {
        SignedInCustomer.signIn("13800000001");
        // Granted before the launch, so the screen already holds them when it is created.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ScanBuyActivity scan = AppRunner.launch(ScanBuyActivity.class, null);
        // The short run lets the screen finish starting before the position event is posted.
        AppRunner.run(300);
        // the position, as the screen posts it once located (locating is not rebuilt here)
        ScanBuyEvent located = new ScanBuyEvent();
        located.setType(1);
        located.setCityCode("0591");
        located.setStoreName("");
        // The event carries coordinates as strings, so each double goes through String.valueOf;
        // 119.31, for example, becomes "119.31".
        located.setLongitude(String.valueOf(longitude));
        located.setLatitude(String.valueOf(latitude));
        EventBus.getDefault().post(located);
        // 1500 ms covers the store lookup that the posted position starts.
        AppRunner.run(1500);
        return scan;
    }

    /**
     * Returns customer 1001's cart lines whose scanPurchaseStoreId equals storeId. The has check
     * skips lines without that field, where get would return null and getAsString would throw.
     * Every line must have a customerId for the same reason. The order is that of cartItems.
     */
    private List<JsonObject> scanCart(String storeId) {
        List<JsonObject> lines = new ArrayList<JsonObject>();
        for (JsonElement element : server.data().list("cartItems")) {
            JsonObject line = element.getAsJsonObject();
            if ("1001".equals(line.get("customerId").getAsString()) && line.has("scanPurchaseStoreId")
                    && storeId.equals(line.get("scanPurchaseStoreId").getAsString())) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    public void aChosenStoresScannedGoodsGoIntoItsScanCart() throws Exception {
        ScanBuyActivity scan = openLocatedAt(119.31, 26.09);
        TextView shopName = (TextView) scan.findViewById(R.id.shop_name_tv);
        // At this position the store shown first is the one named by the expected text; the test
        // then switches to the other store.
        assertEquals("\u4e94\u56db\u8def\u5e97", shopName.getText().toString());

        shopName.performClick();
        AppRunner.run(500);
        Dialog stores = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) stores.findViewById(R.id.shop_list_rv);
        // The store list offers both seeded stores.
        assertEquals(2, list.getAdapter().getItemCount());
        View zhongshan = AppRunner.find(list, "\u4e2d\u5c71\u8def\u5e97");
        // The view found is the label. Climbing until its parent is the RecyclerView gives the
        // item view, which is what gets clicked.
        while (zhongshan.getParent() != list) {
            zhongshan = (View) zhongshan.getParent();
        }
        zhongshan.performClick();
        AppRunner.run(1000);
        assertEquals("\u4e2d\u5c71\u8def\u5e97", shopName.getText().toString());

        // The code goes straight into the success callback, as if the camera had read it.
        scan.onScanQRCodeSuccess("6901234567002");
        // the goods go in, then the screen shows the store's scan cart again
        final TextView cartNum = (TextView) scan.findViewById(R.id.cart_num_tv);
        await(new Condition() {
            public boolean met() {
                // contentEquals compares the CharSequence shown, so styled text still matches; the
                // wait ends once the count reads 1.
                return "1".contentEquals(cartNum.getText());
            }
        });
        // Store 1 is the store chosen from the list. Store 2, the one located at this position
        // (the second test's cart), must stay empty, so the goods went to the chosen store.
        List<JsonObject> cart = scanCart("1");
        assertEquals(1, cart.size());
        assertEquals("2002", cart.get(0).get("localItemId").getAsString());
        assertTrue(scanCart("2").isEmpty());
        assertTrue(scan.findViewById(R.id.settle_bar_cl).isShown());

        // 去结算 opens the order check page with the store's scan cart
        scan.findViewById(R.id.settle_tv).performClick();
        // The web screen's intent holds a WebPageBean whose URL is built from the store's scan
        // cart.
        Intent check = ServiceScreens.started(U1CityWebViewActivity.class);
        String url = ((WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The URL must name the first cart item's id field and storeId=1; the URL itself is the
        // failure message.
        assertTrue(url, url.contains("storeCartItems[0].cartItemId=") && url.contains("storeId=1"));
    }

    @Test
    public void eachScannedGoodsWithSpecsOffersItsOwnSpecs() throws Exception {
        // No store is chosen in this test, so the goods go into the scan cart of store 2, the
        // store located at this position.
        ScanBuyActivity scan = openLocatedAt(119.31, 26.09);
        // located by the position posted: the screen's own locating (not rebuilt here) is stopped before it fails
        LocationUtil.getInstance().stopLocation();
        // This code's goods have specs, so a spec dialog opens instead of the goods going straight
        // into the cart as in the first test.
        scan.onScanQRCodeSuccess("6901234567001");
        awaitDialog(ProDetailSkuDialog.class);
        // Two spec values are tapped by their shown text, then the add button; skuId 20011
        // identifies that combination.
        ServiceScreens.click(ShadowDialog.getLatestDialog(), "\u539f\u5473");
        ServiceScreens.click(ShadowDialog.getLatestDialog(), "200g");
        ServiceScreens.click(ShadowDialog.getLatestDialog(), "\u52a0\u5165\u8d2d\u7269\u8f66");
        // The wait is on the server's data, because adding to the cart is a request.
        await(new Condition() {
            public boolean met() {
                return scanCart("2").size() == 1;
            }
        });
        assertEquals("20011", scanCart("2").get(0).get("skuId").getAsString());

        // the next goods' own specs are offered, and its chosen spec goes into the cart
        scan.onScanQRCodeSuccess("6901234567004");
        awaitDialog(ProDetailSkuDialog.class);
        ServiceScreens.click(ShadowDialog.getLatestDialog(), "\u7b80\u88c5");
        ServiceScreens.click(ShadowDialog.getLatestDialog(), "\u52a0\u5165\u8d2d\u7269\u8f66");
        await(new Condition() {
            public boolean met() {
                return scanCart("2").size() == 2;
            }
        });
        assertEquals("2004", scanCart("2").get(1).get("localItemId").getAsString());
        assertEquals("20042", scanCart("2").get(1).get("skuId").getAsString());
    }

    @Test
    public void aSecondSharedBarCodeListsItsOwnGoods() throws Exception {
        // each code is shared by two of the store's goods
        server.data().find("products", "localItemId", "2003").addProperty("barCode", "6901234567001");
        server.data().find("products", "localItemId", "2005").addProperty("barCode", "6901234567004");
        // Goods 2005 is given stock 10 under key 2, the located store's id, so it can be offered
        // there.
        server.data().find("products", "localItemId", "2005").getAsJsonObject("stock").addProperty("2", 10);
        ScanBuyActivity scan = openLocatedAt(119.31, 26.09);
        scan.onScanQRCodeSuccess("6901234567001");
        // A code shared by several goods opens the list of matching goods instead of the spec
        // dialog.
        awaitDialog(ScanGoodsListDialog.class);
        assertTrue(ServiceScreens.screen(ShadowDialog.getLatestDialog()).contains("\u5f00\u5fc3\u679c 200g"));
        // Dismissed here so the next dialog awaited has to be a new one.
        ShadowDialog.getLatestDialog().dismiss();

        // the list closed, the next code lists its own goods
        scan.onScanQRCodeSuccess("6901234567004");
        awaitDialog(ScanGoodsListDialog.class);
        String shown = ServiceScreens.screen(ShadowDialog.getLatestDialog());
        // The second list must name both goods of the second code and none from the first list,
        // which would show if the list kept its earlier goods.
        assertTrue(shown, shown.contains("\u575a\u679c\u793c\u76d2 1kg") && shown.contains("\u7eb8\u5dfe 10\u5305"));
        assertFalse(shown, shown.contains("\u5f00\u5fc3\u679c"));
    }

    /** Runs the app until the dialog shown last is one of the type. */
    private static void awaitDialog(final Class<? extends Dialog> type) {
        // Both the type and isShowing are checked, because ShadowDialog.getLatestDialog keeps
        // returning the last dialog shown even after it has been dismissed.
        await(new Condition() {
            public boolean met() {
                return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    @Test
    public void farFromEveryStoreTheStoresAreOfferedToChooseFrom() throws Exception {
        // Position 118.0, 25.0 is away from both seeded stores, so the screen shows its no-store
        // dialog instead of a store.
        ScanBuyActivity scan = openLocatedAt(118.0, 25.0);
        // Searching the dialog's decor view by text reaches all of its content, buttons included.
        View far = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.describe(far), AppRunner.describe(far).contains("\u9644\u8fd1\u6ca1\u6709\u95e8\u5e97"));
        assertNotNull(AppRunner.find(far, "\u9000\u51fa"));
        // The choose-store button opens the store list, which offers both stores even this far
        // away.
        AppRunner.find(far, "\u9009\u62e9\u95e8\u5e97").performClick();
        AppRunner.run(500);
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.shop_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The screen stays open; the dialog's exit button is only checked to exist, never tapped.
        assertFalse(scan.isFinishing());
    }
}

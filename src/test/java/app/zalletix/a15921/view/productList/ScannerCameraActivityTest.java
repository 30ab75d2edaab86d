/*
 * Checks the code scanner screen with no camera, so every code is handed to the screen's success
 * callback. In the home-page mode a goods code is looked up on the server: a known code opens that
 * goods detail and finishes the scanner, while an unknown one gives a toast and keeps the scanner
 * open. Launched with the login tag, a guider's code opens the registration with that guider and
 * needs no sign-in.
 */
package app.zalletix.a15921.view.productList;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.login.RegisterActivity;
import app.zalletix.a15921.view.productDetail.ProDetailActivity;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.screen;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static app.zalletix.a15921.view.product.GoodsScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The code scanner. There is no camera here (the scanner says it can't open it): the codes come as the
 * camera hands them to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerCameraActivityTest extends ShopTest {

    /** Opens the scanner as the home page's scan button does (no scan-to-buy): it scans goods. */
    private ScannerCameraActivity openGoodsScanner() throws Exception {
        // Signing in comes first, because the goods lookup runs as the signed-in customer.
        signIn();
        // The launch intent carries no extras, which is the home page's plain goods scan.
        ScannerCameraActivity scanner = AppRunner.launch(ScannerCameraActivity.class, new Intent(App.getContext(), ScannerCameraActivity.class));
        AppRunner.run(300);
        return scanner;
    }

    @Test
    public void aScannedBarCodeOpensItsGoods() throws Exception {
        ScannerCameraActivity scanner = openGoodsScanner();
        // The only toast so far is the camera error the class comment describes.
        assertEquals("\u6253\u5f00\u76f8\u673a\u51fa\u9519", toast());

        // A barcode is handed in as a successful scan; it maps to item 2002 in the served goods.
        scanner.onScanQRCodeSuccess("6901234567002");
        // the goods of the code come from the server, then their detail opens
        AppRunner.run(1000);
        ProDetailActivity detail = open(server, ProDetailActivity.class);
        // The detail is opened with the found item id as the itemId extra.
        assertEquals("2002", detail.getIntent().getStringExtra("itemId"));
        assertTrue(screen(detail), screen(detail).contains("\u7ebf\u62c9\u9762\u5305 500g"));
        // The scanner finishes once the detail is started.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anUnknownCodeIsSaidAndTheScannerGoesOn() throws Exception {
        ScannerCameraActivity scanner = openGoodsScanner();
        scanner.onScanQRCodeSuccess("6900000000000");
        AppRunner.run(1000);
        assertEquals("\u672a\u627e\u5230\u8be5\u5546\u54c1", toast());
        // After an unknown code the scanner stays open and starts nothing, so another scan can
        // follow.
        assertFalse(scanner.isFinishing());
        assertEquals(null, Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aGuidersCodeScannedFromTheLoginOpensTheRegistrationWithThatGuider() {
        Intent intent = new Intent(App.getContext(), ScannerCameraActivity.class);
        // The login tag switches the scanner to reading guider codes.
        intent.putExtra("activityTag", "login");
        ScannerCameraActivity scanner = AppRunner.launch(ScannerCameraActivity.class, intent);
        // This case has no wait, so the registration starts with no server call.
        scanner.onScanQRCodeSuccess("G1001");
        Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The whole scanned text is passed on as the guider id.
        assertEquals("G1001", next.getStringExtra("guiderId"));
        assertTrue(scanner.isFinishing());
    }
}

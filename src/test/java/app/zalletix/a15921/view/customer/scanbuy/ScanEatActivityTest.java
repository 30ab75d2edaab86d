package app.zalletix.a15921.view.customer.scanbuy;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.center.ActivityRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Scan to eat, in a store that seats its guests at tables: the table's code opens the store's ordering page for
 * that table; a code that names no table is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanEatActivityTest extends PromotionScreenTest {

    /** The scanner, as the catering entrance opens it for the chosen store (the camera is a stand-in). */
    private ScanEatActivity openScanner() throws Exception {
        signIn();
        // Opened for store "1" by name; the scanner must show that name.
        ActivityRouter.openScanEat(App.getContext(), "1", "\u4e2d\u5c71\u8def\u5e97");
        ScanEatActivity scan = openStarted(ScanEatActivity.class);
        assertTrue(screen(scan), screen(scan).contains("\u4e2d\u5c71\u8def\u5e97"));
        return scan;
    }

    @Test
    public void aTablesCodeOpensTheStoresOrderingPageForTheTable() throws Exception {
        ScanEatActivity scan = openScanner();
        // A code naming store and table: the page id becomes the store id 1, and table 5 goes in
        // as promotionCode.
        scan.onScanQRCodeSuccess("https://shop.example/catering?storeNo=S001&tableNo=5");
        Intent page = started(U1CityWebViewActivity.class);
        String url = ((WebPageBean) page.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains("pageId=1&"));
        assertTrue(url, url.contains("promotionCode=5&"));
        // The scanner closes once it has handed the table on.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aCodeThatNamesNoTableIsRefused() throws Exception {
        ScanEatActivity scan = openScanner();
        // A code that is not a table URL is refused at once, so the toast is read without waiting.
        scan.onScanQRCodeSuccess("6901234567002");
        assertEquals("\u8bf7\u626b\u63cf\u9910\u684c\u4e0a\u7684\u4e8c\u7ef4\u7801", toast());

        // A well-formed code whose table is unknown is refused only after the server answers,
        // hence the wait.
        scan.onScanQRCodeSuccess("https://shop.example/catering?storeNo=S001&tableNo=9");
        waitForToast("\u9910\u684c\u7801\u65e0\u6548");
        // Extra run, so a late finish would still show up in the assertion below.
        AppRunner.run(300);
        assertFalse(scan.isFinishing());
    }
}

/*
 * Drives the discount package screen for package 71 as a signed-in customer. One test checks the
 * package's contents and the total for one package, then checks that buying starts the web order
 * page with the package id, the count and both SKUs in its URL. The other test raises the count
 * twice and checks that buying is refused with a toast and that the buy button stops taking
 * clicks. Both tests open the screen through openPackage.
 */
package app.zalletix.a15921.view.discountpackage;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;
import app.zalletix.a15921.view.PromotionScreenTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Discount packages: a package's items and price, buying it; the store's stock bounds how many can be bought. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPackageJobsTest extends PromotionScreenTest {

    /**
     * Starts the package screen with the package id as its only extra, under the key "packageId".
     */
    private DiscountPackageActivity openPackage(String packageId) {
        Intent intent = new Intent();
        intent.putExtra("packageId", packageId);
        return open(DiscountPackageActivity.class, intent);
    }

    @Test
    public void buyingAPackageOpensItsOrderPage() throws Exception {
        signIn();
        DiscountPackageActivity pack = openPackage("71");
        // Waits for one line of the loaded package to appear, so the content checks below run only
        // after loading; the returned text is what those checks search.
        String shown = waitForText(pack.getWindow().getDecorView(), "\u7acb\u7701\uff1a\u00a58.90");
        assertTrue(shown, shown.contains("\u575a\u679c\u7ec4\u5408"));
        assertTrue(shown, shown.contains("\u5f00\u5fc3\u679c 200g"));
        assertTrue(shown, shown.contains("\u7b80\u88c5"));
        // The total for a single package is 139.00, the base that the stock test below multiplies.
        assertTrue(shown, shown.contains("\u5408\u8ba1\uff1a\u00a5139.00"));

        click(pack.getWindow().getDecorView(), R.id.buy_btn);
        Intent order = started(U1CityWebViewActivity.class);
        // The order page gets its address inside a WebPageBean under the WEB_PAGE_BEAN extra; the
        // cast fails the test if something else is stored there.
        String url = ((WebPageBean) order.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // contains needs this exact substring, so the count 1 must come directly before the id 71,
        // joined by &.
        assertTrue(url, url.contains("itemPackageNum=1&itemPackageId=71"));
        // Each SKU of the package is checked on its own, so the order of the two SKUs in the URL
        // does not matter.
        assertTrue(url, url.contains("skuId=20011"));
        assertTrue(url, url.contains("skuId=20042"));
    }

    @Test
    public void morePackagesThanTheStockHoldsAreRefused() throws Exception {
        signIn();
        DiscountPackageActivity pack = openPackage("71");
        View root = pack.getWindow().getDecorView();
        // Each tap on the increase control adds one package price to the total: 139.00 for one
        // package, 278.00 for two and 417.00 for three. Waiting for each new total stops the next
        // tap from racing the screen's update.
        waitForText(root, "\u5408\u8ba1\uff1a\u00a5139.00");
        click(root, R.id.edit_num_increase_tv);
        waitForText(root, "\u5408\u8ba1\uff1a\u00a5278.00");
        click(root, R.id.edit_num_increase_tv);
        waitForText(root, "\u5408\u8ba1\uff1a\u00a5417.00");

        // At three packages the stock is too small, so buying shows the refusal toast instead of
        // opening the order page.
        click(root, R.id.buy_btn);
        waitForToast("\u5957\u9910\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3");
        // After the refusal the buy button no longer accepts clicks.
        assertFalse(root.findViewById(R.id.buy_btn).isClickable());
    }
}

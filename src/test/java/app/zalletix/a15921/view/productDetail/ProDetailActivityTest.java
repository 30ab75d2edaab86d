/*
 * Checks the product detail screen as the router opens it for a given item id. Most tests open it
 * through openDetail, tap a buying button to raise the SKU dialog, and click texts in that dialog.
 * The results are read back from the screen text, the latest toast, the cart badge and the served
 * cart lines. The collect test polls through collectShows until the label changes, and reads the
 * served favourites through favors. Other tests cover SKU stock rules, a visitor who is not signed
 * in, and goods off the shelves.
 */
package app.zalletix.a15921.view.productDetail;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.cartLines;
import static app.zalletix.a15921.view.product.GoodsScreens.click;
import static app.zalletix.a15921.view.product.GoodsScreens.dialog;
import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.screen;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static app.zalletix.a15921.view.product.GoodsScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The product detail as ActivityRouter opens it: what it shows, choosing a SKU in its dialog to add it to the
 * cart or buy it at once, collecting the goods; and the rules of the SKU choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ProDetailActivityTest extends ShopTest {
    /**
     * Item ids as the served goods data holds them, reused when asserting cart lines and
     * favourites.
     */
    private static final String NUT_BOX = "2004";
    private static final String PISTACHIO = "2001";

    private ProDetailActivity openDetail(String itemId) {
        // The router starts the screen and open waits for it, so each test gets a loaded detail
        // screen.
        ActivityRouter.openProductDetail(App.getContext(), itemId);
        return open(server, ProDetailActivity.class);
    }

    private String text(View root, int id) {
        // Reads a TextView's text by id under any root, whether the activity's decor view or the
        // dialog.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheGoodsTitlePriceAndSkus() throws Exception {
        signIn();
        ProDetailActivity detail = openDetail(NUT_BOX);
        String screen = screen(detail);
        assertTrue(screen, screen.contains("\u575a\u679c\u793c\u76d2 1kg"));
        assertTrue(screen, screen.contains("\u00a5128.00"));

        // Tapping the add-to-cart text on the screen only opens the SKU dialog; the dialog has its
        // own button with the same text.
        click(detail.getWindow().getDecorView(), "\u52a0\u5165\u8d2d\u7269\u8f66");
        String skus = screen(dialog());
        // The dialog must show the prop name, both values, the price and the stock text, and the
        // message prints the full dialog text for any that is missing.
        for (String text : new String[]{"\u5305\u88c5", "\u793c\u76d2\u88c5", "\u7b80\u88c5", "\u00a5128.00", "\u5e93\u5b582\u4ef6"}) {
            assertTrue(text + " missing:\n" + skus, skus.contains(text));
        }
    }

    @Test
    public void choosingASkuAndAddingItPutsItInTheServersCartAndRaisesTheCartCount() throws Exception {
        signIn();
        ProDetailActivity detail = openDetail(NUT_BOX);
        // The badge starts at 3, which equals the number of served cart lines, not their
        // quantities (2 + 1 + 1 = 4).
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.tv_cart_proCount));

        click(detail.getWindow().getDecorView(), "\u52a0\u5165\u8d2d\u7269\u8f66");
        click(dialog(), "\u7b80\u88c5");
        // This click hits the dialog's own add button, after the SKU has been chosen.
        click(dialog(), "\u52a0\u5165\u8d2d\u7269\u8f66");

        // The chosen SKU 20042 of item 2004 is a new cart line, separate from the existing
        // 2004/20041 line.
        assertTrue(cartLines(server).toString(), cartLines(server).contains("2004/20042 x 1"));
        assertEquals("\u6dfb\u52a0\u8d2d\u7269\u8f66\u6210\u529f", toast());
        // The badge goes from 3 to 4 with the new line.
        assertEquals("4", text(detail.getWindow().getDecorView(), R.id.tv_cart_proCount));
    }

    @Test
    public void buyingNowOpensTheOrderPageOfTheChosenSkuAndCount() throws Exception {
        signIn();
        ProDetailActivity detail = openDetail(NUT_BOX);
        click(detail.getWindow().getDecorView(), "\u7acb\u5373\u8d2d\u4e70");
        click(dialog(), "\u7b80\u88c5");
        // One tap on "+" raises the count from 1 to 2, which the URL carries as addQuantity=2.
        click(dialog(), "+");
        click(dialog(), "\u7acb\u5373\u8d2d\u4e70");

        // Buying now starts the web page activity directly, so the started intent is read from the
        // application's shadow.
        Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(U1CityWebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = ((WebPageBean) next.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains("/order/confirm"));
        assertTrue(url, url.contains("storeCartItems[0].localItemId=2004"));
        assertTrue(url, url.contains("storeCartItems[0].skuId=20042"));
        assertTrue(url, url.contains("storeCartItems[0].addQuantity=2"));
        // The URL must also carry a token of exactly 32 lowercase hex characters.
        assertTrue(url, url.matches(".*authToken=[0-9a-f]{32}.*"));
        // The served cart is the same three lines as before, so buying now leaves the cart
        // untouched.
        assertEquals("[2001/20011 x 2, 2003/ x 1, 2004/20041 x 1]", cartLines(server).toString());
    }

    @Test
    public void collectingTheGoodsAndLettingItGoChangeTheCustomersCollection() throws Exception {
        signIn();
        ProDetailActivity detail = openDetail(NUT_BOX);
        View screen = detail.getWindow().getDecorView();
        // The label starts as not collected.
        assertEquals("\u6536\u85cf", text(screen, R.id.collect_tv));

        detail.findViewById(R.id.collect_rl).performClick();
        // Collecting waits on a condition, not a fixed delay, until the label changes.
        await(collectShows(screen, "\u5df2\u6536\u85cf"));
        // Favourites are compared as customer id and item id, and 1001 is the signed-in customer.
        assertTrue(favors().toString(), favors().contains("1001:2004"));

        detail.findViewById(R.id.collect_rl).performClick();
        await(collectShows(screen, "\u6536\u85cf"));
        assertFalse(favors().toString(), favors().contains("1001:2004"));
    }

    @Test
    public void aSkuWithoutStockInTheStoreCantBeChosenNorTheCountGoBeyondTheStock() throws Exception {
        signIn();
        ProDetailActivity detail = openDetail(NUT_BOX);
        click(detail.getWindow().getDecorView(), "\u52a0\u5165\u8d2d\u7269\u8f66");

        // Choosing the value whose stock is short shows a toast, and the choice is refused.
        click(dialog(), "\u793c\u76d2\u88c5");
        assertEquals("\u8be5\u89c4\u683c\u5e93\u5b58\u4e0d\u8db3", toast());
        click(dialog(), "\u52a0\u5165\u8d2d\u7269\u8f66");
        // With no value chosen, adding asks for the prop to be chosen.
        assertEquals("\u8bf7\u9009\u62e9\u5305\u88c5", toast());

        click(dialog(), "\u7b80\u88c5");
        String chosen = screen(dialog());
        // The price moves from 128.00 to this SKU's 108.00, and the chosen line names the value.
        assertTrue(chosen, chosen.contains("\u00a5108.00"));
        assertTrue(chosen, chosen.contains("\u5df2\u9009\uff1a\u7b80\u88c5"));
        click(dialog(), "+");
        click(dialog(), "+");
        // The second "+" would make 3, above the stock of 2, so a toast gives the limit.
        assertEquals("\u6700\u591a\u53ea\u80fd\u8d2d\u4e702\u4ef6", toast());
        // The count stays at 2.
        assertEquals("2", text(dialog(), R.id.sku_num_tv));
        // The dialog never added anything, so the three original cart lines stand.
        assertEquals("[2001/20011 x 2, 2003/ x 1, 2004/20041 x 1]", cartLines(server).toString());
    }

    @Test
    public void theStockOfAValueDependsOnTheOtherPropsChoiceAndThePriceIsTheChosenSkus() throws Exception {
        signIn();
        // Item 2001 takes part in a group activity, so the group buttons replace the plain ones
        // and buying directly raises the dialog.
        ProDetailActivity detail = openDetail(PISTACHIO);
        // a product of a group activity shows its group buttons (start a group, buy directly)
        assertTrue(detail.findViewById(R.id.open_group_btn).isShown());
        detail.findViewById(R.id.group_buy_now_btn).performClick();
        AppRunner.run(500);

        click(dialog(), "\u76d0\u7117");
        click(dialog(), "500g");
        // The chosen flavour has no stock in this weight, so the weight is refused and the prompt
        // for the prop is still shown.
        assertEquals("\u8be5\u89c4\u683c\u5e93\u5b58\u4e0d\u8db3", toast());
        assertTrue(screen(dialog()), screen(dialog()).contains("\u8bf7\u9009\u62e9 \u89c4\u683c"));

        // After another flavour is picked, the same weight becomes choosable, because a value's
        // stock depends on the other prop's choice.
        click(dialog(), "\u539f\u5473");
        click(dialog(), "500g");
        String chosen = screen(dialog());
        assertTrue(chosen, chosen.contains("\u00a589.00"));
        // The price 89.00 and the stock of 6 are those of the combined SKU.
        assertTrue(chosen, chosen.contains("\u5e93\u5b586\u4ef6"));
        assertTrue(chosen, chosen.contains("\u5df2\u9009\uff1a\u539f\u5473 500g"));
    }

    @Test
    public void aVisitorAddingToTheCartIsToldToSignInAndNoCartChanges() {
        // No signIn here, so the screen is used as a visitor.
        ProDetailActivity detail = openDetail(NUT_BOX);
        click(detail.getWindow().getDecorView(), "\u52a0\u5165\u8d2d\u7269\u8f66");
        click(dialog(), "\u7b80\u88c5");
        click(dialog(), "\u52a0\u5165\u8d2d\u7269\u8f66");

        assertEquals("\u8bf7\u5148\u767b\u5f55", toast());
        // The served cart keeps its three lines; nothing was sent.
        assertEquals(3, server.data().list("cartItems").size());
    }

    @Test
    public void goodsOffTheShelvesShowTheirDetailWithoutBuyingButtons() throws Exception {
        signIn();
        // Status 1 on the served product marks it off the shelves for this test.
        server.data().find("products", "localItemId", NUT_BOX).addProperty("status", 1);
        ProDetailActivity detail = openDetail(NUT_BOX);
        String screen = screen(detail);
        assertTrue(screen, screen.contains("\u575a\u679c\u793c\u76d2 1kg"));
        assertTrue(screen, screen.contains("\u5df2\u4e0b\u67b6"));
        assertFalse(screen, screen.contains("\u52a0\u5165\u8d2d\u7269\u8f66"));
        assertFalse(screen, screen.contains("\u7acb\u5373\u8d2d\u4e70"));
    }

    /**
     * The condition rereads the label each time it is checked, so a wait succeeds once the served
     * reply has updated it.
     */
    private Condition collectShows(final View screen, final String text) {
        return new Condition() {
            public boolean met() {
                return text.equals(text(screen, R.id.collect_tv));
            }
        };
    }

    /**
     * Builds "customerId:localItemId" strings from the served favourites list, so one contains
     * check covers both ids.
     */
    private List<String> favors() {
        List<String> favors = new ArrayList<String>();
        for (JsonElement element : server.data().list("itemFavors")) {
            JsonObject favor = element.getAsJsonObject();
            favors.add(favor.get("customerId").getAsString() + ":" + favor.get("localItemId").getAsString());
        }
        return favors;
    }
}

/*
 * Drives ShoppingCartActivity against the test server's cart for customer 1001. openCart signs in,
 * launches the activity with businessId and storeId "1", and waits until both seeded lines show.
 * The tests click views that all finds by id, where index 0 is the first line and index 1 the milk
 * line. await waits on the shown total or a dialog, and line reads the server's cartItems back to
 * check what each click changed. The helpers all, shownDialog and awaitDialog are static and
 * package-visible.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cart: ShoppingCartActivity, opened as ActivityRouter opens it, shows the customer's cart lines from the
 * server; ticking a line, changing its quantity and deleting it change the server's cart and the total shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartJobTest extends ShopTest {

    /**
     * Uses the same number that the store-service tests use to sign in customer 1001, whose cart
     * lines the seeded cartItems hold.
     */
    static void signIn() throws Exception {
        SignedInCustomer.signIn("13800000001");
    }

    /** The views with the id under the root, in screen order. */
    static List<View> all(View root, int id) {
        // Returns an empty list, not null, when no view under the root has the id.
        List<View> found = new ArrayList<View>();
        collect(root, id, found);
        return found;
    }

    /**
     * Depth-first and pre-order: a matching view is added before its children are visited, so the
     * list follows layout order, and matches nested inside a match are included too.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The cart line of the customer 1001 with the id, or null. */
    private JsonObject line(String itemCartId) {
        // Compares itemCartId as a string and returns the first match; null after a delete is what
        // the delete assertions rely on.
        for (JsonElement element : server.data().list("cartItems")) {
            if (element.getAsJsonObject().get("itemCartId").getAsString().equals(itemCartId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The extras are put as strings, not ints. Waiting for both product names ensures that later
     * index-based lookups such as get(0) and get(1) find both lines bound.
     */
    private ShoppingCartActivity openCart() throws Exception {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("businessId", "1");
        intent.putExtra("storeId", "1");
        final ShoppingCartActivity cart = AppRunner.launch(ShoppingCartActivity.class, intent);
        await(new Condition() {
            public boolean met() {
                String shown = AppRunner.describe(cart.getWindow().getDecorView());
                // describe flattens the whole window's text, so the check passes whichever view
                // shows each name.
                return shown.contains("\u5f00\u5fc3\u679c 200g") && shown.contains("\u8349\u8393\u725b\u5976 250ml");
            }
        });
        return cart;
    }

    private static String total(ShoppingCartActivity cart) {
        // The total label is looked up inside the settle footer, not from the activity root.
        View footer = cart.findViewById(R.id.footer_settle_cl);
        return ((TextView) footer.findViewById(R.id.total_amount_tv)).getText().toString();
    }

    /**
     * Polls through await until the footer text equals the given string exactly, currency prefix
     * included, so the expected text must match the shown format character for character.
     */
    private static void waitFor(final ShoppingCartActivity cart, final String total) {
        await(new Condition() {
            public boolean met() {
                return total(cart).equals(total);
            }
        });
    }

    @Test
    public void theCartShowsTheServersLinesAndTickingChangingAndDeletingChangeIt() throws Exception {
        final ShoppingCartActivity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        String shown = AppRunner.describe(screen);
        // The unit price is shown for a line, and the total counts only ticked lines, so with
        // nothing ticked it starts at 0.0.
        assertTrue(shown, shown.contains("\u00a539.90"));
        assertEquals("\u5408\u8ba1\uff1a\u00a50.0", total(cart));

        // tick the first line (2 x 39.90): the server keeps the choice and the total follows
        ((CustomCheckBoxView) all(screen, R.id.cb).get(0)).getCbLl().performClick();
        // The total drops trailing zeros: 2 x 39.90 = 79.80 shows as 79.8, so the expected text is
        // written in that form.
        waitFor(cart, "\u5408\u8ba1\uff1a\u00a579.8");
        // The tick is stored on the server line, and only on the clicked one.
        assertEquals(1, line("1").get("isSelected").getAsInt());
        assertEquals(0, line("2").get("isSelected").getAsInt());

        // one more of it: the server's line holds 3, the total is 3 x 39.90
        all(screen, R.id.edit_num_increase_tv).get(0).performClick();
        // 3 x 39.90 = 119.70, shown as 119.7; the line stays ticked, so the higher quantity flows
        // straight into the total.
        waitFor(cart, "\u5408\u8ba1\uff1a\u00a5119.7");
        assertEquals(3, line("1").get("num").getAsInt());

        // edit, then delete the ticked line: it leaves the server's cart and the screen
        cart.findViewById(R.id.right_text_ctv).performClick();
        // Gives the edit toggle 200 ms of app time before the footer button's label is read.
        AppRunner.run(200);
        TextView settle = (TextView) cart.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn);
        // In edit mode the footer's settle button carries a different label, and clicking it
        // removes the ticked line instead of settling.
        assertEquals("\u5220\u9664", settle.getText().toString());
        settle.performClick();
        await(new Condition() {
            public boolean met() {
                return !AppRunner.describe(cart.getWindow().getDecorView()).contains("\u5f00\u5fc3\u679c 200g");
            }
        });
        // Only the ticked line is gone; the unticked milk line stays both on screen and on the
        // server.
        assertNull(line("1"));
        assertTrue(AppRunner.describe(screen).contains("\u8349\u8393\u725b\u5976 250ml"));
        assertTrue(line("2") != null);
    }

    /** The dialog on screen that shows the text, or null. */
    static Dialog shownDialog(String text) {
        // getShownDialogs also returns dialogs that were shown earlier, so isShowing filters out
        // dismissed ones; the first showing dialog whose text contains the string is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppRunner.describe(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Polls through await until shownDialog finds a showing dialog containing the text.
     */
    static void awaitDialog(final String text) {
        await(new Condition() {
            public boolean met() {
                return shownDialog(text) != null;
            }
        });
    }

    @Test
    public void aQuantityStaysWithinTheStockAndTakingTheLastOneAsksToDeleteTheLine() throws Exception {
        // the store holds 2 of the first line's goods, which the line already has
        server.data().find("products", "localItemId", "2001").getAsJsonArray("skus").get(0).getAsJsonObject()
                .getAsJsonObject("stock").addProperty("1", 2);
        // The stock was set to 2 before opening the cart, and the first line already holds 2, so
        // any increase exceeds the stock.
        ShoppingCartActivity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        all(screen, R.id.edit_num_increase_tv).get(0).performClick();
        AppRunner.run(300);
        // The increase is refused in three places: a toast is shown, the edit field still reads 2,
        // and the server line is still 2.
        assertEquals("\u4eb2\uff0c\u8be5\u5546\u54c1\u4e0d\u80fd\u8d2d\u4e70\u66f4\u591a\u4e86\u54e6", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((EditText) all(screen, R.id.edit_num_et).get(0)).getText().toString());
        assertEquals(2, line("1").get("num").getAsInt());

        // the milk line holds 1: minus asks first, the line stays until the customer confirms
        all(screen, R.id.edit_num_reduce_tv).get(1).performClick();
        // Reducing a line of quantity 1 does not drop it to 0; a confirm dialog opens instead, and
        // the server line stays at 1 while the dialog is open.
        awaitDialog("\u786e\u5b9a\u5220\u9664\u5546\u54c1\uff1f");
        assertEquals(1, line("2").get("num").getAsInt());
        ((MaterialDialog) shownDialog("\u786e\u5b9a\u5220\u9664\u5546\u54c1\uff1f")).getActionButton(DialogAction.POSITIVE).performClick();
        // Only the dialog's positive button removes the line, and that removal leaves the first
        // line's quantity of 2 untouched.
        await(new Condition() {
            public boolean met() {
                return line("2") == null;
            }
        });
        assertEquals(2, line("1").get("num").getAsInt());
    }

    @Test
    public void settlingNeedsATickedLineAndShowsGoodsSoldOutMeanwhile() throws Exception {
        final ShoppingCartActivity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        TextView settle = (TextView) cart.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn);
        // Settle starts disabled because no line is ticked.
        assertFalse(settle.isEnabled());

        ((CustomCheckBoxView) all(screen, R.id.cb).get(1)).getCbLl().performClick();
        // Ticking the milk line (index 1) brings the total to 5.8 and enables settle.
        waitFor(cart, "\u5408\u8ba1\uff1a\u00a55.8");
        assertTrue(settle.isEnabled());
        // the milk sells out while the cart is open: settling names it instead of going on to the order
        server.data().find("products", "localItemId", "2003").getAsJsonObject("stock").addProperty("1", 0);
        settle.performClick();
        awaitDialog("\u4ee5\u4e0b\u5546\u54c1\u6682\u4e0d\u80fd\u8d2d\u4e70");
        String shown = AppRunner.describe(shownDialog("\u4ee5\u4e0b\u5546\u54c1\u6682\u4e0d\u80fd\u8d2d\u4e70").getWindow().getDecorView());
        assertTrue(shown, shown.contains("\u8349\u8393\u725b\u5976 250ml"));
        assertTrue(shown, shown.contains("\u5546\u54c1\u5df2\u552e\u7f44"));
        // No started activity is queued, so the sold-out dialog replaced going on to the order
        // screen.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

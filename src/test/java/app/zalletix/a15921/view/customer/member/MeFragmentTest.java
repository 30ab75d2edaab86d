/*
 * Checks the last tab of the main screen against the server's record of customer 1001. Points and
 * balance are changed on the server first, so the values shown must come from it. ordersOf counts
 * the server's orders for a customer in a given status, leaving out those with confirmGoodsReceipt
 * true. Each expected count therefore comes from the same data the app loads.
 */
package app.zalletix.a15921.view.customer.member;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;

/** The "me" tab of the main screen shows the signed-in customer as the server has it. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends ShopTest {

    private int ordersOf(int customerId, String status) {
        int count = 0;
        for (JsonElement element : server.data().list("orders")) {
            JsonObject order = element.getAsJsonObject();
            // The status is compared as a string, and an order with no confirmGoodsReceipt counts
            // as not confirmed.
            if (order.get("customerId").getAsInt() == customerId && status.equals(order.get("orderStatus").getAsString())
                    && !(order.has("confirmGoodsReceipt") && order.get("confirmGoodsReceipt").getAsBoolean())) {
                count++;
            }
        }
        return count;
    }

    private String text(View root, int id) {
        View view = root.findViewById(id);
        // A view that is not VISIBLE reads as (hidden), so a hidden badge shows in the failure
        // message instead of its stale text.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "(hidden)";
    }

    @Test
    public void meTabShowsTheCustomersNamePointsBalanceAndOrderCounts() throws Exception {
        SignedInCustomer.signIn("13800000001");
        JsonObject customer = server.data().find("customers", "customerId", 1001);
        // These values are changed after sign-in but before the tab loads, so the tab has to fetch
        // them from the server.
        customer.addProperty("points", 321);
        customer.addProperty("accountBalance", 88.5);

        MainActivity main = AppRunner.launch(MainActivity.class, null);
        AppRunner.run(500);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        // The me tab is the last one, and selecting it loads the fragment, which is given 2000 ms.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        AppRunner.run(2000);

        View me = main.findViewById(R.id.sv_anim_scroll);
        assertEquals("\u5c0f\u660e", text(me, R.id.tv_black_card_user_name));
        assertEquals("321", text(me, R.id.my_integral_num_tv));
        // A balance of 88.5 is shown with two decimals and the expected unit.
        assertEquals("88.50\u5143", text(me, R.id.my_money_num_tv));
        assertEquals(String.valueOf(ordersOf(1001, "1")), text(me, R.id.tv_payment_num));
        assertEquals(String.valueOf(ordersOf(1001, "3")), text(me, R.id.tv_waiting_send_num));
        assertEquals(String.valueOf(ordersOf(1001, "5")), text(me, R.id.tv_delivery_num));
    }
}

package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The city delivery's address, as the cart's delivery view opens its manager: the customer's addresses in the
 * delivery range come first and one of them is chosen for the cart; one outside the range can't be.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedAddressManagerActivityTest extends ShopTest {

    /** Hears what the cart hears. */
    public static class Cart {
        final List<CartEvent> events = new ArrayList<CartEvent>();

        @Subscribe
        public void onEvent(CartEvent event) {
            events.add(event);
        }
    }

    /**
     * The cart's delivery answer from the server, with a city delivery whose range (26.08-26.10 N, 119.30-119.32 E)
     * holds the first address (五四路) and not the second (八一七路), as a business with city delivery answers.
     */
    private DeliveryTypeBean cartDelivery() {
        final String[] result = new String[1];
        EasySupportApi.getInstance().getNewDeliveryBusinessList("1001", "1", "", "", new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onSuccess(HttpResponse response) {
                result[0] = response.getResult();
            }
        });
        await(new Condition() {
            public boolean met() {
                return result[0] != null;
            }
        });
        JsonObject delivery = JsonParser.parseString(result[0]).getAsJsonObject();
        JsonArray area = new JsonArray();
        double[][] corners = {{26.08, 119.30}, {26.08, 119.32}, {26.10, 119.32}, {26.10, 119.30}};
        for (double[] corner : corners) {
            JsonObject point = new JsonObject();
            point.addProperty("latitude", String.valueOf(corner[0]));
            point.addProperty("longitude", String.valueOf(corner[1]));
            area.add(point);
        }
        JsonObject city = new JsonObject();
        city.add("deliveryAreaLocationList", area);
        JsonArray cities = new JsonArray();
        cities.add(city);
        delivery.add("cityDeliveryList", cities);
        return JsonUtils.getInstance().fromJson(delivery.toString(), DeliveryTypeBean.class);
    }

    private static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the address list that shows the detail address. */
    private static void choose(SpeedAddressManagerActivity manager, String detail) {
        ListView list = list(manager.findViewById(R.id.pull_to_refresh_adapter_view));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView address = (TextView) list.getChildAt(i).findViewById(R.id.tv_receiver_address);
            if (address != null && address.getText().toString().contains(detail)) {
                list.getChildAt(i).findViewById(R.id.layout_main).performClick();
                AppRunner.run(1000);
                return;
            }
        }
        throw new AssertionError("no address " + detail + ":\n" + AppRunner.describe(list));
    }

    @Test
    public void anAddressInTheRangeIsChosenForTheCartAndOneOutsideIsNot() throws Exception {
        SignedInCustomer.signIn("13800000001");
        Cart cart = new Cart();
        EventBus.getDefault().register(cart);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedAddressManagerActivity.class);
        intent.putExtra("fromCar", true);
        intent.putExtra("region", cartDelivery());
        intent.putExtra("OutSide", false);
        intent.putExtra("TempAddress", true);
        intent.putExtra("isCrossBorder", 0);
        SpeedAddressManagerActivity manager = AppRunner.launch(SpeedAddressManagerActivity.class, intent);
        AppRunner.run(1500);

        choose(manager, "\u516b\u4e00\u4e03\u8def 20 \u53f7");
        assertEquals("\u516b\u4e00\u4e03\u8def 20 \u53f7\u4e0d\u5728\u5546\u5bb6\u914d\u9001\u8303\u56f4 \u65e0\u6cd5\u9009\u62e9", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.data().find("addresses", "deliveryId", "302").get("isSelected").getAsInt());
        assertFalse(manager.isFinishing());

        choose(manager, "\u4e94\u56db\u8def 100 \u53f7");
        assertEquals(1, server.data().find("addresses", "deliveryId", "301").get("isSelected").getAsInt());
        assertEquals(1, cart.events.size());
        assertEquals(9, cart.events.get(0).getParams().get(CartEvent.EVENT_TYPE));
        AddressBean chosen = (AddressBean) cart.events.get(0).getParams().get("deliveryAddressData");
        assertEquals("301", chosen.getDeliveryId());
        assertEquals("\u4e94\u56db\u8def 100 \u53f7", chosen.getLocationAdress());
        assertEquals(1, Shadows.shadowOf(manager).getResultCode());
        assertTrue(manager.isFinishing());
    }
}

/*
 * Robolectric tests walk the service booking flow against the fake server: open the booking screen
 * for a service id, pick a type and a day in the ViewPager, submit, and follow the confirmation.
 * Each test checks both what the screens show and the order the server stored. chooseTomorrow
 * waits until the screen's getDate reports tomorrow. newestOrder reads the last entry of the
 * server's serviceOrders list, so it assumes the order just made was appended last. The third test
 * edits a service's times and adds an order straight into the server data to reach the refused
 * cases.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.pay.ServicePayActivity;
import app.zalletix.a15921.view.storeService.order.ServiceOrderListActivity;
import app.zalletix.a15921.view.storeService.order.ServiceSubmitOrderActivity;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.dialog;
import static app.zalletix.a15921.view.storeService.ServiceScreens.lastStarted;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.screen;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.assertToast;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.until;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Booking a service: its type, a day and a time slot (and for some services the persons), then the
 * confirmation; a free booking gets its service codes at once, a paid one waits for its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceSubscribeActivityTest extends ShopTest {
    /**
     * Computed once, when the class loads, as an ISO date such as 2-digit month and day after the
     * year, the same form getDate and the stored orders use.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Test
    public void aFreeBookingGetsItsServiceCode() throws Exception {
        signIn();
        // Service 5002 is booked free, so the confirmation leads straight to the success screen.
        StoreServiceSubscribeActivity subscribe = chooseTomorrow("5002", "\u6807\u51c6\u68c0\u6d4b");
        click(subscribe, R.id.subscribe_tv);

        ServiceSubmitOrderActivity confirm = AppRunner.follow(ServiceSubmitOrderActivity.class);
        AppRunner.run(500);
        String shown = screen(confirm);
        // The slot shown is tomorrow's 09:30, the one chooseTomorrow leaves selected.
        assertTrue(shown, shown.contains(TOMORROW + " 09:30"));
        assertTrue(shown, shown.contains("\u674e\u660e"));
        click(confirm, R.id.submit_tv);

        ServiceSubscribeSuccessActivity success = AppRunner.follow(ServiceSubscribeSuccessActivity.class);
        // Read after the success screen opens, so the submitted order is already stored.
        JsonObject order = newestOrder();
        assertEquals("toUse", order.get("state").getAsString());
        assertEquals(TOMORROW, order.get("date").getAsString());
        JsonArray codes = order.getAsJsonArray("codes");
        // A free booking gets exactly one service code, stored as unused.
        assertEquals(1, codes.size());
        assertEquals("unused", codes.get(0).getAsJsonObject().get("state").getAsString());
        // waitFor returns the screen's text once the code appears in it.
        shown = waitFor(success, codes.get(0).getAsJsonObject().get("serviceCode").getAsString());
        assertTrue(shown, shown.contains("\u514d\u8d39\u9884\u7ea6\u6210\u529f"));
    }

    @Test
    public void aPaidBookingWaitsForItsPaymentAndHoldsBackTheNext() throws Exception {
        signIn();
        // Service 5001 is paid; the click after picking the day also picks a person, stored below
        // as P01.
        StoreServiceSubscribeActivity subscribe = chooseTomorrow("5001", "\u5927\u578b\u72ac");
        click(subscribe, "\u5f20\u5e08\u5085");
        click(subscribe, R.id.subscribe_tv);

        ServiceSubmitOrderActivity confirm = AppRunner.follow(ServiceSubmitOrderActivity.class);
        AppRunner.run(500);
        String shown = screen(confirm);
        assertTrue(shown, shown.contains("\u5f20\u5e08\u5085"));
        // The confirmation shows the amount to pay.
        assertTrue(shown, shown.contains("158.00"));
        click(confirm, R.id.submit_tv);

        // The paid booking starts the payment screen instead of the success screen.
        Intent pay = started(ServicePayActivity.class);
        assertEquals(ServicePayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = newestOrder();
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("OrderId"));
        assertEquals("waitPay", order.get("state").getAsString());
        // The order holds no codes while it waits for payment.
        assertEquals(0, order.getAsJsonArray("codes").size());
        assertEquals("[\"P01\"]", order.getAsJsonArray("persons").toString());

        // the booking's page shows the balance to pay, whose button opens its payment
        ServiceSubscribeSuccessActivity waiting = open(ServiceSubscribeSuccessActivity.class, "OrderId", order.get("orderId").getAsString());
        // The button opens payment again for the same order id.
        click(waiting, "\u652f\u4ed8\u4f59\u6b3e");
        assertEquals(order.get("orderId").getAsString(), started(ServicePayActivity.class).getStringExtra("OrderId"));

        // while it waits, another booking is held back and the order waiting can be looked at
        StoreServiceSubscribeActivity next = chooseTomorrow("5002", "\u6807\u51c6\u68c0\u6d4b");
        // Submitting while the first order waits for payment shows a dialog instead of a new
        // confirmation.
        click(next, R.id.subscribe_tv);
        // until polls the condition; dialog() is checked for null first because no dialog exists
        // before one is shown.
        until(new Condition() {
            public boolean met() {
                return dialog() != null && dialog().isShowing();
            }
        });
        shown = ServiceScreens.screen(dialog());
        assertTrue(shown, shown.contains("\u60a8\u6709\u4e00\u7b14\u5f85\u4ed8\u6b3e\u7684\u670d\u52a1\u8ba2\u5355"));
        // The dialog's button leads to the service order list.
        click(dialog(), "\u67e5\u770b\u8ba2\u5355");
        started(ServiceOrderListActivity.class);
    }

    @Test
    public void aPastOrFullTimeSlotIsRefused() throws Exception {
        signIn();
        JsonArray times = new JsonArray();
        times.add("00:00");
        // Service 5002 now has a single 00:00 slot, so today's slot is already past when the test
        // runs.
        server.data().find("services", "serviceId", "5002").add("times", times);
        // Opened without picking a day, so the screen starts on today.
        StoreServiceSubscribeActivity subscribe = open(StoreServiceSubscribeActivity.class, "serviceId", "5002");
        click(subscribe, "\u6807\u51c6\u68c0\u6d4b");

        // today at 00:00 is past
        final StoreServiceSubscribeActivity screen = subscribe;
        until(new Condition() {
            public boolean met() {
                return LocalDate.now().toString().equals(screen.getDate());
            }
        });
        String shown = screen(subscribe);
        // "00:00\n" matches the slot's label ending its line, alongside the expired mark.
        assertTrue(shown, shown.contains("00:00\n") && shown.contains("\u5df2\u8fc7\u671f"));
        click(subscribe, R.id.subscribe_tv);
        assertToast("\u8bf7\u9009\u62e9\u53ef\u9884\u7ea6\u7684\u65f6\u95f4");
        // Nothing may start after a refused submit.
        assertNull(lastStarted());

        // tomorrow's slot is free, until other bookings fill it
        ViewPager days = (ViewPager) subscribe.findViewById(R.id.viewpager);
        // Page 1 is tomorrow, whose 00:00 slot is still open.
        days.setCurrentItem(1);
        until(new Condition() {
            public boolean met() {
                return TOMORROW.equals(screen.getDate());
            }
        });
        // An order of 3 by another customer for tomorrow's 00:00 slot fills it; the screen has not
        // reloaded, so it still offers the slot.
        server.data().list("serviceOrders").add(JsonParser.parseString("{\"orderId\": \"70100\", \"customerId\": \"1002\","
                + " \"serviceId\": \"5002\", \"skuId\": \"50021\", \"num\": 3, \"storeId\": \"1\", \"date\": \"" + TOMORROW + "\","
                + " \"time\": \"00:00\", \"persons\": [], \"amount\": 0, \"state\": \"toUse\", \"codes\": []}"));
        click(subscribe, R.id.subscribe_tv);
        // The server refuses the now-full slot on submit, with a toast and no screen started.
        assertToast("\u8be5\u65f6\u95f4\u6bb5\u5df2\u7ea6\u6ee1\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u65f6\u95f4");
        assertNull(lastStarted());

        // Moving to page 2 and back makes the screen load tomorrow's slots again, which now show
        // the slot as full.
        days.setCurrentItem(2);
        AppRunner.run(300);
        days.setCurrentItem(1);
        until(new Condition() {
            public boolean met() {
                return screen(screen).contains("\u5df2\u7ea6\u6ee1");
            }
        });
    }

    /** Opens the booking of the service, picks its type and tomorrow (whose first free slot is taken). */
    private StoreServiceSubscribeActivity chooseTomorrow(String serviceId, String type) {
        // Only the type is clicked before the day, so the type is fixed before tomorrow's slots
        // load.
        final StoreServiceSubscribeActivity subscribe = open(StoreServiceSubscribeActivity.class, "serviceId", serviceId);
        click(subscribe, type);
        ((ViewPager) subscribe.findViewById(R.id.viewpager)).setCurrentItem(1);
        until(new Condition() {
            public boolean met() {
                return TOMORROW.equals(subscribe.getDate());
            }
        });
        return subscribe;
    }

    private JsonObject newestOrder() {
        JsonArray orders = server.data().list("serviceOrders");
        // Throws when the server holds no service orders.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}

package app.zalletix.a15921.view.customer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.utils.AppUtils;
import shopserver.ShopServer;

/**
 * What the tests of the customer's screens share: a customer signed in through the real password login (its
 * answer kept as the login screens keep it), the screens the app started since the last look, and a view by
 * its text.
 */
public final class SignedInCustomer {
    /** The password of every seeded customer. */
    public static final String PASSWORD = "123456";

    private SignedInCustomer() {
    }

    /** Signs the customer of the phone in; the session becomes that customer. */
    public static void signIn(String mobile) throws Exception {
        final List<String> done = new ArrayList<String>();
        EasySupportApi.getInstance().getMobileLogin("", mobile, 1, ShopTest.md5(PASSWORD), "", "", null, "",
                new HttpCallback(App.getContext(), false, false) {
                    @Override
                    public void onResult(HttpResponse response) {
                        AppUtils.saveLoginInfo(response);
                    }

                    @Override
                    public void onFinish() {
                        done.add("done");
                    }
                });
        ShopTest.await(new ShopTest.Condition() {
            public boolean met() {
                return !done.isEmpty();
            }
        });
        if (!AppSession.isLogin()) {
            throw new AssertionError("sign-in of " + mobile + " failed");
        }
    }

    /**
     * Signs the first customer in with 32 addresses (the default one in store 1's delivery range, 17 outside it
     * named 远, then 14 in it) and opens the address list as the cart does: its from-cart flag and store 1's range.
     */
    public static <T extends Activity> T openFromCartWithThirtyTwoAddresses(ShopServer server, Class<T> type) throws Exception {
        server.data().find("addresses", "deliveryId", "302").addProperty("receiverName", "\u8fdc");
        for (int i = 0; i < 30; i++) {
            JsonObject copy = server.data().find("addresses", "deliveryId", i < 16 ? "302" : "301").deepCopy();
            copy.addProperty("deliveryId", String.valueOf(400 + i));
            copy.addProperty("isDefault", "0");
            copy.addProperty("receiverName", (i < 16 ? "\u8fdc" : "\u8fd1") + i);
            server.data().list("addresses").add(copy);
        }
        signIn("13800000001");
        Intent fromCart = new Intent();
        fromCart.putExtra("fromCar", true);
        fromCart.putExtra("region", JsonUtils.getInstance().fromJson(server.data().find("stores", "storeId", "1").toString(), DeliveryTypeBean.class));
        T screen = AppRunner.launch(type, fromCart);
        AppRunner.run(1500);
        return screen;
    }

    /** The class names of the activities the app started since the last call. */
    public static List<String> started() {
        List<String> names = new ArrayList<String>();
        Intent next;
        while ((next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(next.getComponent() == null ? String.valueOf(next.getAction()) : next.getComponent().getClassName());
        }
        return names;
    }
}

/*
 * Signs customer 1001 in and reads product 2001's title from the server's data. It then checks
 * that the collection screen, after 1500 ms of loading, shows the expected label and that title.
 * Because the title is read from the data rather than written out, the test follows whatever the
 * seed holds.
 */
package app.zalletix.a15921.view.customer.collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertTrue;

/** My collections: the goods the customer collected, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest extends ShopTest {

    @Test
    public void theCollectedGoodsAreListed() throws Exception {
        SignedInCustomer.signIn("13800000001");
        String title = server.data().find("products", "localItemId", "2001").get("title").getAsString();
        MyCollectionActivity collection = AppRunner.launch(MyCollectionActivity.class, null);
        AppRunner.run(1500);
        String screen = AppRunner.describe(collection.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\u5546\u54c1"));
        assertTrue(screen, screen.contains(title));
    }
}

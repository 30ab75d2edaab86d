/*
 * Covers group buying for a signed-in customer. One test opens the group list for advertisement
 * type 11, checks the group shown and that another group is absent, and checks that tapping the
 * group opens the product page with item 2001 and store 1. The other tests open group 501 through
 * openGroup and join it through joinWithSku, which taps the action button, waits for the SKU
 * dialog, picks two options and confirms. Joining an open group leads to the web order page and
 * closes the detail screen. When the server marks the group formed in the meantime, the detail
 * screen stays open and shows the group formed.
 */
package app.zalletix.a15921.view.groupOn;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.groupOn.deatil.GroupOnDetailNewActivity;
import app.zalletix.a15921.view.productDetail.ProDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Group buying: the store's group buys, a group's detail, joining a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnJobsTest extends PromotionScreenTest {

    /**
     * Passes the id as groupOnItemId and fixes the three flags: isMyself is true, and isInvitation
     * and isFromPaySuccess are false.
     */
    private GroupOnDetailNewActivity openGroup(String groupDetailId) {
        Intent intent = new Intent();
        intent.putExtra("groupOnItemId", groupDetailId);
        intent.putExtra("isInvitation", false);
        intent.putExtra("isMyself", true);
        intent.putExtra("isFromPaySuccess", false);
        return open(GroupOnDetailNewActivity.class, intent);
    }

    @Test
    public void groupBuyListShowsTheStoresGroupsAndOpensTheItem() throws Exception {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("advertisementType", "11");
        intent.putExtra("excludeGroupId", "");
        GroupOnActivity groups = open(GroupOnActivity.class, intent);
        String shown = waitForText(groups.getWindow().getDecorView(), "\u5f00\u5fc3\u679c 200g");
        assertTrue(shown, shown.contains("\u591a\u4eba\u62fc\u56e2"));
        assertTrue(shown, shown.contains("\u5f00\u5fc3\u679c 200g"));
        assertTrue(shown, shown.contains("3\u4eba\u56e2"));
        assertTrue(shown, shown.contains("\u00a529.90"));
        // the new customers' group (40) is not among them
        assertFalse(shown, shown.contains("\u8349\u8393\u725b\u5976 250ml"));

        clickText(groups.getWindow().getDecorView(), "\u5f00\u5fc3\u679c 200g");
        Intent item = started(ProDetailActivity.class);
        // The item id and store id reach the product page as string extras.
        assertEquals("2001", item.getStringExtra("itemId"));
        assertEquals("1", item.getStringExtra("storeId"));
    }

    @Test
    public void joiningAGroupChoosesTheSkuAndOpensTheGroupsOrderPage() throws Exception {
        signIn();
        GroupOnDetailNewActivity group = openGroup("501");
        String shown = waitForText(group.getWindow().getDecorView(), "\u5f00\u5fc3\u679c 200g");
        assertTrue(shown, shown.contains("\u56e2\u957f"));
        assertTrue(shown, shown.contains("\u7acb\u5373\u53c2\u56e2"));

        joinWithSku(group);
        Intent order = started(U1CityWebViewActivity.class);
        String url = ((WebPageBean) order.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The order page is the confirm page, with the chosen item and SKU as the first cart line
        // and the group's activity id 31.
        assertTrue(url, url.contains("/order/confirm?"));
        assertTrue(url, url.contains("storeCartItems[0].localItemId=2001"));
        assertTrue(url, url.contains("storeCartItems[0].skuId=20011"));
        assertTrue(url, url.contains("groupActivityId=31"));
        // A successful join finishes the detail screen.
        assertTrue(group.isFinishing());
    }

    @Test
    public void aGroupThatFormedMeanwhileRefusesTheJoinAndShowsItFormed() throws Exception {
        signIn();
        GroupOnDetailNewActivity group = openGroup("501");
        waitForText(group.getWindow().getDecorView(), "\u7acb\u5373\u53c2\u56e2");
        // others fill the group while the customer looks at it
        server.data().find("groupDetails", "groupDetailId", "501").addProperty("status", 2);

        joinWithSku(group);
        String shown = waitForText(group.getWindow().getDecorView(), "\u62fc\u56e2\u6210\u529f");
        // After the refused join the detail screen stays open, and the button text awaited before
        // joining is gone.
        assertFalse(group.isFinishing());
        assertTrue(shown, shown.contains("\u62fc\u56e2\u6210\u529f"));
        assertFalse(shown, shown.contains("\u7acb\u5373\u53c2\u56e2"));
    }

    private static void joinWithSku(GroupOnDetailNewActivity group) {
        click(group.getWindow().getDecorView(), R.id.action_btn);
        // The dialog may not exist yet, or may exist before its options are shown, so both
        // conditions are checked before reading it.
        waitFor(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null && dialog().contains("\u539f\u5473");
            }
        });
        // Clicks go to the dialog's own window, not to the activity's.
        View sku = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks one value in each of two option rows; in the join test this pair leads to skuId
        // 20011 in the order URL.
        clickText(sku, "\u539f\u5473");
        clickText(sku, "200g");
        click(sku, R.id.sku_confirm_btn);
    }
}

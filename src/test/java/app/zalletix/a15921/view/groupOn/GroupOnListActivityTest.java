package app.zalletix.a15921.view.groupOn;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.groupOn.deatil.GroupOnDetailNewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My group buys (from the member page): the customer's groups under the tab of their status; a tap opens the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnListActivityTest extends PromotionScreenTest {
    /**
     * The only goods in the customer's groups here.
     */
    private static final String MILK = "\u8349\u8393\u725b\u5976 250ml";
    /**
     * The text an empty tab shows.
     */
    private static final String NONE = "\u6682\u65e0\u76f8\u5173\u62fc\u56e2\u8ba2\u5355\u54e6~";

    /** The page of the tab (0 all, 1 running, 2 formed, 3 failed), once chosen. */
    private static View page(GroupOnListActivity groups, int tab) {
        ((TabLayout) groups.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Selecting a tab only moves the pager. Running 300 ms lets that page's fragment be
        // created and get its view.
        AppRunner.run(300);
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>".
        // This lookup holds only while view_pager uses that adapter, and it throws if the page is
        // not built yet.
        return groups.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
    }

    @Test
    public void theCustomersGroupsShowUnderTheirStatusAndATapOpensTheGroup() throws Exception {
        signIn();
        GroupOnListActivity groups = open(GroupOnListActivity.class, new Intent());
        View all = page(groups, 0);
        String shown = waitForText(all, MILK);
        assertTrue(shown, shown.contains("\u62fc\u56e2\u6210\u529f"));
        assertTrue(shown, shown.contains("2\u4eba\u56e2"));
        assertTrue(shown, shown.contains("\u00a53.90"));
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def\u5e97"));
        assertFalse(shown, shown.contains(NONE));

        // the customer is in no running group (501 is another's), and in the formed one
        shown = waitForText(page(groups, 1), NONE);
        assertFalse(shown, shown.contains(MILK));
        waitForText(page(groups, 2), MILK);

        // Going back to the all tab first, so the tap lands on a row that is shown.
        View row = page(groups, 0);
        clickText(row, MILK);
        Intent group = started(GroupOnDetailNewActivity.class);
        // 502 is the formed group. The list opens it as the customer's own.
        assertEquals("502", group.getStringExtra("groupOnItemId"));
        assertTrue(group.getBooleanExtra("isMyself", false));
    }
}

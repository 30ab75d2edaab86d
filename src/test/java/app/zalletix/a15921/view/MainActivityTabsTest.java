/*
 * Opens MainActivity through AppRunner and selects each of its tabs in turn, once with no one
 * signed in and once after SignedInCustomer.signIn. For each tab it checks that the ViewPager
 * moved to the same position and that the page's fragment exists and has a view. Each page's view
 * text is printed to standard output, so a run shows what every tab displayed.
 */
package app.zalletix.a15921.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Each tab of the main screen opens, for a visitor and for a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest extends ShopTest {

    @Test
    public void eachTabOpensForAVisitor() {
        openEachTab();
    }

    @Test
    public void eachTabOpensForASignedInCustomer() throws Exception {
        SignedInCustomer.signIn("13800000001");
        openEachTab();
    }

    private void openEachTab() {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        AppRunner.run(1000);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        ViewPager pages = (ViewPager) main.findViewById(R.id.main_vp);
        // Exactly five tabs are expected; the loop below then selects every one of them.
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // A second of app time per tab lets the pager settle and the fragment build its view
            // before the checks.
            AppRunner.run(1000);
            assertEquals(i, pages.getCurrentItem());
            // This is the tag the support library's FragmentPagerAdapter gives its pages; the
            // lookup finds the page only if the pager's adapter names its fragments that way.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":" + i);
            assertNotNull("tab " + i, page);
            assertNotNull("tab " + i, page.getView());
            System.out.println("=== tab " + i + " ===\n" + AppRunner.describe(page.getView()));
        }
    }
}

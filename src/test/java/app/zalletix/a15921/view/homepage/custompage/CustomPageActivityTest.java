package app.zalletix.a15921.view.homepage.custompage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A custom page: the template a module links to, with its tabs, each tab the modules of its own template.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPageActivityTest extends ShopTest {

    @Test
    public void aCustomPageShowsTheModulesOfItsTemplate() {
        // Template 3 with no link values opens on its first tab.
        CustomPageActivity page = open("3", "");
        String screen = AppRunner.describe(page.getWindow().getDecorView());
        // Texts from template 3's data: its title, tab and module texts, a product name and that
        // product's price.
        for (String shown : new String[]{"\u590f\u65e5\u4e13\u9898", "\u9650\u65f6\u75af\u62a2", "\u5355\u54c1\u63a8\u8350",
                "\u575a\u679c\u793c\u76d2 1kg", "\u00a529.90"}) {
            assertTrue(shown + " missing:\n" + screen, screen.contains(shown));
        }
        // a template of one tab shows no tab strip
        assertEquals(View.GONE, page.findViewById(R.id.sliding_tabs).getVisibility());
    }

    @Test
    public void theLinkedTabIsTheOneShown() {
        // Link value "12" picks template 1's second tab, so the pager stands at index 1.
        CustomPageActivity page = open("1", "12");
        ViewPager tabs = (ViewPager) page.findViewById(R.id.viewpager);
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sliding_tabs).getVisibility());
    }

    @Test
    public void aModuleWithoutItsDataShowsEmptyAndThePageGoesOn() {
        // an ad strip given without its ads, before a goods module
        server.data().find("templatePages", "templateId", "31").add("modules", JsonParser.parseString("["
                + "{\"modularType\": 0, \"modularStyle\": 4, \"modularWidth\": 750, \"modularHeight\": 200, \"isShowSpace\": 0},"
                + "{\"modularType\": 1, \"modularStyle\": 6, \"modularId\": 105, \"modularTitle\": \"\u4eba\u6c14\u597d\u7269\","
                + " \"productIds\": [\"2004\"]}]").getAsJsonArray());
        // The test relies on template 3's shown tab reading template 31's modules, replaced above.
        // An empty ad strip must not stop the goods module after it.
        CustomPageActivity page = open("3", "");
        String screen = AppRunner.describe(page.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\u4eba\u6c14\u597d\u7269"));
        assertTrue(screen, screen.contains("\u575a\u679c\u793c\u76d2 1kg"));
    }

    /** Signs customer 1001 in and opens the custom page of the template as a module's link does. */
    private CustomPageActivity open(String templateId, String linkValues) {
        putInSession(1001);
        ActivityRouter.openCustomPage(RuntimeEnvironment.getApplication(), templateId, linkValues);
        final CustomPageActivity page = follow(CustomPageActivity.class);
        // Polls up to 100 rounds of 100 ms until loaded, then runs 200 ms more for late rows. A
        // page that never loads is still returned and fails in the assertions.
        for (int step = 0; step < 100 && !loaded(page); step++) {
            AppRunner.run(100);
        }
        AppRunner.run(200);
        return page;
    }

    /** Whether the page's title and the modules of its shown tab have come. */
    private static boolean loaded(CustomPageActivity page) {
        ViewPager tabs = (ViewPager) page.findViewById(R.id.viewpager);
        // A price sign in the pager's views means goods have been drawn, not only the title and
        // the tabs.
        return ((TextView) page.findViewById(R.id.tv_title)).length() > 0 && tabs.getAdapter().getCount() > 0
                && AppRunner.describe(tabs).contains("\u00a5");
    }
}

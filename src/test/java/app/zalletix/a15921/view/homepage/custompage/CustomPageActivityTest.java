package app.zalletix.a15921.view.homepage.custompage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.utils.json.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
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
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

    @Test
    public void aCustomPageShowsTheModulesOfItsTemplate() {
        CustomPageActivity page = open("3", "");
        String screen = AppRunner.describe(page.getWindow().getDecorView());
        for (String shown : new String[]{"\u590f\u65e5\u4e13\u9898", "\u9650\u65f6\u75af\u62a2", "\u5355\u54c1\u63a8\u8350",
                "\u575a\u679c\u793c\u76d2 1kg", "\u00a529.90"}) {
            assertTrue(shown + " missing:\n" + screen, screen.contains(shown));
        }
        // a template of one tab shows no tab strip
        assertEquals(View.GONE, page.findViewById(R.id.sliding_tabs).getVisibility());
    }

    @Test
    public void theLinkedTabIsTheOneShown() {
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
        CustomPageActivity page = open("3", "");
        String screen = AppRunner.describe(page.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\u4eba\u6c14\u597d\u7269"));
        assertTrue(screen, screen.contains("\u575a\u679c\u793c\u76d2 1kg"));
    }

    /** Signs customer 1001 in and opens the custom page of the template as a module's link does. */
    private CustomPageActivity open(String templateId, String linkValues) {
        JsonObject customer = server.data().find("customers", "customerId", 1001).deepCopy();
        customer.addProperty("userToken", server.data().openSession(1001));
        AppSession.setUserInfo(JsonUtils.getInstance().fromJson(customer.toString(), UserBean.class));
        ActivityRouter.openCustomPage(RuntimeEnvironment.getApplication(), templateId, linkValues);
        final CustomPageActivity page = follow(CustomPageActivity.class);
        for (int step = 0; step < 100 && !loaded(page); step++) {
            AppRunner.run(100);
        }
        AppRunner.run(200);
        return page;
    }

    /** Whether the page's title and the modules of its shown tab have come. */
    private static boolean loaded(CustomPageActivity page) {
        ViewPager tabs = (ViewPager) page.findViewById(R.id.viewpager);
        return ((TextView) page.findViewById(R.id.tv_title)).length() > 0 && tabs.getAdapter().getCount() > 0
                && AppRunner.describe(tabs).contains("\u00a5");
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    /** Lets the app run until it starts an activity of the type, and shows it (kept to be closed after the test). */
    private <T extends Activity> T follow(Class<T> type) {
        for (int step = 0; step < 200; step++) {
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
                screens.add(controller);
                return controller.get();
            }
            AppRunner.run(50);
        }
        throw new AssertionError("the app did not start " + type.getSimpleName());
    }
}

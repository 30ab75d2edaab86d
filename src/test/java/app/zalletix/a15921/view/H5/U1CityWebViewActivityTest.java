package app.zalletix.a15921.view.H5;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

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
import app.zalletix.a15921.view.homepage.ActivityNewsActivity;
import app.zalletix.center.ActivityRouter;

import static org.junit.Assert.assertEquals;

/**
 * The web page screen: a page opened through ActivityRouter loads the address of the shop's web site built for it;
 * a page of a business likes the business and takes the like back.
 */
@RunWith(RobolectricTestRunner.class)
public class U1CityWebViewActivityTest extends ShopTest {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

    @Test
    public void anArticleOfTheStoreNewsOpensItsWebPage() {
        signIn();
        ActivityNewsActivity news = launch(ActivityNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityNewsActivity.class).putExtra("EXTRA_HAS_TO_CALL_REFREASH", false));
        ListView articles = ((PullToRefreshListView) news.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        for (int step = 0; step < 100 && !AppRunner.describe(articles).contains("\u5468\u5e74\u5e86\u5230\u5e97\u6709\u793c"); step++) {
            AppRunner.run(100);
        }
        // the list's first row is its pull header: the first article is the row after it
        articles.performItemClick(articles.getChildAt(1), 1, articles.getItemIdAtPosition(1));
        U1CityWebViewActivity page = follow(U1CityWebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(AppSession.getH5BaseUrl() + "/page?pageId=701&tmallShopId=1&storeId=1",
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theLikeOfABusinessPageLikesItAndTakesTheLikeBack() {
        signIn();
        ActivityRouter.openWebPage(RuntimeEnvironment.getApplication(), "88");
        U1CityWebViewActivity page = follow(U1CityWebViewActivity.class);
        ImageView like = (ImageView) page.findViewById(R.id.web_view_like_iv);
        like.performClick();
        for (int step = 0; step < 100 && server.data().list("favorBusinesses").size() == 0; step++) {
            AppRunner.run(100);
        }
        AppRunner.run(1000);
        JsonArray favors = server.data().list("favorBusinesses");
        assertEquals(1, favors.size());
        assertEquals("88", favors.get(0).getAsJsonObject().get("businessId").getAsString());
        assertEquals(R.drawable.ic_collect_sel, Shadows.shadowOf(like.getDrawable()).getCreatedFromResId());

        like.performClick();
        for (int step = 0; step < 100 && server.data().list("favorBusinesses").size() > 0; step++) {
            AppRunner.run(100);
        }
        AppRunner.run(200);
        assertEquals(0, server.data().list("favorBusinesses").size());
        assertEquals(R.drawable.ic_collect_nor, Shadows.shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    private void signIn() {
        JsonObject customer = server.data().find("customers", "customerId", 1001).deepCopy();
        customer.addProperty("userToken", server.data().openSession(1001));
        AppSession.setUserInfo(JsonUtils.getInstance().fromJson(customer.toString(), UserBean.class));
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Lets the app run until it starts an activity of the type, and shows it (kept to be closed after the test). */
    private <T extends Activity> T follow(Class<T> type) {
        for (int step = 0; step < 200; step++) {
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return launch(type, next);
            }
            AppRunner.run(50);
        }
        throw new AssertionError("the app did not start " + type.getSimpleName());
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }
}

/*
 * Tests of the web page screen, run against the server replacement that ShopTest starts for each
 * test. One test reaches the screen by tapping an article in the store news list and checks the
 * address its WebView loaded. The other opens a business page through ActivityRouter, taps the
 * like icon twice, and after each tap checks both the server's favorBusinesses list and the
 * drawable the icon shows. Both first put customer 1001 in the session, so the server answers as
 * for a logged-in customer.
 */
package app.zalletix.a15921.view.H5;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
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

    @Test
    public void anArticleOfTheStoreNewsOpensItsWebPage() {
        putInSession(1001);
        // ShopTest.launch registers the news screen, so the base class closes it after the test
        // and it cannot hear later tests' events.
        ActivityNewsActivity news = launch(ActivityNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityNewsActivity.class).putExtra("EXTRA_HAS_TO_CALL_REFREASH", false));
        ListView articles = ((PullToRefreshListView) news.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        // Polls at most 100 times, 100 ms of app time each, for the expected article title; it
        // does not assert, so a missing article surfaces later, at the click or in follow.
        for (int step = 0; step < 100 && !AppRunner.describe(articles).contains("\u5468\u5e74\u5e86\u5230\u5e97\u6709\u793c"); step++) {
            AppRunner.run(100);
        }
        // the list's first row is its pull header: the first article is the row after it
        articles.performItemClick(articles.getChildAt(1), 1, articles.getItemIdAtPosition(1));
        // follow takes the intent the click started and builds the web page screen from it.
        U1CityWebViewActivity page = follow(U1CityWebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The expected address is built on AppSession's H5 base URL, so it tracks whatever base
        // the session reports.
        assertEquals(AppSession.getH5BaseUrl() + "/page?pageId=701&tmallShopId=1&storeId=1",
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theLikeOfABusinessPageLikesItAndTakesTheLikeBack() {
        putInSession(1001);
        ActivityRouter.openWebPage(RuntimeEnvironment.getApplication(), "88");
        U1CityWebViewActivity page = follow(U1CityWebViewActivity.class);
        ImageView like = (ImageView) page.findViewById(R.id.web_view_like_iv);
        like.performClick();
        // The server's list can change before its answer reaches the screen, so an extra second
        // follows to let the icon be swapped.
        for (int step = 0; step < 100 && server.data().list("favorBusinesses").size() == 0; step++) {
            AppRunner.run(100);
        }
        AppRunner.run(1000);
        JsonArray favors = server.data().list("favorBusinesses");
        assertEquals(1, favors.size());
        assertEquals("88", favors.get(0).getAsJsonObject().get("businessId").getAsString());
        // getCreatedFromResId reports which drawable resource the icon was last set from.
        assertEquals(R.drawable.ic_collect_sel, Shadows.shadowOf(like.getDrawable()).getCreatedFromResId());

        like.performClick();
        for (int step = 0; step < 100 && server.data().list("favorBusinesses").size() > 0; step++) {
            AppRunner.run(100);
        }
        AppRunner.run(200);
        assertEquals(0, server.data().list("favorBusinesses").size());
        assertEquals(R.drawable.ic_collect_nor, Shadows.shadowOf(like.getDrawable()).getCreatedFromResId());
    }
}

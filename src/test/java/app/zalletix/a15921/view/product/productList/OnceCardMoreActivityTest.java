/*
 * Robolectric tests drive the custom home page against the fake server and check a card module's
 * "more" screen. Each test sets the module's isShowMore flag in the server data, opens the page,
 * taps the module's more link and expects OnceCardMoreActivity to open. The first test sets the
 * flag before the page loads, then checks the listed cards and the intent a card tap starts. The
 * second sets it only after the first load and calls the pull-to-refresh listener directly, so the
 * link can only come from a reload.
 */
package app.zalletix.a15921.view.product.productList;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.homepage.custompage.CustomPageActivity;
import app.zalletix.a15921.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.clickRow;
import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;

/** The "more" of a home page card module: all the module's cards, and a card opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OnceCardMoreActivityTest extends ShopTest {

    /**
     * Depth-first walk that appends, in view-tree order, every TextView whose text equals the
     * given one exactly; because children are visited in order, a later module's match lands after
     * an earlier one's.
     */
    private static void texts(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the last "查看更多" of the page (that of its last module), as a finger does: where it listens. */
    private static void tapLastMore(View page) {
        List<View> mores = new ArrayList<View>();
        texts(page, "\u67e5\u770b\u66f4\u591a", mores);
        // The last match belongs to the last module on the page; with no match, get(-1) throws.
        View tapped = mores.get(mores.size() - 1);
        // The label itself may not listen for clicks, so the walk climbs to the nearest ancestor
        // that does, and the loop assumes one exists.
        while (!tapped.hasOnClickListeners()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
    }

    @Test
    public void theMoreOfACardModuleListsItsCardsAndACardOpensItsDetail() throws Exception {
        signIn();
        // the card module of the home page's service tab, offering its more
        server.data().find("templatePages", "templateId", "12").getAsJsonArray("modules").get(1).getAsJsonObject()
                .addProperty("isShowMore", 1);
        // The flag is already set here, so the page's first load receives it.
        ActivityRouter.openCustomPage(App.getContext(), "1", "12");
        CustomPageActivity page = open(server, CustomPageActivity.class);
        // Lets the page's loading run before its views are searched.
        AppRunner.run(1000);
        tapLastMore(page.getWindow().getDecorView());

        OnceCardMoreActivity more = open(server, OnceCardMoreActivity.class);
        View list = more.findViewById(R.id.once_card_lv);
        // rows gives one entry per list row, a card's name and price joined by " | ", in the order
        // the module lists them.
        assertEquals("[\u6d17\u62a410\u6b21\u5361 | \u00a5880.00, \u68c0\u6d4b\u5b63\u5361 | \u00a5159.00]", rows(list).toString());

        clickRow(more.getWindow().getDecorView(), "\u68c0\u6d4b\u5b63\u5361");
        // getNextStartedActivity hands back the intent the row tap started.
        Intent detail = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped card's id as a string extra.
        assertEquals("6002", detail.getStringExtra("cardId"));
    }

    @Test
    public void aCardModuleShownWithoutItsMoreOffersItOnceItsTabIsPulledAgain() throws Exception {
        signIn();
        ActivityRouter.openCustomPage(App.getContext(), "1", "12");
        CustomPageActivity page = open(server, CustomPageActivity.class);
        AppRunner.run(1000);
        // The flag changes only after the page has loaded, so the page on screen still lacks the
        // link until it reloads.
        server.data().find("templatePages", "templateId", "12").getAsJsonArray("modules").get(1).getAsJsonObject()
                .addProperty("isShowMore", 1);
        // Finds the tab by its label, then climbs to the SwipeRefreshLayout that holds it.
        View refresh = AppRunner.find(page.getWindow().getDecorView(), "\u670d\u52a1\u6b21\u5361");
        while (!(refresh instanceof SwipeRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The listener's reload runs here, so the link is present before the tap.
        AppRunner.run(1000);
        tapLastMore(page.getWindow().getDecorView());
        // No assertion follows: the test checks only that open reaches the more screen after the
        // tap.
        open(server, OnceCardMoreActivity.class);
    }
}

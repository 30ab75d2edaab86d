/*
 * Tests the home tab of MainActivity against the ShopServer. openHome puts customer 1001 in the
 * session, launches the main screen and waits until the first PullToRefreshRecycleViewEx holds
 * data. runUntil is the bounded wait used throughout. homeList is the first such list in the view
 * tree, located with find and collect. pull drives a finger drag on the list's SwipeRefreshLayout
 * and ends its spinner animation by hand. clickBanner, rowWithText and guiderStore locate the
 * views or data a test acts on. Server data is changed before openHome or before a pull, so the
 * next load carries the change.
 */
package app.zalletix.a15921.view.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylarix.androidframe.customView.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.customizedView.InfoBean;
import app.zalletix.a15921.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.CustomViewHolder;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home tab: its template's tabs and modules from the server, a pull that reloads them, the switch of the
 * customer's store from the title, and the pages a module opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends ShopTest {
    private static final String PISTACHIO = "\u5f00\u5fc3\u679c 200g";

    @Test
    public void homeTabShowsItsTemplateModulesAndAPullReloadsThem() {
        MainActivity main = openHome();
        String screen = AppRunner.describe(main.getWindow().getDecorView());
        // Each text must be on screen: tab labels, module titles, a product and an article of the
        // template.
        for (String shown : new String[]{"\u63a8\u8350", "\u5230\u5e97\u670d\u52a1", "\u7cbe\u54c1\u63a8\u8350", PISTACHIO,
                "\u5468\u5e74\u5e86\u5230\u5e97\u6709\u793c"}) {
            assertTrue(shown + " missing:\n" + screen, screen.contains(shown));
        }

        // the boutique module's four goods all show, the last one too: its "more" tile comes only after eight
        View goods = AppRunner.find(main.getWindow().getDecorView(), PISTACHIO);
        // Climbs from the product's text to the nearest RecyclerView above it, which is the
        // module's own list of goods and not the home list.
        while (!(goods instanceof RecyclerView)) {
            goods = (View) goods.getParent();
        }
        ((RecyclerView) goods).scrollToPosition(3);
        AppRunner.run(300);
        screen = AppRunner.describe(goods);
        assertTrue(screen, screen.contains("\u7eb8\u5dfe 10\u5305"));
        ((RecyclerView) goods).scrollToPosition(0);

        // The title changes on the server after the first load, so only a reload can show it.
        server.data().find("products", "localItemId", "2001").addProperty("title", "\u76d0\u7117\u5f00\u5fc3\u679c");
        pull(homeList(main));
        final MainActivity shown = main;
        runUntil(new Condition() {
            @Override
            public boolean met() {
                return AppRunner.describe(shown.getWindow().getDecorView()).contains("\u76d0\u7117\u5f00\u5fc3\u679c");
            }
        });
        screen = AppRunner.describe(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\u76d0\u7117\u5f00\u5fc3\u679c"));
        // The old title being gone shows the module was replaced on reload, not added to.
        assertFalse(screen, screen.contains(PISTACHIO));
    }

    @Test
    public void aPullWithinTheRefreshMinutesOfTheLastLoadKeepsThePage() {
        // With 30 refresh minutes saved before opening, a pull right after the first load falls
        // inside that window. The page keeps its old title and the spinner is not left running.
        AppUtils.saveHomeRefreshMinutes(RuntimeEnvironment.getApplication(), 30);
        MainActivity main = openHome();
        server.data().find("products", "localItemId", "2001").addProperty("title", "\u76d0\u7117\u5f00\u5fc3\u679c");
        pull(homeList(main));
        AppRunner.run(1500);
        String screen = AppRunner.describe(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains(PISTACHIO));
        assertFalse(((SwipeRefreshLayout) homeList(main).getParent()).isRefreshing());
    }

    @Test
    public void switchingTheStoreFromTheTitleMovesTheCustomerAndReloadsTheHome() {
        // the business's default delivery place, where the stores to switch to are looked for
        server.data().object("settings").addProperty("defaultDelivery", "0591,\u4e2d\u5c71\u8def 88 \u53f7,119.3,26.08");
        // the main screen posts the home page's init event once the business's settings are fetched again
        MainActivity main = openHome();
        // The arrow beside the title is waited for before the title is tapped.
        final View storesArrow = main.findViewById(R.id.title_arrow_iv);
        runUntil(new Condition() {
            @Override
            public boolean met() {
                return storesArrow.isShown();
            }
        });
        TextView title = (TextView) main.findViewById(R.id.home_header_title_tv);
        assertTrue(title.isShown());
        assertEquals("\u4e2d\u5c71\u8def\u5e97", title.getText().toString());

        title.performClick();
        AppRunner.run(300);
        // The store list is a PopupWindow, taken as the latest popup from the application's
        // shadow.
        PopupWindow stores = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no store list dropped", stores);
        // rowWithText climbs from the store's label to its list row, and the row is what gets
        // clicked.
        rowWithText(stores.getContentView(), "\u4e94\u56db\u8def\u5e97").performClick();
        final MainActivity shown = main;
        runUntil(new Condition() {
            @Override
            public boolean met() {
                // Waits until the home list has data again and its guider module names the new
                // store, so the reload for the switched store has finished.
                return homeLoaded(shown) && "\u4e94\u56db\u8def\u5e97".equals(guiderStore(shown));
            }
        });

        // The switch is checked in three places: the customer's record on the server, the title
        // and AppSession.
        assertEquals("2", server.data().find("customers", "customerId", 1001).get("storeId").getAsString());
        assertEquals("\u4e94\u56db\u8def\u5e97", title.getText().toString());
        assertEquals("2", AppSession.getStoreId());
        // the main screen tells of the switch
        TextView told = null;
        // Among the dialogs shown, the last one that is still showing and has store_name_tv wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.store_name_tv) != null) {
                told = (TextView) dialog.findViewById(R.id.store_name_tv);
            }
        }
        assertNotNull("the switch is not told", told);
        assertEquals("\u4e94\u56db\u8def\u5e97", told.getText().toString());
        // the home page is reloaded for the new store: its guider module names it
        homeList(main).scrollToPosition(homeList(main).getAdapter().getData().size() - 1);
        AppRunner.run(300);
        String screen = AppRunner.describe(homeList(main));
        assertTrue(screen, screen.contains("\u4e94\u56db\u8def\u5e97"));
    }

    @Test
    public void theModulesOfTheHomePageOpenThePromotionTheFullCutAndTheStoreNews() {
        MainActivity main = openHome();
        // Banner page 0 leads to the promotion page and page 2 to the full-cut page. follow takes
        // the screen the click started, and describe reads it after 1 s.
        clickBanner(main, 0);
        String screen = describe(follow(PromotionItemActivity.class));
        assertTrue(screen, screen.contains("\u9650\u65f6\u75af\u62a2"));
        assertTrue(screen, screen.contains(PISTACHIO));
        assertTrue(screen, screen.contains("29.90"));

        clickBanner(main, 2);
        screen = describe(follow(ProFullCutActivity.class));
        assertTrue(screen, screen.contains("\u6ee1100\u51cf20"));
        assertTrue(screen, screen.contains("\u4ee5\u4e0b\u5546\u54c1\u6ee1100\u51cf20; \u6ee1200\u51cf50"));
        assertTrue(screen, screen.contains(PISTACHIO));

        // hot_news_ll is the store news entry on the home page.
        main.findViewById(R.id.hot_news_ll).performClick();
        screen = describe(follow(ActivityNewsActivity.class));
        assertTrue(screen, screen.contains("\u95e8\u5e97\u70ed\u8baf"));
        assertTrue(screen, screen.contains("\u5468\u5e74\u5e86\u5230\u5e97\u6709\u793c"));
        assertTrue(screen, screen.contains("\u65b0\u54c1\u8349\u8393\u725b\u5976\u5230\u5e97"));
    }

    @Test
    public void aTitledNewsModuleBoundAgainWithMoreNewsShowsThemAll() {
        // the store's news module as a titled list, of the store's two articles
        server.data().find("templatePages", "templateId", "11").getAsJsonArray("modules").get(3).getAsJsonObject()
                .addProperty("modularStyle", 1);
        MainActivity main = openHome();
        View row = AppRunner.find(homeList(main), "\u5468\u5e74\u5e86\u5230\u5e97\u6709\u793c");
        // Climbs to the view whose parent is the home list, the module's row.
        while (row.getParent() != homeList(main)) {
            row = (View) row.getParent();
        }
        RecyclerView news = (RecyclerView) row.findViewById(R.id.recy_view);
        // Two child rows, one for each of the store's articles.
        assertEquals(2, news.getChildCount());

        // the module comes with a third article and is bound to its row again, as the home list binds it
        CustomViewHolder holder = (CustomViewHolder) homeList(main).getChildViewHolder(row);
        BaseDataBean module = homeList(main).getAdapter().getItem(holder.getAdapterPosition());
        InfoItemBean third = new InfoItemBean();
        third.setTitle("\u4e03\u5915\u9650\u5b9a\u793c\u76d2");
        ((InfoBean) module.getData()).getModularDataList().add(third);
        ((InfoBean) module.getData()).setItemTotal(3);
        holder.setStoreNewsWithTitleHolder(module, BaseRecyclerAdapter.HOMEPAGE);
        AppRunner.run(300);
        assertEquals(3, news.getChildCount());
    }

    /** What the screen shows once it has loaded. */
    private static String describe(Activity screen) {
        // The 1 s run gives the screen's load time to show before its text is read.
        AppRunner.run(1000);
        return AppRunner.describe(screen.getWindow().getDecorView());
    }

    /** Signs customer 1001 in and opens the main screen on its home tab, loaded. */
    private MainActivity openHome() {
        putInSession(1001);
        final MainActivity main = launch(MainActivity.class, null);
        runUntil(new Condition() {
            @Override
            public boolean met() {
                return homeLoaded(main);
            }
        });
        return main;
    }

    /** Lets the app run until the condition holds (up to 10 s of app time). */
    private static void runUntil(Condition condition) {
        // Checks up to 100 times, 100 ms apart, so at most 10 s of app time. It returns without
        // failing when the condition never holds, which leaves failing to the caller's assertions.
        // It always runs 200 ms more so that work set off by the change can finish.
        for (int step = 0; step < 100 && !condition.met(); step++) {
            AppRunner.run(100);
        }
        AppRunner.run(200);
    }

    private static boolean homeLoaded(MainActivity main) {
        // Loaded means the first PullToRefreshRecycleViewEx exists and its adapter has data.
        List<View> lists = find(main.getWindow().getDecorView(), PullToRefreshRecycleViewEx.class);
        return !lists.isEmpty() && !((PullToRefreshRecycleViewEx) lists.get(0)).getAdapter().getData().isEmpty();
    }

    /** The store the guider module of the home page names, or null. */
    private static String guiderStore(MainActivity main) {
        // The guider module is the one whose data is a UserBean; the first such module supplies
        // the store name.
        for (Object module : homeList(main).getAdapter().getData()) {
            Object data = ((BaseDataBean) module).getData();
            if (data instanceof UserBean) {
                return ((UserBean) data).getStoreName();
            }
        }
        return null;
    }

    /** The module list of the home tab's first tab. */
    private static PullToRefreshRecycleViewEx homeList(MainActivity main) {
        // get(0) throws while no list exists, so callers use this only after openHome.
        return (PullToRefreshRecycleViewEx) find(main.getWindow().getDecorView(), PullToRefreshRecycleViewEx.class).get(0);
    }

    /** Clicks the picture of the given page of the home page's banner module. */
    private static void clickBanner(MainActivity main, int page) {
        // The banner is the first BannerViewPager inside the home list.
        BannerViewPager banner = (BannerViewPager) find(homeList(main), BannerViewPager.class).get(0);
        // Without smooth scrolling, so the page becomes current at once.
        banner.setCurrentItem(page, false);
        AppRunner.run(100);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Each page's view is tagged with its page index. A page not laid out after the 100 ms
            // run ends in the AssertionError below.
            if (Integer.valueOf(page).equals(banner.getChildAt(i).getTag())) {
                banner.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + page);
    }

    /** Drags the list down from its top, as a finger pulls it to refresh. */
    private static void pull(View list) {
        // Touches go to the list's parent, the SwipeRefreshLayout, which is the view that reads
        // the pull.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y 10, then ten moves of 60 px to y 610, and up there after 120 ms: a 600 px drag
        // straight down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        // A pull that did not start a refresh fails here rather than at a later wait.
        assertTrue("the pull did not start a refresh", ((SwipeRefreshLayout) layout).isRefreshing());
        // the spinner settles with an animation that ends when drawn, which Robolectric does not do: end it
        ((Animation.AnimationListener) ReflectionHelpers.getField(layout, "mRefreshListener")).onAnimationEnd(null);
    }

    /** The row (the child of a list) that shows the text. */
    private static View rowWithText(View root, String text) {
        // Exact text match over all TextViews in depth-first order, then a climb to the child of
        // the nearest RecyclerView. A view with no RecyclerView above it fails during the climb.
        for (View view : find(root, TextView.class)) {
            if (text.equals(((TextView) view).getText().toString())) {
                View row = view;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first with a parent before its children, so index 0 is the outermost match, root
     * included.
     */
    private static List<View> find(View root, Class<? extends View> type) {
        List<View> found = new ArrayList<View>();
        collect(root, type, found);
        return found;
    }

    private static void collect(View view, Class<? extends View> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}

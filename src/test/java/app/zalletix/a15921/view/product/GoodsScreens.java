package app.zalletix.a15921.view.product;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.customer.SignedInCustomer;
import shopserver.ShopServer;

/**
 * What the goods tests do as a user does it: sign in, open a screen the app starts, read what a screen, its
 * lists, dialogs and toasts show, and click what carries a text.
 */
public final class GoodsScreens {

    private GoodsScreens() {
    }

    /** Signs the customer 13800000001 in as the login screen does: the answer's customer and settings are kept. */
    public static void signIn() throws Exception {
        SignedInCustomer.signIn("13800000001");
    }

    /**
     * Builds and shows the activity of that type the app has started, then lets it load. The server holds its
     * answers until the activity is shown: on a device its start (create to first frame) is one step that no
     * answer comes into, while Robolectric runs the looper between the steps.
     */
    public static <T extends Activity> T open(ShopServer server, Class<T> type) {
        T activity;
        synchronized (server.data()) {
            activity = AppRunner.follow(type);
        }
        // 1500 ms lets the held answers arrive and the screen fill.
        AppRunner.run(1500);
        return activity;
    }

    /** The texts the activity's window shows. */
    public static String screen(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    /** The texts the view shows. */
    public static String screen(View view) {
        return AppRunner.describe(view);
    }

    /** The rows of a list (RecyclerView, ListView or GridView) that show something, as they show when scrolled to, each on one line. */
    public static List<String> rows(View list) {
        List<String> rows = new ArrayList<String>();
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            RecyclerView.Adapter adapter = recycler.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // Each row is bound into a new holder, so rows out of sight count too, and the
                // list's own views are not touched. Empty rows are kept here, unlike in the
                // AbsListView branch.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                rows.add(line(holder.itemView));
            }
        } else if (list instanceof AbsListView) {
            Adapter adapter = ((AbsListView) list).getAdapter();
            // The parent only gives getView something to lay out in. No convertView is passed, so
            // every row is built fresh.
            FrameLayout parent = new FrameLayout(list.getContext());
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                String row = line(adapter.getView(i, null, parent));
                if (row.length() > 0) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The texts of the rows that hold the text. */
    public static List<String> rowsWith(View list, String text) {
        List<String> found = new ArrayList<String>();
        for (String row : rows(list)) {
            if (row.contains(text)) {
                found.add(row);
            }
        }
        return found;
    }

    private static String line(View view) {
        // A row's lines are joined with " | ", and the blanks around each break are dropped: "a\n
        // b" gives "a | b".
        return AppRunner.describe(view).trim().replaceAll("\\s*\\n\\s*", " | ");
    }

    /** Clicks the visible view under root whose text is the text, and lets the app go on. */
    public static void click(View root, String text) {
        View view = AppRunner.find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the screen:\n" + AppRunner.describe(root));
        }
        view.performClick();
        AppRunner.run(500);
    }

    /** Clicks the row of a list (under root) that shows the text, as a tap on it does, and lets the app go on. */
    public static void clickRow(View root, String text) {
        View view = AppRunner.find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the screen:\n" + AppRunner.describe(root));
        }
        View row = view;
        // Climbs to the view whose parent is the list. If the text is not inside an AbsListView,
        // the climb reaches the window root and the cast throws.
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        // Goes through the list's item listener with the row's position and id, as a tap does.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppRunner.run(500);
    }

    /**
     * Scrolls the list of a pull-to-refresh view to its end and swipes up there, slowly, as a finger does to
     * see more: the list's scroll comes to rest at its end, or the view is pulled up.
     */
    public static void swipeUpAtTheEnd(PullToRefreshBase<?> pullView) {
        View list = pullView.getRefreshableView();
        // A RecyclerView is scrolled far past any length to reach its end. An AbsListView selects
        // its last item instead.
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollBy(0, 1000000);
        } else {
            ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
        }
        AppRunner.run(300);
        // Down at 90% of the height, then ten moves of 8% 100 ms apart, then up at 1.5 s. That is
        // 80% upward: at a height of 900 px the finger goes from 810 to 90.
        long time = SystemClock.uptimeMillis();
        float x = pullView.getWidth() / 2f;
        float from = pullView.getHeight() * 0.9f;
        float step = pullView.getHeight() * 0.08f;
        pullView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            pullView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, x, from - i * step, 0));
        }
        pullView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1500, MotionEvent.ACTION_UP, x, from - 10 * step, 0));
        AppRunner.run(1000);
    }

    /**
     * Puts count more goods on sale on the server, copies of the paper tissues (category 20/201, brand 1, in
     * store 1) with the ids 3001... and the titles "title 1"...
     */
    public static void addGoods(ShopServer server, String title, int count) {
        // Product 2005 is copied. The copies get ids 3001... and the bar codes "69100000" + id, so
        // a second call repeats the same ids.
        JsonObject model = server.data().find("products", "localItemId", "2005");
        for (int i = 1; i <= count; i++) {
            JsonObject goods = model.deepCopy();
            goods.addProperty("localItemId", String.valueOf(3000 + i));
            goods.addProperty("title", title + " " + i);
            goods.addProperty("barCode", "69100000" + (3000 + i));
            server.data().list("products").add(goods);
        }
    }

    /** Clicks the view of that id in the row of the list (a row in sight) that shows the text, and lets the app go on. */
    public static void clickInRow(ViewGroup list, String text, int id) {
        // Only rows attached as children are searched, so a row scrolled out of sight is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRunner.describe(row).contains(text)) {
                row.findViewById(id).performClick();
                AppRunner.run(1000);
                return;
            }
        }
        throw new AssertionError("no row with \"" + text + "\" in sight:\n" + AppRunner.describe(list));
    }

    /** The window of the dialog shown last (null if none is showing). */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as none.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The text of the toast shown last ("" if none). */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** The window of the popup shown last. */
    public static View popup() {
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The customer 1001's cart lines on the server, as "localItemId/skuId x num". */
    public static List<String> cartLines(ShopServer server) {
        List<String> lines = new ArrayList<String>();
        for (JsonElement element : server.data().list("cartItems")) {
            JsonObject line = element.getAsJsonObject();
            // customerId is compared as a string. skuId is printed as it stands, so an empty sku
            // reads "2003/ x 2".
            if ("1001".equals(line.get("customerId").getAsString())) {
                lines.add(line.get("localItemId").getAsString() + "/" + line.get("skuId").getAsString() + " x " + line.get("num").getAsInt());
            }
        }
        return lines;
    }
}

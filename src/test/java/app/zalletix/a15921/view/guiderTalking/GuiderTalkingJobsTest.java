/*
 * Robolectric tests of the shop guide's page and of a dynamic's detail screen, run against the
 * fake server reached through the inherited server, signIn, open and wait helpers. The first test
 * opens the page for guide 11, checks its texts and that clicking a dynamic starts its detail
 * screen, then builds and lays out one list row by hand to read its goods. The second opens
 * dynamic 91 directly and checks three things. An empty comment is refused, a real one is both
 * shown and stored, and a praise raises the count on screen and in the server's records.
 */
package app.zalletix.a15921.view.guiderTalking;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.PromotionScreenTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop guide's page: the guide and the dynamics; a dynamic's detail with its comments, commenting and praising. */
@RunWith(RobolectricTestRunner.class)
public class GuiderTalkingJobsTest extends PromotionScreenTest {

    /**
     * Builds the intent the detail screen is started with: the dynamic's id plus an isComment
     * extra of -1, and starts it through the inherited open helper.
     */
    private DynamicDetailActivity openDynamic(String dynamicId) {
        Intent intent = new Intent();
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isComment", -1);
        return open(DynamicDetailActivity.class, intent);
    }

    /**
     * Counts the records of the server's named list whose dynamicId string equals the given id, so
     * the tests check what was stored and not only what is shown; every element must be an object
     * holding a dynamicId, or the cast or getAsString throws.
     */
    private int recordsOf(String list, String dynamicId) {
        int count = 0;
        for (JsonElement element : server.data().list(list)) {
            if (element.getAsJsonObject().get("dynamicId").getAsString().equals(dynamicId)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theGuidesPageShowsTheGuideAndDynamicsAndOpensOne() throws Exception {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
        intent.putExtra("GUIDE_ID", "11");
        GuiderTalkingActivity guide = open(GuiderTalkingActivity.class, intent);
        // The text waitForText returns is reused both as the string the next checks search and as
        // their failure message, so a failure prints the whole screen.
        String shown = waitForText(guide.getWindow().getDecorView(), "\u738b\u5bfc\u8d2d");
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def\u5e97"));
        assertTrue(shown, shown.contains("\u65b0\u5230\u575a\u679c\u793c\u76d2\uff0c\u9001\u793c\u81ea\u7528\u90fd\u5408\u9002"));
        assertTrue(shown, shown.contains("\u5f20\u4e09:  \u770b\u8d77\u6765\u4e0d\u9519"));

        clickText(guide.getWindow().getDecorView(), "\u65b0\u5230\u575a\u679c\u793c\u76d2\uff0c\u9001\u793c\u81ea\u7528\u90fd\u5408\u9002");
        // The click must start the detail screen for dynamic 91, the same id the second test opens
        // directly.
        assertEquals("91", started(DynamicDetailActivity.class).getStringExtra("dynamicId"));

        // the other dynamic's one goods, at its price: no promotion runs for it
        ListView dynamics = ((PullToRefreshListView) guide.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        // The row is built straight from the adapter at getCount() - 2, the second to last, so it
        // need not be among the list's shown children; with 5 adapter rows that is position 3.
        View other = dynamics.getAdapter().getView(dynamics.getAdapter().getCount() - 2, null, dynamics);
        // A view made outside the list is never measured or laid out, so it gets the list's exact
        // width and a free height and is laid out at that size before it is described.
        other.measure(View.MeasureSpec.makeMeasureSpec(dynamics.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        other.layout(0, 0, other.getMeasuredWidth(), other.getMeasuredHeight());
        shown = AppRunner.describe(other);
        assertTrue(shown, shown.contains("\u7ebf\u62c9\u9762\u5305 500g") && shown.contains("\u00a512.50"));
    }

    @Test
    public void aDynamicShowsItsCommentsAndTakesACommentAndAPraise() throws Exception {
        signIn();
        DynamicDetailActivity dynamic = openDynamic("91");
        View root = dynamic.getWindow().getDecorView();
        // The header text ending in (1) must match the single stored comment that recordsOf counts
        // below.
        waitForText(root, "\u5168\u90e8\u8bc4\u8bba(1)");
        assertTrue(screen(dynamic), screen(dynamic).contains("\u65b0\u5230\u575a\u679c\u793c\u76d2"));
        ListView comments = (ListView) root.findViewById(R.id.dynamic_comments_list_lv);
        assertTrue(rows(comments), rows(comments).contains("\u770b\u8d77\u6765\u4e0d\u9519"));

        // an empty comment is not sent
        click(root, R.id.send_comment_tv);
        // With the box empty the send only shows a toast; the stored count staying at 1 proves no
        // comment reached the server.
        assertEquals("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a~", toast());
        assertEquals(1, recordsOf("dynamicComments", "91"));

        ((EditText) root.findViewById(R.id.dynamic_comment_content_et)).setText("\u60f3\u8981\u4e00\u76d2");
        // After a real send the toast, the header's count of 2, the new row and the second stored
        // record are each checked, so screen and server must agree.
        click(root, R.id.send_comment_tv);
        waitForToast("\u8bc4\u8bba\u6210\u529f");
        waitForText(root, "\u5168\u90e8\u8bc4\u8bba(2)");
        assertTrue(rows(comments), rows(comments).contains("\u5c0f\u660e"));
        assertTrue(rows(comments), rows(comments).contains("\u60f3\u8981\u4e00\u76d2"));
        assertEquals(2, recordsOf("dynamicComments", "91"));

        click(root, R.id.dynamic_detail_like_iv);
        // The like count of 2 is read right after the click with no wait, so the screen must raise
        // it at once, while the stored praises are polled because the server's record may land
        // later.
        assertEquals("2", ((TextView) root.findViewById(R.id.dynamic_detail_like_num_tv)).getText().toString());
        waitFor(new Condition() {
            public boolean met() {
                return recordsOf("dynamicPraises", "91") == 2;
            }
        });
    }
}

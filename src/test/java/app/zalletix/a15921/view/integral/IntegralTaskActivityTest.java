package app.zalletix.a15921.view.integral;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.product.GoodsScreens;

import static org.junit.Assert.assertEquals;

/**
 * The points tasks, opened from the points paradise: each task with its points, the day's sign-in done once the
 * customer has signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralTaskActivityTest extends ShopTest {

    /** Opens the points paradise, taps its points tasks and returns the rows of the tasks page. */
    private List<String> tasksFromTheParadise() {
        IntegralParadiseActivity paradise = AppRunner.launch(IntegralParadiseActivity.class, new Intent());
        // A fixed second lets the paradise load before its tasks entry is tapped.
        AppRunner.run(1000);
        paradise.findViewById(R.id.all_integral_task).performClick();
        IntegralTaskActivity tasks = GoodsScreens.open(server, IntegralTaskActivity.class);
        return GoodsScreens.rows((ListView) tasks.findViewById(R.id.lv_task));
    }

    @Test
    public void theTasksShowTheirPointsAndTheSignInDoneOnceSigned() throws Exception {
        GoodsScreens.signIn();
        List<String> rows = tasksFromTheParadise();
        // Three tasks. Only the first and last rows are checked.
        assertEquals(rows.toString(), 3, rows.size());
        assertEquals("\u6bcf\u65e5\u7b7e\u5230 | \u8fde\u7eed\u7b7e\u5230\u5956\u52b1\u66f4\u591a | +5\u79ef\u5206 | \u672a\u5b8c\u6210", rows.get(0));
        assertEquals("\u9080\u8bf7\u597d\u53cb | \u597d\u53cb\u4e0b\u8f7d\u5e76\u6ce8\u518c | +20\u79ef\u5206 | \u672a\u5b8c\u6210", rows.get(2));

        // signing in on the sign-in page does the day's task
        AppRunner.launch(SignInActivity.class, new Intent());
        // Opening the sign-in page signs the day in. The second gives the server time to record
        // it.
        AppRunner.run(1000);
        // A fresh paradise and a fresh tasks page, so the first row reads the new state.
        rows = tasksFromTheParadise();
        assertEquals("\u6bcf\u65e5\u7b7e\u5230 | \u8fde\u7eed\u7b7e\u5230\u5956\u52b1\u66f4\u591a | +5\u79ef\u5206 | \u5df2\u5b8c\u6210", rows.get(0));
    }
}

/*
 * Checks the live-show list and where a tap on each of its three shows leads. The list is launched
 * directly, the helper waits until the adapter holds three shows, and each tap is judged by the
 * next intent the application starts. An on-air show and a past show each open a VIEW intent on
 * their stream or recording address, while an announced show opens LiveTrailerActivity with the
 * show's bean as a serializable extra.
 */
package app.zalletix.a15921.view.liveShow;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.liveShow.LiveBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The live-show list (a module's link of type 22): the shows with their state; a tap plays a show on air, plays
 * a past one's recording, or opens an announced one's trailer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowChannelListViewActivityTest extends ShopTest {

    @Test
    public void theListShowsTheShowsAndATapPlaysTheOneOnAir() {
        LiveShowChannelListViewActivity list = open();
        RecyclerView shows = (RecyclerView) list.findViewById(R.id.live_show_rv);
        String screen = AppRunner.describe(shows);
        assertTrue(screen, screen.contains("\u6625\u5b63\u65b0\u54c1\u76f4\u64ad"));
        assertTrue(screen, screen.contains("\u76f4\u64ad\u4e2d"));
        // The taps below rely on this order: position 0 is on air, 1 is past and 2 is announced.
        assertEquals(3, shows.getAdapter().getItemCount());

        shows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = next();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("rtmp://127.0.0.1/live/801", player.getDataString());
    }

    @Test
    public void aPastShowPlaysItsRecordingAndAnAnnouncedOneOpensItsTrailer() {
        LiveShowChannelListViewActivity list = open();
        RecyclerView shows = (RecyclerView) list.findViewById(R.id.live_show_rv);
        shows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://127.0.0.1/vod/802.mp4", next().getDataString());

        // Position 2 may lie off screen, so scrolling first makes the RecyclerView bind a holder
        // for it; otherwise findViewHolderForAdapterPosition could return null.
        shows.scrollToPosition(2);
        AppRunner.run(100);
        String screen = AppRunner.describe(shows);
        assertTrue(screen, screen.contains("\u5f00\u64ad\u65f6\u95f4\uff1a2026-12-20 20:00:00"));
        AppRunner.run(1100);
        shows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent trailer = next();
        assertEquals(LiveTrailerActivity.class.getName(), trailer.getComponent().getClassName());
        LiveBean show = (LiveBean) trailer.getSerializableExtra("LiveBean");
        assertNotNull(show);
        assertEquals("\u5e74\u7ec8\u5927\u4fc3\u9884\u544a", show.getLiveTitle());
    }

    /** Opens the live-show list as the module's link does, loaded. */
    private LiveShowChannelListViewActivity open() {
        LiveShowChannelListViewActivity list = launch(LiveShowChannelListViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveShowChannelListViewActivity.class));
        RecyclerView shows = (RecyclerView) list.findViewById(R.id.live_show_rv);
        // Polls in 100 ms steps, at most 100 of them, until all three shows have arrived, then
        // runs 200 ms more so the bound rows are laid out.
        for (int step = 0; step < 100 && shows.getAdapter().getItemCount() < 3; step++) {
            AppRunner.run(100);
        }
        AppRunner.run(200);
        return list;
    }

    /** The next activity the app starts, once the server has answered. */
    private static Intent next() {
        // The start can come only after an asynchronous answer, so the application's queue of
        // started activities is polled in 50 ms steps; getNextStartedActivity removes the intent
        // it returns, so each call yields a new one.
        for (int step = 0; step < 100; step++) {
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            AppRunner.run(50);
        }
        throw new AssertionError("nothing was started");
    }
}

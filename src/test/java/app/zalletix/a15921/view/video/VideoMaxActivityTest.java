/*
 * Checks that the home page's video module goes full screen and gets its player back when full
 * screen is closed. The settings are changed to allow video, and a module of type 110 is put first
 * on template page 11. The constants are then requested again, and a customer is put in the
 * session. After MainActivity launches, videoModule finds the first visible VideoLayout. The
 * full-screen button should move that same player view into VideoMaxActivity's container, and
 * closing should put it back into the module's texture group.
 */
package app.zalletix.a15921.view.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A video module of the home page plays full screen, and its player comes back to the module when left. */
@RunWith(RobolectricTestRunner.class)
public class VideoMaxActivityTest extends ShopTest {

    /**
     * Depth-first search that returns the first VideoLayout for which isShown holds, or null.
     * isShown also needs every ancestor to be visible, so modules on hidden views are skipped.
     */
    private static VideoLayout videoModule(View view) {
        if (view instanceof VideoLayout && view.isShown()) {
            return (VideoLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoLayout found = videoModule(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theHomeVideoPlaysFullScreenAndComesBackToItsModule() {
        // the business plays videos, and its home page starts with a video module
        server.data().object("settings").addProperty("isOpenLive", 1);
        // Template page 11 is the one MainActivity shows as the home page.
        JsonObject page = server.data().find("templatePages", "templateId", "11");
        JsonArray modules = new JsonArray();
        modules.add(JsonParser.parseString("{\"modularType\": 110, \"modularTitle\": \"\u5e97\u957f\u63a8\u8350\","
                + " \"modularDataList\": [{\"videoUrl\": \"http://127.0.0.1/vod/901.mp4\", \"videoBgPicUrl\": \"\"}]}"));
        // The page's own modules are appended after the new one, so the video module comes first.
        modules.addAll(page.getAsJsonArray("modules"));
        page.add("modules", modules);
        final List<String> fetched = new ArrayList<String>();
        // The constants are fetched again, and the test waits for the answer. This way the setting
        // changed above is fetched before the home page is built.
        new ConstantsInfoModelWork().requestConstantsInfo(App.getContext(), new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onResult(HttpResponse response) {
                fetched.add(response.getCode());
            }
        });
        await(new Condition() {
            public boolean met() {
                return !fetched.isEmpty();
            }
        });
        // The session holds customer 1001, the same customer the other tests sign in as.
        putInSession(1001);

        final MainActivity main = AppRunner.launch(MainActivity.class, null);
        await(new Condition() {
            public boolean met() {
                // Each poll runs the app for 100 ms so the home page can load and lay out.
                AppRunner.run(100);
                return videoModule(main.getWindow().getDecorView()) != null;
            }
        });
        VideoLayout module = videoModule(main.getWindow().getDecorView());
        assertTrue(AppRunner.describe(main.getWindow().getDecorView()).contains("\u5e97\u957f\u63a8\u8350"));
        // The player is kept to compare identity later, not just type.
        PLVideoTextureView player = module.getPLVideoTextureView();

        // The module's full-screen button is clicked directly.
        module.findViewById(R.id.media_controller_full_screen_iv).performClick();
        VideoMaxActivity max = AppRunner.follow(VideoMaxActivity.class);
        // The app is run for 300 ms so the new activity can move the player in.
        AppRunner.run(300);
        FrameLayout container = (FrameLayout) max.findViewById(R.id.video_max_container);
        // the module's own player, moved here (the stand-in player plays nothing)
        assertSame(player, container.getChildAt(0));

        max.findViewById(R.id.video_max_close_iv).performClick();
        AppRunner.run(300);
        // Closing finishes the full-screen activity.
        assertTrue(max.isFinishing());
        assertSame(player, module.getPLVideoTextureView());
        assertNotNull(player.getParent());
        // The player is back under the module's texture group, not merely detached.
        assertSame(module.getVideoTextureGroup(), player.getParent());
    }
}

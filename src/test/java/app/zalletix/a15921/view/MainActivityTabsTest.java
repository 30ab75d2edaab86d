package app.zalletix.a15921.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Each tab of the main screen opens, for a visitor and for a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest extends ShopTest {

    @Test
    public void eachTabOpensForAVisitor() {
        openEachTab();
    }

    @Test
    public void eachTabOpensForASignedInCustomer() throws Exception {
        final List<UserBean> users = new ArrayList<UserBean>();
        EasySupportApi.getInstance().getMobileLogin("", "13800000001", 1, md5("123456"), "", "", "", "86",
                new HttpCallback(App.getContext(), false, false) {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        users.add(JsonUtils.getInstance().fromJson(response.getResult(), UserBean.class));
                    }
                });
        await(new Condition() {
            public boolean met() {
                return !users.isEmpty();
            }
        });
        AppSession.setUserInfo(users.get(0));
        openEachTab();
    }

    private void openEachTab() {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        AppRunner.run(1000);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        ViewPager pages = (ViewPager) main.findViewById(R.id.main_vp);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            AppRunner.run(1000);
            assertEquals(i, pages.getCurrentItem());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":" + i);
            assertNotNull("tab " + i, page);
            assertNotNull("tab " + i, page.getView());
            System.out.println("=== tab " + i + " ===\n" + AppRunner.describe(page.getView()));
        }
    }
}

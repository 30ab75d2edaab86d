/*
 * Covers two ways into the same goods list screen. One is the more button of a goods module on a
 * custom page, turned on in the fake server's template data. The other is a model link of type 8
 * with link id 64, handed to ActivityRouter.openByModel. Each path ends in GoodsScreens.open for
 * the pavilion, whose title view and priced rows are then compared with fixed strings from the
 * seeded data.
 */
package app.zalletix.a15921.view.product.productList;

import android.view.View;
import android.widget.TextView;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.homepage.custompage.CustomPageActivity;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rowsWith;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;

/**
 * The goods list of a home page goods module (its "more") and the pavilion of a country (a module's link): the
 * module's or the country's goods under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class NationalPavilionActivityTest extends ShopTest {

    private static String title(NationalPavilionActivity pavilion) {
        return ((TextView) pavilion.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * The list is cast to the generic PullToRefreshBase so the same helper reads whatever
     * refreshable view it wraps; only the rows holding the price string are kept.
     */
    private static String goods(NationalPavilionActivity pavilion) {
        return rowsWith(((PullToRefreshBase<?>) pavilion.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView(),
                "\u00a5").toString();
    }

    @Test
    public void theMoreOfAGoodsModuleListsTheModulesGoods() throws Exception {
        signIn();
        // the "单品推荐" module of the summer page, offering its more
        server.data().find("templatePages", "templateId", "31").getAsJsonArray("modules").get(2).getAsJsonObject()
                .addProperty("isShowMore", 1);
        // The flag is set on the template before the page is opened, so the modules the page loads
        // already carry it.
        ActivityRouter.openCustomPage(App.getContext(), "3", "");
        CustomPageActivity page = open(server, CustomPageActivity.class);
        // The extra run lets the page load and lay out its modules before goods_more is looked up
        // and tapped.
        AppRunner.run(1000);
        page.findViewById(R.id.goods_more).performClick();

        NationalPavilionActivity pavilion = open(server, NationalPavilionActivity.class);
        assertEquals("\u5355\u54c1\u63a8\u8350", title(pavilion));
        // Two rows are expected, fewer than the five the shop lists in the goods tab, so only the
        // module's goods reach this screen.
        assertEquals("[\u575a\u679c\u793c\u76d2 1kg | \u00a5128.00, \u5f00\u5fc3\u679c 200g | \u00a539.90]", goods(pavilion));
    }

    @Test
    public void aCountryLinkShowsTheCountrysGoodsInItsPavilion() throws Exception {
        signIn();
        // A bare BaseModel carries the link: type 8 makes openByModel start this pavilion screen,
        // and the link id selects the country whose goods it lists.
        BaseModel link = new BaseModel();
        link.setType(8);
        link.setLinkId("64");
        ActivityRouter.openByModel(App.getContext(), link);

        NationalPavilionActivity pavilion = open(server, NationalPavilionActivity.class);
        assertEquals("\u65b0\u897f\u5170\u9986", title(pavilion));
        assertEquals("[\u8349\u8393\u725b\u5976 250ml | \u00a55.80]", goods(pavilion));
        // Only the country path checks that the share button is visible.
        assertEquals(View.VISIBLE, pavilion.findViewById(R.id.iv_share).getVisibility());
    }
}

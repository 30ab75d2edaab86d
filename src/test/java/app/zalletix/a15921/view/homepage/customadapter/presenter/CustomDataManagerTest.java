/*
 * Robolectric tests that feed a template page's JSON text straight into
 * CustomDataManager.loadHomeData and keep what its CustomDataCallback receives. read clears the
 * rows, builds a new manager whose callback appends successes to rows and failures to errors, and
 * passes it the text. The first test lists 23 modules in a fixed order, checks the row type each
 * one gets and then the beans inside a few rows. The second passes a single object instead of an
 * array and expects one error. The asserts read the lists right after loadHomeData returns, so the
 * callback must have been called within that call.
 */
package app.zalletix.a15921.view.homepage.customadapter.presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15921.model.javabean.homepage.QuickIconBean;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The modules of a template page read into the page's rows: each module type and style picks its row, a module
 * of an unknown type or style is an unknown row, a module without its data has no items, a page that is not a
 * list of modules is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDataManagerTest {
    private final List<BaseDataBean> rows = new ArrayList<BaseDataBean>();
    /**
     * Never cleared by read, so errors add up across reads in one test; JUnit makes a new instance
     * for each test, so each starts empty.
     */
    private final List<String> errors = new ArrayList<String>();

    private void read(String modules) {
        rows.clear();
        new CustomDataManager(RuntimeEnvironment.getApplication(), new CustomDataCallback() {
            @Override
            public void requestSuccess(List<BaseDataBean> beanList) {
                rows.addAll(beanList);
            }

            @Override
            public void requestError() {
                errors.add("error");
            }
        }).loadHomeData(modules, "0");
    }

    @Test
    public void eachModuleTypeAndStyleGetsItsRow() {
        // Several modules leave out modularStyle or modularDataList, so the test also covers what
        // a missing field leads to.
        read("["
                + "{\"modularType\": 0, \"modularStyle\": 1, \"modularDataList\": [{\"advertisementType\": 7, \"linkId\": \"51\"}]},"
                + "{\"modularType\": 0, \"modularStyle\": 10},"
                + "{\"modularType\": 0, \"modularStyle\": 11},"
                + "{\"modularType\": 1, \"modularStyle\": 0, \"modularDataList\": [{\"localItemId\": 2001}]},"
                + "{\"modularType\": 1, \"modularStyle\": 5},"
                + "{\"modularType\": 1, \"modularStyle\": 6},"
                + "{\"modularType\": 1, \"modularStyle\": 4},"
                + "{\"modularType\": 3, \"modularStyle\": 2},"
                + "{\"modularType\": 4, \"modularStyle\": 3},"
                + "{\"modularType\": 9, \"modularStyle\": 0},"
                + "{\"modularType\": 9, \"modularStyle\": 4},"
                + "{\"modularType\": 9, \"modularStyle\": 5},"
                + "{\"modularType\": 9, \"modularStyle\": 6},"
                + "{\"modularType\": 100, \"modularStyle\": 2},"
                + "{\"modularType\": 100, \"modularStyle\": 5},"
                + "{\"modularType\": 110},"
                + "{\"modularType\": 7}, {\"modularType\": 10}, {\"modularType\": 12}, {\"modularType\": 14}, {\"modularType\": 15},"
                + "{\"modularType\": 70},"
                + "{\"modularType\": 8}]");
        // One expected type per module, in the same order; for example type 0 style 10 gives
        // AD_FOUR_PIC_ALT, type 0 style 11 and type 1 style 4 give UNKNOWN_TYPE, type 70 gives
        // ALL_BRANCH and the last, type 8, UNKNOWN_TYPE.
        int[] expected = {CustomModularType.BANNER_VIEWPAGER, CustomModularType.AD_FOUR_PIC_ALT, CustomModularType.UNKNOWN_TYPE,
                CustomModularType.HORIZONTAL_VIEW, CustomModularType.SINGLE_GOODS_CAROUSEL, CustomModularType.GRID_VIEW,
                CustomModularType.UNKNOWN_TYPE, CustomModularType.PROMOTION_SINGLE_PIC_CAROUSEL,
                CustomModularType.STORE_NEWS_WITH_GOODS, CustomModularType.SERVICE_HORIZONTAL_VIEW,
                CustomModularType.SERVICE_VERTICAL_LIST, CustomModularType.SERVICE_FOLDING_CAROUSEL, CustomModularType.SERVICE_GRID_VIEW,
                CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS, CustomModularType.UNKNOWN_TYPE, CustomModularType.VIDEO_TYPE.DEFAULT,
                CustomModularType.LIVE_SHOW_LIST, CustomModularType.SPACE_DECORATION, CustomModularType.GUIDER_INFO,
                CustomModularType.QUICK_ENTRY, CustomModularType.GUIDER_ITEM, CustomModularType.ALL_BRANCH,
                CustomModularType.UNKNOWN_TYPE};
        // Equal sizes mean every module, unknown ones too, gives exactly one row, so row i belongs
        // to module i.
        assertEquals(expected.length, rows.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("module " + i, expected[i], rows.get(i).getItemType());
        }
        // the rows read the module's data into the bean of their kind
        BannarAd banner = (BannarAd) rows.get(0).getData();
        // Row 0 is the banner module, whose single data entry carries advertisementType 7 into the
        // BannarAd bean.
        assertEquals(7, banner.getModularDateList().get(0).getAdvertisementType());
        assertEquals(1, ((HomeGoodsModulesBean) rows.get(3).getData()).getModularDataList().size());
        // a module without its data has no items; quick entries without their own show the default ones
        assertTrue(((BannarAd) rows.get(1).getData()).getModularDateList().isEmpty());
        assertTrue(((HomeGoodsModulesBean) rows.get(4).getData()).getModularDataList().isEmpty());
        // Row 19 is the type 14 module, QUICK_ENTRY; it has no data of its own, so it must hold as
        // many items as the default quick entries.
        assertEquals(QuickIconBean.getDefaultQuickDatas().size(), ((List<?>) rows.get(19).getData()).size());
        // No module in the list, however unknown, may lead to requestError.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aPageThatIsNotAListOfModulesIsAnError() {
        // A single object where an array is expected must give no rows and exactly one
        // requestError call.
        read("{\"modularType\": 1}");
        assertTrue(rows.isEmpty());
        assertEquals(1, errors.size());
    }
}

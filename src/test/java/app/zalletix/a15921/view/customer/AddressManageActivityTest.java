/*
 * Robolectric tests of the address screens against the test server: editing and adding through
 * AddressDetailActivity, setting the default, deleting selected addresses, and the list as opened
 * from the cart. open signs in and launches the list. rows returns only the laid-out rows, while
 * listed reads every adapter item, so checks on entries off screen use listed. saveAddressOn
 * drives the detail screen from the intent the list started, including the area chooser and the
 * map-distance question, and returns once that screen finishes. address reads the server's copy of
 * an address back by deliveryId.
 */
package app.zalletix.a15921.view.customer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The customer's delivery addresses: added, edited, made the default and deleted, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest extends ShopTest {

    private AddressManageActivity open() throws Exception {
        SignedInCustomer.signIn("13800000001");
        AddressManageActivity manage = AppRunner.launch(AddressManageActivity.class, null);
        // Gives the list time to load from the server before its rows are read.
        AppRunner.run(1500);
        return manage;
    }

    /** The rows the address list shows, top to bottom. */
    private List<View> rows(AddressManageActivity manage) {
        ListView list = (ListView) find(manage.findViewById(R.id.pull_to_refresh_adapter_view), ListView.class);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding a receiver-name view count as address rows; any other child is
            // left out.
            if (list.getChildAt(i).findViewById(R.id.tv_receiver_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The receivers of the addresses the list holds (shown or to be scrolled to). */
    private List<String> listed(AddressManageActivity manage) {
        ListView list = (ListView) find(manage.findViewById(R.id.pull_to_refresh_adapter_view), ListView.class);
        List<String> names = new ArrayList<String>();
        // Walks the adapter instead of the laid-out children, so items not on screen are included;
        // items that are not AddressBean are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AddressBean) {
                names.add(((AddressBean) item).getReceiverName());
            }
        }
        return names;
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * if there is none.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject address(String deliveryId) {
        // Returns null when no address has that id, which the deletion test relies on.
        return server.data().find("addresses", "deliveryId", deliveryId);
    }

    /**
     * Fills the address screen the app opened and saves it; the list screen hears of it. When the map search
     * finds the detail far from the address's place, the customer first cancels the question, then saves again
     * and confirms.
     */
    private void saveAddressOn(Intent opened, String name, boolean chooseArea, String detail, LatLonPoint foundAt) {
        // The recorded intent is launched here explicitly, because Robolectric only records
        // started activities and does not create them.
        AddressDetailActivity detailScreen = AppRunner.launch(AddressDetailActivity.class, opened);
        AppRunner.run(500);
        ((EditText) detailScreen.findViewById(R.id.et_receiver_name)).setText(name);
        if (chooseArea) {
            ((EditText) detailScreen.findViewById(R.id.et_tel_num)).setText("13800000009");
            detailScreen.findViewById(R.id.rl_area).performClick();
            // Right after the click, the latest dialog is the area chooser.
            Dialog areas = ShadowDialog.getLatestDialog();
            AppRunner.run(300);
            // the chooser shows the server's province, city and regions; the second region is chosen
            String shown = AppRunner.describe(areas.getWindow().getDecorView());
            assertTrue(shown, shown.contains("\u798f\u5efa\u7701") && shown.contains("\u798f\u5dde") && shown.contains("\u53f0\u6c5f\u533a"));
            ListView regions = (ListView) areas.findViewById(R.id.city_choose_region_lv);
            // Position 1 and id 1 pick the second region, with its row passed in as the clicked
            // view.
            regions.performItemClick(AppRunner.find(regions, "\u53f0\u6c5f\u533a"), 1, 1);
            areas.findViewById(R.id.city_choose_confirm_tv).performClick();
        }
        ((EditText) detailScreen.findViewById(R.id.et_address_detail)).setText(detail);
        detailScreen.findViewById(R.id.tv_rightBtn).performClick();
        // the screen first looks the detail up on the map (AMap's search, which answers in its own time)
        final AddressDetailActivity saving = detailScreen;
        if (foundAt != null) {
            // AMap's search finds nothing here: the test answers first, with a place far from the address's
            PoiSearch.Query query = new PoiSearch.Query(detail, "", "\u798f\u5dde\u5e02");
            query.setPageSize(20);
            query.setPageNum(0);
            query.setCityLimit(true);
            ArrayList<PoiItem> found = new ArrayList<PoiItem>();
            found.add(new PoiItem("1", foundAt, detail, detail));
            // Hands the result to the screen directly with code 1000, so the screen compares
            // foundAt with the address's place and asks the question.
            detailScreen.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, found), 1000);
            final Dialog far = ShadowDialog.getLatestDialog();
            // the screen asks whether the detail, far from the chosen place, is right
            String asking = ((TextView) far.findViewById(R.id.content_tv)).getText().toString();
            assertTrue(asking, asking.contains("\u5dee\u5f02\u8f83\u5927"));
            // Keeps the current cancel view so the wait below can tell when the screen sets the
            // dialog's content again.
            final View asked = far.findViewById(R.id.cancel_tv);
            // AMap's own answer (none) comes in its time and asks again
            await(new Condition() {
                public boolean met() {
                    return far.findViewById(R.id.cancel_tv) != asked;
                }
            });
            // Cancelling closes the dialog without saving, so the detail screen stays open.
            far.findViewById(R.id.cancel_tv).performClick();
            assertFalse(far.isShowing());
            // a second save asks again, and the customer confirms
            detailScreen.findViewById(R.id.tv_rightBtn).performClick();
            await(new Condition() {
                public boolean met() {
                    return far.isShowing();
                }
            });
            far.findViewById(R.id.confirm_tv).performClick();
        }
        // The save ends with the detail screen finishing; the run afterwards lets the list screen
        // refresh.
        await(new Condition() {
            public boolean met() {
                return saving.isFinishing();
            }
        });
        AppRunner.run(500);
    }

    @Test
    public void anAddressIsAddedAndAnotherEdited() throws Exception {
        // the start fetches the province, city and region list that the address screen's area chooser shows
        launch(MainActivity.class, null);
        await(new Condition() {
            public boolean met() {
                return !AppUtils.getLocalAreaList().isEmpty();
            }
        });
        AddressManageActivity manage = open();
        // The seeded data gives this customer two laid-out address rows.
        assertEquals(2, rows(manage).size());

        rows(manage).get(1).findViewById(R.id.iv_address_edit).performClick();
        Intent edit = Shadows.shadowOf(manage).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), edit.getComponent().getClassName());
        // the map search finds the new detail some 11 km from the address's place
        saveAddressOn(edit, "\u674e\u660e\u660e", false, "\u516b\u4e00\u4e03\u8def 21 \u53f7", new LatLonPoint(26.17, 119.3));
        assertEquals("\u674e\u660e\u660e", address("302").get("receiverName").getAsString());
        assertEquals("\u516b\u4e00\u4e03\u8def 21 \u53f7", address("302").get("detailAdress").getAsString());

        manage.findViewById(R.id.btn_new_address).performClick();
        Intent add = Shadows.shadowOf(manage).getNextStartedActivity();
        saveAddressOn(add, "\u738b\u4e94", true, "\u4e1c\u8857 1 \u53f7", null);
        JsonObject added = server.data().find("addresses", "receiverName", "\u738b\u4e94");
        assertNotNull(added);
        assertEquals("1001", added.get("customerId").getAsString());
        // The region picked in the chooser is stored as its code.
        assertEquals("350103", added.get("regionCode").getAsString());
        // A newly added address is not the default.
        assertEquals("0", added.get("isDefault").getAsString());

        // After the add, the list holds the untouched address, the edited one and the new one, in
        // that order.
        assertEquals("[\u674e\u660e, \u674e\u660e\u660e, \u738b\u4e94]", listed(manage).toString());
    }

    @Test
    public void anotherAddressBecomesTheDefaultAndSelectedOnesAreDeleted() throws Exception {
        AddressManageActivity manage = open();
        List<View> rows = rows(manage);
        // Row 0, address 301, starts as the default.
        assertTrue(rows.get(0).findViewById(R.id.tv_set_default).isSelected());

        rows.get(1).findViewById(R.id.tv_set_default).performClick();
        AppRunner.run(1000);
        // The server moves the flag, so 302 becomes the default and 301 loses it, leaving a single
        // default.
        assertEquals("1", address("302").get("isDefault").getAsString());
        assertEquals("0", address("301").get("isDefault").getAsString());
        // Rows are read again because the list rebinds after the change.
        rows = rows(manage);
        assertTrue(rows.get(1).findViewById(R.id.tv_set_default).isSelected());
        assertTrue(!rows.get(0).findViewById(R.id.tv_set_default).isSelected());

        // The title's right button must be tapped before the per-row selector views are used.
        manage.findViewById(R.id.tv_rightBtn).performClick();
        AppRunner.run(300);
        rows = rows(manage);
        rows.get(0).findViewById(R.id.iv_selector).performClick();
        AppRunner.run(300);
        manage.findViewById(R.id.btn_selected_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        AppRunner.run(300);
        // The dialog's right button confirms the deletion; the run afterwards lets the server
        // answer and the list reload.
        clickRightButton(confirm);
        AppRunner.run(1500);

        assertEquals("\u5220\u9664\u6210\u529f", ShadowToast.getTextOfLatestToast());
        // Only the selected row 0, address 301, is deleted, leaving one address.
        assertNull(address("301"));
        assertNotNull(address("302"));
        assertEquals(1, listed(manage).size());
    }

    @Test
    public void fromTheCartTheAddressesInTheDeliveryRangeComeFirstAndCanBeChosen() throws Exception {
        AddressManageActivity manage = SignedInCustomer.openFromCartWithThirtyTwoAddresses(server, AddressManageActivity.class);

        List<String> names = listed(manage);
        assertEquals(32, names.size());
        for (int i = 0; i < names.size(); i++) {
            // The first 15 names lack the prefix and the last 17 start with it, so addresses in
            // range are listed first.
            assertEquals(names.toString(), i >= 15, names.get(i).startsWith("\u8fdc"));
        }
        ListView list = (ListView) find(manage.findViewById(R.id.pull_to_refresh_adapter_view), ListView.class);
        // Position 31, out of range, is refused with a toast and the screen stays open.
        list.performItemClick(null, 31, 31);
        assertEquals("\u516b\u4e00\u4e03\u8def 20 \u53f7\u4e0d\u518d\u5546\u5bb6\u914d\u9001\u8303\u56f4 \u65e0\u6cd5\u9009\u62e9", ShadowToast.getTextOfLatestToast());
        assertFalse(manage.isFinishing());
        // Position 14, the last in-range address, is chosen and the screen finishes.
        list.performItemClick(null, 14, 14);
        assertTrue(manage.isFinishing());
    }

    private void clickRightButton(Dialog dialog) {
        dialog.findViewById(R.id.dialog_confirm_right_btn).performClick();
    }
}

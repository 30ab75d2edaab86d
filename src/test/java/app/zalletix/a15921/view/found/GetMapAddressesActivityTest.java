package app.zalletix.a15921.view.found;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sylarix.androidframe.utils.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.customer.AddressDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The place of an address chosen on the map, from the address's page: the picker opens on the address's area
 * with its kinds of places and its search. The places themselves come from AMap's search, which answers
 * nothing here.
 */
@RunWith(RobolectricTestRunner.class)
public class GetMapAddressesActivityTest extends PromotionScreenTest {

    @Test
    public void anAddressesPlaceIsChosenOnTheMapOfItsArea() throws Exception {
        signIn();
        // the customer edits the address 301, as the address list opens it
        AddressBean address = JsonUtils.getInstance().fromJson(server.data().find("addresses", "deliveryId", "301").toString(), AddressBean.class);
        Intent edit = new Intent();
        edit.putExtra("key_addressInfo", address);
        AddressDetailActivity detail = open(AddressDetailActivity.class, edit);
        click(detail.getWindow().getDecorView(), R.id.location_rl);

        Intent intent = started(GetMapAddressesActivity.class);
        // fromDetail marks the picker as opened from an address's page.
        assertTrue(intent.getBooleanExtra("fromDetail", false));
        MapInfoBean area = (MapInfoBean) intent.getSerializableExtra("mapInfo");
        // The picker opens on the address's area.
        assertEquals("\u798f\u5efa\u7701 \u798f\u5dde\u5e02 \u9f13\u697c\u533a", area.getSelectedAddress());
        GetMapAddressesActivity map = open(GetMapAddressesActivity.class, intent);
        View root = map.getWindow().getDecorView();
        String shown = screen(map);
        // Each kind of place shows as a choice.
        for (String kind : new String[]{"\u5168\u90e8", "\u5199\u5b57\u697c", "\u5c0f\u533a", "\u5b66\u6821"}) {
            assertTrue(shown, shown.contains(kind));
        }

        // a touch on the search box opens the search in place of the map, and "cancel" brings the map back
        View input = root.findViewById(R.id.input_edittext);
        // The search box is driven by touch events, down then up 50 ms apart at (1,1), rather than
        // by a click.
        long now = SystemClock.uptimeMillis();
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the switch to the search happen before the views are checked.
        AppRunner.run(300);
        assertEquals(View.VISIBLE, root.findViewById(R.id.activity_get_map_top_rl).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.activity_get_map_rl).getVisibility());
        // Cancel brings the map back at once, so the views are checked with no wait.
        click(root, R.id.title_search_cancel_tv);
        assertEquals(View.GONE, root.findViewById(R.id.activity_get_map_top_rl).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.activity_get_map_rl).getVisibility());
    }
}

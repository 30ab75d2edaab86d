/*
 * Checks how ScanGoodsModelWork.parseScanCode handles the kinds of code a scan gives. These are a
 * barcode with spaces, item links with a store number, an unknown barcode and a link without an
 * item. Each outcome reaches the listener as success or failure with an action number: 1 for a
 * barcode, 2 for an item link and 0 for a code that is neither.
 */
package app.zalletix.a15921.model.modelWork.productList;

import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScanGoodsModelWorkTest extends ShopTest {
    /**
     * All scans share this list. scan waits for one entry more than before it started, so the
     * scans run one at a time and the entries stay in scan order.
     */
    private final List<String> results = new ArrayList<String>();

    private void scan(ScanGoodsModelWork work, String code) {
        final int before = results.size();
        work.parseScanCode(code);
        await(new Condition() {
            public boolean met() {
                return results.size() > before;
            }
        });
    }

    @Test
    public void aScannedCodeFindsItsGoodsInItsStore() {
        ScanGoodsModelWork work = new ScanGoodsModelWork(App.getContext(), 1, new ScanGoodsModelWork.OnScanResultListener() {
            @Override
            public void onCateringSuccess(HttpResponse response, int action) {
                try {
                    // A success records the action with the item id and the store id of the
                    // answer, for example "1:2003@1".
                    results.add(action + ":" + response.getString("localItemId") + "@" + response.getString("storeId"));
                } catch (JSONException e) {
                    results.add(action + ":" + e);
                }
            }

            @Override
            public void onCateringFail(HttpResponse response, int action) {
                results.add(action + ":fail" + (response == null ? "" : ":" + response.getMessage()));
            }
        });

        // The spaces around the barcode do not stop the lookup: the code finds item 2003 in store
        // 1.
        scan(work, " 6901234567003 ");
        // Store number S002 turns into store id 2 in the answer.
        scan(work, "https://shop.example/item?itemId=2004&storeNo=S002");
        // Item 2002 is not sold in store S002, so this fails with the server's message.
        scan(work, "https://shop.example/item?itemId=2002&storeNo=S002");
        scan(work, "6900000000000");
        // A link without an itemId gives action 0 and a failure with no response, recorded as
        // "0:fail".
        scan(work, "https://shop.example/home?storeNo=S001");

        assertEquals("1:2003@1", results.get(0));
        assertEquals("2:2004@2", results.get(1));
        assertEquals("2:fail:\u8be5\u95e8\u5e97\u6682\u65e0\u6b64\u5546\u54c1", results.get(2));
        assertEquals("1:fail:\u672a\u627e\u5230\u8be5\u5546\u54c1", results.get(3));
        assertEquals("0:fail", results.get(4));
    }
}

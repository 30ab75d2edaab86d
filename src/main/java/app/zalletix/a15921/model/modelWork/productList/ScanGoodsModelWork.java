package app.zalletix.a15921.model.modelWork.productList;

import android.content.Context;
import android.net.Uri;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

/**
 * Finds the goods of a scanned code. A link (a goods QR code) names the goods (itemId) and the store
 * (storeNo) and is looked up by EasySupport.GetItemInfoByQrCode: action 2. Any other code is a bar code,
 * looked up by EasySupport.GetItemInfoByBarCode: action 1. The answer (the goods: localItemId, storeId, ...)
 * or the refusal goes to the listener with the action; a code that names no goods fails with action 0 and
 * no answer.
 */
public class ScanGoodsModelWork {
    public static final int ACTION_NONE = 0;
    public static final int ACTION_BAR_CODE = 1;
    public static final int ACTION_QR_CODE = 2;

    /** Where a scan ends: the goods found by the action, or a refusal (null when nothing was asked). */
    public interface OnScanResultListener {
        void onCateringSuccess(HttpResponse response, int cateringScanAction);

        void onCateringFail(HttpResponse response, int cateringScanAction);
    }

    private final Context context;
    private final int scanType;
    private final OnScanResultListener listener;

    /** scanType: the screen that scans (1: scan-and-buy). */
    public ScanGoodsModelWork(Context context, int scanType, OnScanResultListener listener) {
        this.context = context;
        this.scanType = scanType;
        this.listener = listener;
    }

    public void parseScanCode(String code) {
        String text = code == null ? "" : code.trim();
        String customerId = String.valueOf(AppSession.getCustomerId());
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Uri uri = Uri.parse(text);
            String itemId = uri.getQueryParameter("itemId");
            if (itemId == null || itemId.length() == 0) {
                itemId = uri.getQueryParameter("localItemId");
            }
            String storeNo = uri.getQueryParameter("storeNo");
            if (itemId == null || itemId.length() == 0) {
                listener.onCateringFail(null, ACTION_NONE);
                return;
            }
            EasySupportApi.getInstance().getItemInfoByQrCode(customerId, itemId, storeNo == null ? "" : storeNo, answer(ACTION_QR_CODE));
        } else if (text.length() > 0) {
            EasySupportApi.getInstance().getItemInfoByBarCode(customerId, text, answer(ACTION_BAR_CODE));
        } else {
            listener.onCateringFail(null, ACTION_NONE);
        }
    }

    private HttpCallback answer(final int action) {
        return new HttpCallback(context, true, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                listener.onCateringSuccess(response, action);
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                listener.onCateringFail(response, action);
            }

            @Override
            public void onError(int statusCode) {
                super.onError(statusCode);
                listener.onCateringFail(null, action);
            }
        };
    }
}

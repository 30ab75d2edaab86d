/*
 * The guest scans the table's code with a ZXingView. onScanQRCodeSuccess reads storeNo and tableNo
 * from the code's query, asks EasySupportApi for the table's catering info and opens the store's
 * ordering page for that table. The camera runs between onStart and onStop, and every rejected or
 * failed scan restarts spotting after SCAN_DELAY so the guest can try again.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.center.ActivityRouter;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * Scan to eat, in a store that seats its guests at tables: the guest scans the table's code (it names the
 * store and the table: storeNo, tableNo), the store's table is looked up (EasySupport.GetCateringInfoByTableQrCode)
 * and the store's ordering page opens for that table. Extras: storeId, storeName.
 */
public class ScanEatActivity extends LdyBaseActivity implements QRCodeView.Delegate {
    /**
     * Milliseconds before the scanner looks for a code, on start and after each rejected or failed
     * scan.
     */
    private static final int SCAN_DELAY = 2000;

    private ZXingView mScanView;

    /**
     * Store extras from the intent; mStoreId is the fallback when the lookup answers without a
     * storeId.
     */
    private String mStoreId;
    private String mStoreName;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scan_eat;
    }

    @Override
    protected void onCreate() {
        mStoreId = getIntent().getStringExtra("storeId");
        mStoreName = getIntent().getStringExtra("storeName");
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "\u626b\u7801\u70b9\u9910");
        ((TextView) findViewById(R.id.store_name_tv)).setText(StringUtils2.isEmpty(mStoreName) ? "" : mStoreName);
        mScanView = (ZXingView) findViewById(R.id.zxing_view);
        mScanView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens here and closes in onStop, so it is released whenever the screen is
        // hidden and reopened when it returns.
        mScanView.startCamera();
        mScanView.showScanRect();
        mScanView.startSpotDelay(SCAN_DELAY);
    }

    @Override
    protected void onStop() {
        mScanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mScanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Spotting stops at once so a second result cannot arrive while this one is handled.
        mScanView.stopSpot();
        // Only hierarchical URIs carry a query: a code whose query is storeNo=12&tableNo=5 yields
        // "12" and "5", while an opaque one such as "tel:5" yields nulls and is rejected below.
        Uri uri = Uri.parse(result == null ? "" : result.trim());
        String storeNo = uri.isHierarchical() ? uri.getQueryParameter("storeNo") : null;
        final String tableNo = uri.isHierarchical() ? uri.getQueryParameter("tableNo") : null;
        if (StringUtils2.isEmpty(storeNo) || StringUtils2.isEmpty(tableNo)) {
            showToast("\u8bf7\u626b\u63cf\u9910\u684c\u4e0a\u7684\u4e8c\u7ef4\u7801");
            mScanView.startSpotDelay(SCAN_DELAY);
            return;
        }
        EasySupportApi.getInstance().getCateringInfoByTableQrCode(String.valueOf(AppSession.getCustomerId()), storeNo, tableNo,
                new HttpCallback(this, true, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // The answer's storeId is used when present; otherwise the storeId extra
                        // is.
                        String storeId = response.getResultJson().optString("storeId", mStoreId);
                        App app = App.getContext();
                        // The page gets the customer's city code and position from App, and
                        // tableNo, so the order is tied to the scanned table.
                        ActivityRouter.openH5Page(ScanEatActivity.this, storeId, "", app.customerCityPhoneCode,
                                String.valueOf(app.customerLat), String.valueOf(app.customerLng), tableNo, "");
                        finishAnimation();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // A refused lookup shows the server's message and lets the guest scan
                        // again.
                        showToast(response.getMessage());
                        mScanView.startSpotDelay(SCAN_DELAY);
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A transport error restarts scanning without a message of its own here.
                        mScanView.startSpotDelay(SCAN_DELAY);
                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("\u6253\u5f00\u76f8\u673a\u51fa\u9519");
    }
}

/*
 * Routes each non-empty camera result by the activityTag extra read in initView: to registration,
 * back to the caller as a result, or to a goods lookup through ScanGoodsModelWork, whose success
 * and failure callbacks come back to this activity. The camera starts in onStart and stops in
 * onStop. Every time scanning resumes after an unusable result, spotting restarts after a 500 ms
 * delay. The scan view's onDestroy runs before the activity's own.
 */
package app.zalletix.a15921.view.productList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.a15921.view.login.RegisterActivity;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpResponse;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The code scanner. Opened with the extra activityTag it scans a guider's code: from the login screen
 * ("login") it opens the registration with the code as the guider, otherwise it hands the code back (extra
 * code) as its result. Opened without a tag it scans goods (a bar code or a goods QR code) and opens the
 * goods found.
 */
public class ScannerCameraActivity extends BaseActivity implements QRCodeView.Delegate, ScanGoodsModelWork.OnScanResultListener {
    private ZXingView scanView;
    private String activityTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_scanner_camera, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Read once, before the scan view is set up. A null or empty tag selects the goods lookup
        // in onScanQRCodeSuccess.
        activityTag = getIntent().getStringExtra("activityTag");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        scanView = (ZXingView) findViewById(R.id.scanner_zxing_view);
        scanView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera, then scan frame, then delayed spotting. This repeats on every onStart because
        // onStop stops the camera.
        scanView.startCamera();
        scanView.showScanRect();
        // Spotting begins 500 ms later. The same delay is used each time scanning resumes.
        scanView.startSpotDelay(500);
    }

    @Override
    protected void onStop() {
        // Pairs with startCamera in onStart, so the camera runs only while the activity is
        // started.
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result is not routed anywhere; spotting restarts so scanning goes on.
        if (StringUtils2.isEmpty(result)) {
            scanView.startSpotDelay(500);
            return;
        }
        // The literal is on the left, so a null tag is not a problem and falls through to the
        // goods branch.
        if ("login".equals(activityTag)) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("guiderId", result);
            startActivity(intent, true);
        } else if (!StringUtils2.isEmpty(activityTag)) {
            Intent data = new Intent();
            data.putExtra("code", result);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // A new model work is made for each scan, with this activity as its listener, so the
            // answer arrives in onCateringSuccess or onCateringFail.
            new ScanGoodsModelWork(this, 0, this).parseScanCode(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        NoNetworkTip.show(this, "\u6253\u5f00\u76f8\u673a\u51fa\u9519");
    }

    @Override
    public void onCateringSuccess(HttpResponse response, int cateringScanAction) {
        try {
            // If a field is missing or opening fails, the exception is swallowed and scanning
            // restarts instead of the screen closing.
            ActivityRouter.openProductDetailInStore(this, response.getString("localItemId"), response.getString("storeId"));
            finish();
        } catch (Exception e) {
            scanView.startSpotDelay(500);
        }
    }

    @Override
    public void onCateringFail(HttpResponse response, int cateringScanAction) {
        // A null response shows a fixed message, otherwise the server's message is shown; in both
        // cases scanning resumes.
        NoNetworkTip.show(this, response == null ? "\u672a\u8bc6\u522b\u7684\u4e8c\u7ef4\u7801" : response.getMessage());
        scanView.startSpotDelay(500);
    }
}

/*
 * Full-screen page that shows a payment QR code and raises screen brightness while it is open. The
 * code comes from the intent's url extra, or from its code extra when url is empty. refresh either
 * loads the url image or draws a code from paymentCode. EventBus events delivered on the main
 * thread replace the content or close the page, and onDestroy unregisters and restores the
 * brightness saved at start.
 */
package app.zalletix.a15921.view.pay.scanPay;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.CustomerCodeBean;
import app.zalletix.a15921.model.javabean.pay.ScanPayCodeBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.sylarix.androidframe.Component.ZXingScanner.CodeImageGenerator;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.system.BrightnessUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：二维码显示界面
 */

public class QrCodeActivity extends BaseActivity {

    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;

    private String url;
    private int    brightness;
    private String paymentCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before the three-argument onCreate receives the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        onCreate(savedInstanceState, R.layout.activity_qr_code, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Registration and binding happen before refresh, which needs qrCodeIv, and before any
        // pushed code can arrive.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        //保存原亮度
        brightness = BrightnessUtils.getBrightness(this);
        //调高亮度
        BrightnessUtils.setBrightness(this, 200);

        url = getIntent().getStringExtra("url");
        if (StringUtils2.isEmpty(url))
            paymentCode = getIntent().getStringExtra("code");

        refresh();

    }

    @Override
    public void initData() {

    }

    //接受自动刷新的二维码内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean bean) {
        // Both values are replaced, so a pushed url takes precedence. An empty url makes refresh
        // draw the code from paymentCode instead.
        url = bean.getQrCodeUrl();
        paymentCode = bean.getPaymentCode();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerCodeBean bean) {
        // Only paymentCode changes, so the new code appears only while url is empty; otherwise
        // refresh reloads the same url.
        paymentCode = bean.getCustomerCode();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        BrightnessUtils.setBrightness(this, brightness);
    }

    private void refresh() {
        if (StringUtils2.isNotEmpty(url)) { //url 为空则根据付款码生成图片
            ImageLoader.getInstance().loadImage(url, qrCodeIv);
        } else {
            CodeImageGenerator zxing = new CodeImageGenerator();
            // Draws a 266 dp square, which is about 798 by 798 pixels on a screen with density
            // 3.0.
            zxing.setSize(DensityUtil.dip2px(this, 266), DensityUtil.dip2px(this, 266));
            zxing.createCode(paymentCode, qrCodeIv);
        }
    }

    @OnClick(R.id.relativeLayout1)
    public void back() {
        finishAnimation();
    }
}

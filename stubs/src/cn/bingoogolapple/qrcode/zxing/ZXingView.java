// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing), which no registry serves here.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The scanner view that reads bar and QR codes with ZXing (here, like its base, without a camera). */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

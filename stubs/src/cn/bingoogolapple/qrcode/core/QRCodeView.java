// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing), which no registry serves here.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The scanner view: a camera preview that reports the codes it reads to its {@link Delegate}. This host has no
 * camera: {@link #startCamera()} reports that the camera can't be opened, as the library does, and nothing is
 * ever scanned; the other calls have nothing to act on.
 */
public abstract class QRCodeView extends RelativeLayout {

    private Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the camera: none here, so the delegate hears that it could not be opened. */
    public void startCamera() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
    }

    public void showScanRect() {
    }

    /** Starts reading codes after this many milliseconds (none are read here). */
    public void startSpotDelay(int delay) {
    }

    public void stopSpot() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        mDelegate = null;
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}

package app.zalletix.a15921.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * The dialog showing the code of a booked store service to the shop: its QR code, bar code, service time and code
 * (the order's code when the order holds several services). One dialog is shown at a time.
 */
public class ServiceCodeDialog {
    private static final ServiceCodeDialog INSTANCE = new ServiceCodeDialog();

    private Dialog mDialog;

    public static ServiceCodeDialog getInstance() {
        return INSTANCE;
    }

    /**
     * @param codeSize 1: the code is the order's, for its several services; 0: the one service's
     */
    public void show(Activity activity, String qrCodeUrl, String barCodeUrl, String serviceTime, String serviceCode, int codeSize) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(activity, R.style.dialog_common);
        mDialog.setContentView(R.layout.dialog_service_code);
        ImageLoader.getInstance().loadImage(qrCodeUrl, R.drawable.ic_img_default,
                (ImageView) mDialog.findViewById(R.id.service_code_qr_iv));
        ImageLoader.getInstance().loadImage(barCodeUrl, R.drawable.ic_img_default,
                (ImageView) mDialog.findViewById(R.id.service_code_bar_iv));
        ((TextView) mDialog.findViewById(R.id.service_code_time_tv)).setText(serviceTime);
        String label = codeSize == 1 ? "订单服务码：" : "服务码：";
        ((TextView) mDialog.findViewById(R.id.service_code_code_tv)).setText(label + serviceCode);
        mDialog.findViewById(R.id.service_code_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}

/*
 * Shows a centered dialog with a code as text plus its bar-code and QR-code images and a tip line.
 * The single-argument constructor stores the context and builds the views in init; show(...) fills
 * them from given values, while showWithOrderId requests the same values for an order and shows
 * the dialog only when the response succeeds. A network failure instead shows a no-network tip and
 * closes the dialog if it is open.
 */
package app.zalletix.a15921.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * Description:核销码dialog
 */

public class VerificationCodeDialog extends Dialog {
    private Context mContext;

    private View view;
    private TextView codeTv;
    private ImageView barCodeIv;
    private ImageView qrCodeIv;
    private TextView tipsTv;

    /**
     * Only this constructor stores mContext and calls init, so only dialogs built through it have
     * bound views for the show methods.
     */
    public VerificationCodeDialog(Context context) {
        // The theme constructor must run first because Java requires this(...) as the first
        // statement; init comes after mContext is set since inflation uses it.
        this(context, android.R.style.Theme_Dialog);
        mContext = context;
        init();
    }

    public VerificationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VerificationCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        // Transparent window background lets the inflated layout's own shape show instead of the
        // dialog frame.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verification_code, null);
        this.setContentView(view);

        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is the screen width minus 70dp, leaving about 35dp each side; height wraps
        // content.
        lp.width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 70);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        // Only the close icon or a back press closes the dialog.
        this.setCanceledOnTouchOutside(false);
        codeTv = (TextView) view.findViewById(R.id.code_tv);
        barCodeIv = (ImageView) view.findViewById(R.id.bar_code_iv);
        qrCodeIv = (ImageView) view.findViewById(R.id.qr_code_iv);
        tipsTv = (TextView) view.findViewById(R.id.tips_tv);

        // Dialog.findViewById works here because setContentView has already run.
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Empty tips are shown as an empty line; both images are requested before the dialog becomes
     * visible.
     */
    public void show(String code, String qrCodeUrl, String barCodeUrl, String tips) {
        codeTv.setText(code + "");
        if (StringUtils2.isEmpty(tips)) {
            tipsTv.setText("");
        } else {
            tipsTv.setText(tips);
        }
        ImageLoader.getInstance().loadImage(barCodeUrl, barCodeIv);
        ImageLoader.getInstance().loadImage(qrCodeUrl, qrCodeIv);
        show();
    }

    public void showWithOrderId(String orderId) {
        // Request is asynchronous; the dialog stays hidden until a successful response arrives.
        EasySupportApi.getInstance().getScanPurchaseCodeByOrderId(orderId, new HttpCallback(mContext) {
            @Override
            public void onError(int arg0) {

            }

            @Override
            public void onResult(HttpResponse response) throws Exception {
                // Non-success responses fall through without showing anything.
                if (response.isSuccess()) {
                    // Response keys map to code, QR image, bar-code image and tip text in the same
                    // way as show(...).
                    String code = response.getString("scanPurchaseCode");
                    String qrCodeUrl = response.getString("scanPurchaseQrCodeUrl");
                    String barCodeUrl = response.getString("scanPurchaseBarCodeUrl");
                    String tips = response.getString("scanPurchaseSummary");

                    codeTv.setText(code + "");
                    if (StringUtils2.isEmpty(tips)) {
                        tipsTv.setText("");
                    } else {
                        tipsTv.setText(tips);
                    }
                    ImageLoader.getInstance().loadImage(barCodeUrl, barCodeIv);
                    ImageLoader.getInstance().loadImage(qrCodeUrl, qrCodeIv);
                    VerificationCodeDialog.this.show();
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                // Only network errors show the tip and close an open dialog; other failures are
                // left to the base callback.
                if (response.isNetworkError()) {
                    NoNetworkTip.show(VerificationCodeDialog.this.mContext, "");
                    if (VerificationCodeDialog.this.isShowing()) {
                        VerificationCodeDialog.this.dismiss();
                    }
                }
            }
        });

    }
}

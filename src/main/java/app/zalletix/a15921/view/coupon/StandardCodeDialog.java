/*
 * A cancelable dialog that shows a coupon's offline redemption code as text and loads a QR code
 * and a barcode image from URLs the server returns. setStandCode fills in the text, shows the
 * dialog and then calls setQRCodeUrl, so the images arrive after the dialog is already visible.
 * Both steps work on the single content view inflated in the constructor, and the close icon
 * dismisses the dialog.
 */
package app.zalletix.a15921.view.coupon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;

import org.json.JSONException;

public class StandardCodeDialog extends BaseDialog {
    private View customView;

    public StandardCodeDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        // Inflated only once. Every setStandCode call looks up views in this same layout, so a
        // second call overwrites the first.
        customView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_voucher_code, null);
        this.setContentView(customView);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Left empty because the close icon gets its own listener in setStandCode.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 设置条形码弹框
     *@param status 优惠券类型
     *@param buyCode 线下兑换码
     */
    public void setStandCode(final int status, String buyCode) {

        final ImageView iv_dialog_code_image = (ImageView) customView.findViewById(R.id.iv_dialog_code_image);
        final ImageView iv_dialog_code2_image = (ImageView) customView.findViewById(R.id.iv_dialog_code2_image);
        TextView tv_dialog_code_title_tv = (TextView) customView.findViewById(R.id.dialog_code_title_tv);
        switch (status) {
            case 1:
                tv_dialog_code_title_tv.setText("");
                break;
            case 3:
                tv_dialog_code_title_tv.setText("");
                break;
            case 4:
                tv_dialog_code_title_tv.setText("");
                break;
            case 5:
                tv_dialog_code_title_tv.setText("");
                break;
            default:
                tv_dialog_code_title_tv.setText("");
                break;
        }
        TextView tv_dialog_exchange_code = (TextView) customView.findViewById(R.id.tv_dialog_exchange_code);
        // setPadding takes pixels, so the top gap is 20 px whatever the screen density.
        tv_dialog_exchange_code.setPadding(0, 20, 0, 0);
        tv_dialog_exchange_code.setText("" + buyCode);

        TextView tv_dialog_tag = (TextView) customView.findViewById(R.id.tv_dialog_tag);
        tv_dialog_tag.setText("线下消费时，请向门店出示该二维码");

        // The dialog is shown before the network request, so the user sees the code text without
        // waiting for the images.
        show();

        setQRCodeUrl(buyCode, iv_dialog_code_image, iv_dialog_code2_image);

        ImageView iv_dialog_close = (ImageView) customView.findViewById(R.id.iv_dialog_close);

        iv_dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

	// 根据cacass，设置二维码和条形码
    private void setQRCodeUrl(String cacass, final ImageView iv_dialog_code_image, final ImageView iv_dialog_code2_image) {
        // Reads AppSession.customer directly, so a customer must be in the session before this
        // runs.
        EasySupportApi.getInstance().getQRCodeUrl("" + AppSession.customer.getCustomerId(), cacass, new HttpCallback(context) {

            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    String imageUrl = response.getString("qrCodeUrl");// 获取二维码图片地址
                    String scUrl = response.getString("barCodeUrl");// 获取条形码图片地址

                    // Each image loads only when its URL is non-empty, with a loading placeholder
                    // until then. The barcode view is made visible only in that case; otherwise it
                    // keeps the visibility set in the layout.
                    if (!StringUtils2.isEmpty(imageUrl)) {
                        ImageLoader.getInstance().loadImage(imageUrl, R.drawable.list_loading_goods2, iv_dialog_code_image);
                    }
                    if (!StringUtils2.isEmpty(scUrl)) {
                        iv_dialog_code2_image.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(scUrl, R.drawable.list_loading_goods2, iv_dialog_code2_image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error) {
            }
        });
    }
}

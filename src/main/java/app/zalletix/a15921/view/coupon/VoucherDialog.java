/*
 * Shows a centred, full-width voucher dialog whose content, count and button text can be set, and
 * reports confirm taps to a listener. initView caches the widgets and routes both button clicks to
 * onClick. onClick notifies the listener only on confirm, and both exits broadcast
 * ACTION_REFRESH_VOUCHERS and then dismiss.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

public class VoucherDialog extends BaseDialog {

    private TextView contentTv;
    private TextView numTv;
    private Button confirmBtn;

    /**
     * Must be set before the confirm button is tapped, because onClick calls it without a null
     * check.
     */
    private OnVoucherDialogClick mListener;

    public VoucherDialog(BaseActivity context) {
        super(context, R.layout.dialog_voucher, R.style.dialog_common);
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width becomes the full display width in pixels, while the height keeps the value
        // already in the window attributes.
        p.width = display.getWidth();
        getWindow().setAttributes(p);

        init();
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.btn_yes_diavoucher).setOnClickListener(this);
        findViewById(R.id.img_close_diavoucher).setOnClickListener(this);
        contentTv = (TextView) findViewById(R.id.tv_content_diavoucher);
        numTv = (TextView) findViewById(R.id.dialog_voucher_num_tv);
        confirmBtn = (Button) findViewById(R.id.btn_yes_diavoucher);
    }

    /**
     * These setters use widgets found in initView, so they only work once initView has run.
     */
    public void setContentText(CharSequence text) {
        contentTv.setText(text);
    }

    public void setNumText(CharSequence text) {
        numTv.setText(text);
    }

    public void setConfirmText(CharSequence text) {
        confirmBtn.setText(text);
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes_diavoucher:
                mListener.toVouchers(this);
                //更新代金券列表
                context.sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
                this.dismiss();
                break;
            case R.id.img_close_diavoucher:
                context.sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
                this.dismiss();
                break;
        }
    }

    public void setOnVoucherDialogListener(OnVoucherDialogClick mlistener) {
        this.mListener = mlistener;
    }

    /**
     * Called on confirm with this dialog, which is dismissed right after the call returns.
     */
    public interface OnVoucherDialogClick {
        public void toVouchers(VoucherDialog voucherDialog);
    }

}

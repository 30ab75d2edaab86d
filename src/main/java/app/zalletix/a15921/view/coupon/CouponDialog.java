/*
 * Shows a non-cancelable message dialog from a voucher layout: dialogShow puts the given text in
 * the content view and displays it, and the acknowledge button closes it. Clicks reach onClick
 * because initView registers this dialog as that button's listener.
 */
package app.zalletix.a15921.view.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.module.widget.BaseDialog;

public class CouponDialog extends BaseDialog {
    private TextView dialogContentView;
    private TextView dialogOkButton;

    public CouponDialog(Activity context) {
        super(context, R.layout.dialog_voucher_value, R.style.dialog_common);
        // Taps outside the window leave it open, so the user has to act on the dialog itself.
        setCanceledOnTouchOutside(false);
        init();
    }
    @Override
    public void initView() {
        super.initView();
        dialogContentView = (TextView) findViewById(R.id.dialog_content_tv);
        dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);
        dialogOkButton.setOnClickListener(this);
    }

    public void dialogShow(int couponStatus, String dialogContent) {
        // Uses dialogContentView, which initView assigns, so initView must have run before this is
        // called.
        dialogContentView.setText(dialogContent);
        show();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_know_btn:
                this.dismiss();
                break;
        }
    }
}

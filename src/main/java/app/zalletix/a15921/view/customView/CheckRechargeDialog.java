package app.zalletix.a15921.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * The dialog asking to confirm moving a recharge card's balance into the wallet: {@link #init} shows it, the caller
 * sets the question and the confirm button's listener; the cancel button closes it.
 */
public class CheckRechargeDialog {
    private Dialog mDialog;
    private TextView mContentTv;
    private TextView mConfirmTv;

    /** Shows the dialog over the screen. */
    public void init(Activity activity) {
        mDialog = new Dialog(activity, R.style.dialog_common);
        mDialog.setContentView(R.layout.dialog_check_recharge);
        mContentTv = (TextView) mDialog.findViewById(R.id.dialog_check_recharge_content_tv);
        mConfirmTv = (TextView) mDialog.findViewById(R.id.dialog_check_recharge_confirm_tv);
        mDialog.findViewById(R.id.dialog_check_recharge_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog.show();
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public View getConfirmView() {
        return mConfirmTv;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

package app.zalletix.a15921.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.zalletix.a15921.R;

/**
 * The tip shown when the member code can't be used (the customer has no mobile number bound): one at a time;
 * setEnabled(false), when the screen that showed it goes away, closes it.
 */
public class WidgetDialogs {
    private static final WidgetDialogs INSTANCE = new WidgetDialogs();

    private Dialog mDialog;

    public static WidgetDialogs getInstance() {
        return INSTANCE;
    }

    /** Shows the tip over the screen. */
    public void show(Context context) {
        dismiss();
        mDialog = new Dialog(context, R.style.dialog_common);
        mDialog.setContentView(R.layout.dialog_member_code_unavailable);
        mDialog.findViewById(R.id.member_code_unavailable_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog.show();
    }

    /** Whether the tip may stay on screen: false closes it. */
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            dismiss();
        }
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}

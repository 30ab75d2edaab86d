/*
 * Shows a gift offer dialog with a title supplied by the caller and reports the user's choice to
 * an OnGetGiftListener. The constructor binds the views, sets the title and calls init.
 * setListener registers the dialog as click handler for the close icon and the get-gift text.
 * onClick calls the matching listener method and then dismisses the dialog.
 */
package app.zalletix.a15921.view.customer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.widget.BaseDialog;

public class MeGetGiftDialog extends BaseDialog {
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.dao_iv)
    ImageView daoIv;
    @Bind(R.id.get_gift_tv)
    TextView getGiftTv;
    private OnGetGiftListener onGetGiftListener;
    private Activity activity;

    public MeGetGiftDialog(Activity activity, String title, OnGetGiftListener onGetGiftListener) {
        super(activity, R.layout.dialog_me_get_gift, R.style.dialog_common);
        this.activity = activity;
        this.onGetGiftListener = onGetGiftListener;

        // Binding must come before the setText below and before setListener reads closeIv and
        // getGiftTv, or those fields are null.
        ButterKnife.bind(this);
        titleTv.setText(title);
        init();
    }

    @Override
    public void setListener() {
        super.setListener();
        closeIv.setOnClickListener(this);
        getGiftTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                // The listener is called without a null check, so one must be passed to the
                // constructor; it runs before dismiss.
                onGetGiftListener.onClose();
                dismiss();
                break;
            case R.id.get_gift_tv:
                onGetGiftListener.onGetGift();
                dismiss();
                break;
        }
    }

    public interface OnGetGiftListener {
        void onClose();

        void onGetGift();
    }
}

package app.zalletix.a15921.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.zalletix.a15921.R;

/**
 * The dialog shown for a link this version of the app can't open: it tells to update the app; its button closes it.
 */
public class CommonUpdateDialog extends Dialog {

    public CommonUpdateDialog(Activity activity) {
        super(activity, R.style.dialog_common);
        setContentView(R.layout.dialog_common_update);
        findViewById(R.id.common_update_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

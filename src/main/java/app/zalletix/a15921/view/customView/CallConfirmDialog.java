package app.zalletix.a15921.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * The dialog asking whether to call a number: the question ("是否拨打 ..."), a button to keep from calling and one
 * to call. The callers set the question and the two listeners.
 */
public class CallConfirmDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mKeepBtn;
    private TextView mConfirmBtn;

    public CallConfirmDialog(Context context) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_call_confirm);
        mTitleTv = (TextView) findViewById(R.id.dialog_call_title_tv);
        mKeepBtn = (TextView) findViewById(R.id.dialog_call_keep_btn);
        mConfirmBtn = (TextView) findViewById(R.id.dialog_call_confirm_btn);
    }

    public void setCustomTitle(String title) {
        mTitleTv.setText(title);
    }

    /** The button that keeps from calling. */
    public void setKeepListener(View.OnClickListener listener) {
        mKeepBtn.setOnClickListener(listener);
    }

    /** The button that calls. */
    public void setConfirmListener(View.OnClickListener listener) {
        mConfirmBtn.setOnClickListener(listener);
    }
}

package app.zalletix.a15921.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * A dialog asking the user to confirm: an optional heading, the question, a left button (cancel, which closes the
 * dialog unless given another listener) and a right button (confirm). The callers set the texts and listeners.
 */
public class ConfirmDialog extends Dialog {
    private TextView mTopTitleTv;
    private TextView mTitleTv;
    private TextView mLeftBtn;
    private TextView mRightBtn;

    public ConfirmDialog(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A dialog of the width, in pixels. */
    public ConfirmDialog(Context context, int width) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mTopTitleTv = (TextView) findViewById(R.id.dialog_confirm_top_title_tv);
        mTitleTv = (TextView) findViewById(R.id.dialog_confirm_title_tv);
        mLeftBtn = (TextView) findViewById(R.id.dialog_confirm_left_btn);
        mRightBtn = (TextView) findViewById(R.id.dialog_confirm_right_btn);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The heading above the question, hidden until shown. */
    public TextView getTopTittle() {
        return mTopTitleTv;
    }

    /** The question. */
    public TextView getTitleView() {
        return mTitleTv;
    }

    public TextView getLeftButton() {
        return mLeftBtn;
    }

    public TextView getRightButton() {
        return mRightBtn;
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }
}

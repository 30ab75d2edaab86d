package app.zalletix.a15921.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15921.R;

/**
 * A dialog holding the content its caller gives ({@link #setContent}) above a close button.
 */
public class SimpleCloseableDialog extends Dialog {
    protected Context context;
    private ViewGroup mContentGroup;

    public SimpleCloseableDialog(Activity activity) {
        super(activity, R.style.dialog_common);
        this.context = activity;
        setContentView(R.layout.dialog_simple_closeable);
        mContentGroup = (ViewGroup) findViewById(R.id.dialog_simple_closeable_content_fl);
        findViewById(R.id.dialog_simple_closeable_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows this layout as the dialog's content, in place of the one before. */
    public void setContent(int layoutResId) {
        mContentGroup.removeAllViews();
        LayoutInflater.from(context).inflate(layoutResId, mContentGroup, true);
    }

    /** The group holding the content. */
    public ViewGroup getContentGroup() {
        return mContentGroup;
    }
}

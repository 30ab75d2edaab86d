package app.zalletix.a15921.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;

/**
 * The dialog offering a new version of the app: its version and what is new, a button to update and, unless the
 * update is forced, one to go on without it. The listener hears the choice.
 */
public class VersionUpdateDialog extends Dialog {
    private final UpdataInfoModel mInfo;
    private TextView mUpdateTv;
    private OnUpdateListener mListener;

    /** Told whether the user chose to update (with the version to get) or to go on without it. */
    public interface OnUpdateListener {
        void onUpdate(UpdataInfoModel model);

        void onCancel();
    }

    public VersionUpdateDialog(Activity activity, UpdataInfoModel info) {
        super(activity, R.style.dialog_common);
        mInfo = info;
        setContentView(R.layout.dialog_version_update);
        setCancelable(false);
        ((TextView) findViewById(R.id.version_update_version_tv)).setText("V" + info.getVersion());
        ((TextView) findViewById(R.id.version_update_content_tv)).setText(info.getContent());
        mUpdateTv = (TextView) findViewById(R.id.version_update_confirm_tv);
        TextView cancelTv = (TextView) findViewById(R.id.version_update_cancel_tv);
        cancelTv.setVisibility(info.isForceUpdate() ? View.GONE : View.VISIBLE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        mUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateTv.setEnabled(false);
                mUpdateTv.setText(R.string.version_update_downloading);
                if (!mInfo.isForceUpdate()) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.onUpdate(mInfo);
                }
            }
        });
        init();
    }

    /** Sets the update button back to be tapped (after an update that was not installed). */
    public void init() {
        mUpdateTv.setEnabled(true);
        mUpdateTv.setText(R.string.version_update_now);
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        mListener = listener;
    }
}

package app.zalletix.a15921.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * The quantity of a cart line between a minus and a plus button: a tap changes the number by one and tells the
 * listener the new number, which checks it (and sets another one back when it refuses it). A tap on the number
 * itself is left to the caller.
 */
public class EditNumEditText2 extends LinearLayout {
    private static final float DISABLED_ALPHA = 0.4f;

    private TextView mReduceTv;
    private EditText mNumEt;
    private TextView mIncreaseTv;
    private OnEditNumChangeListener mListener;

    /** Told the number chosen with the buttons. */
    public interface OnEditNumChangeListener {
        void onReduceNumClick(EditText editText, int num);

        void onIncreaseNumClick(EditText editText, int num);
    }

    public EditNumEditText2(Context context) {
        this(context, null);
    }

    public EditNumEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_edit_num, this, true);
        mReduceTv = (TextView) findViewById(R.id.edit_num_reduce_tv);
        mNumEt = (EditText) findViewById(R.id.edit_num_et);
        mIncreaseTv = (TextView) findViewById(R.id.edit_num_increase_tv);
        // the number is typed in a dialog its caller opens on a tap
        mNumEt.setFocusable(false);
        mReduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Math.max(getNum() - 1, 0);
                mNumEt.setText(String.valueOf(num));
                if (mListener != null) {
                    mListener.onReduceNumClick(mNumEt, num);
                }
            }
        });
        mIncreaseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum() + 1;
                mNumEt.setText(String.valueOf(num));
                if (mListener != null) {
                    mListener.onIncreaseNumClick(mNumEt, num);
                }
            }
        });
    }

    private int getNum() {
        return NumberUtils.toInt(mNumEt.getText().toString());
    }

    public void setText(String text) {
        mNumEt.setText(text);
    }

    public EditText getEditNumEt() {
        return mNumEt;
    }

    /** Shows the minus button as usable or not. */
    public void setReduceBtnEnableStyle(boolean enable) {
        mReduceTv.setAlpha(enable ? 1f : DISABLED_ALPHA);
    }

    /** Shows the plus button as usable or not. */
    public void setIncreaseBtnEnableStyle(boolean enable) {
        mIncreaseTv.setAlpha(enable ? 1f : DISABLED_ALPHA);
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        mListener = listener;
    }
}

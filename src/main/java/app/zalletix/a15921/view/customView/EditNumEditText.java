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
 * A number between a minus and a plus button, kept between a least and a greatest number: a tap changes the number
 * by one and tells the listener the new number; a tap past a bound leaves it and tells the listener the bound is
 * reached.
 */
public class EditNumEditText extends LinearLayout {
    private static final float DISABLED_ALPHA = 0.4f;

    private TextView mReduceTv;
    private EditText mNumEt;
    private TextView mIncreaseTv;
    private int mMinNum = 1;
    private int mMaxNum = Integer.MAX_VALUE;
    private OnEditNumChangeListener mListener;

    /** Told the number chosen with the buttons, or that a bound stopped the change. */
    public interface OnEditNumChangeListener {
        void onReduceNumClick(EditText editText, int num);

        void onIncreaseNumClick(EditText editText, int num);

        /** isLimit: the plus button was tapped at the greatest number. */
        void onDisInCrease(boolean isLimit);

        /** isLimit: the minus button was tapped at the least number. */
        void onDisReduce(boolean isLimit);
    }

    public EditNumEditText(Context context) {
        this(context, null);
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_edit_num, this, true);
        mReduceTv = (TextView) findViewById(R.id.edit_num_reduce_tv);
        mNumEt = (EditText) findViewById(R.id.edit_num_et);
        mIncreaseTv = (TextView) findViewById(R.id.edit_num_increase_tv);
        mReduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum() - 1;
                if (num < mMinNum) {
                    if (mListener != null) {
                        mListener.onDisReduce(true);
                    }
                    return;
                }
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
                if (num > mMaxNum) {
                    if (mListener != null) {
                        mListener.onDisInCrease(true);
                    }
                    return;
                }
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

    public void setMinNum(int minNum) {
        mMinNum = minNum;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    /** Shows the minus button as usable or not. */
    public void setReduceEnableStyle(boolean enable) {
        mReduceTv.setAlpha(enable ? 1f : DISABLED_ALPHA);
    }

    /** Shows the plus button as usable or not. */
    public void setIncreaseEnableStyle(boolean enable) {
        mIncreaseTv.setAlpha(enable ? 1f : DISABLED_ALPHA);
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        mListener = listener;
    }
}

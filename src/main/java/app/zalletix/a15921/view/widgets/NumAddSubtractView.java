package app.zalletix.a15921.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * A number of at least one between a minus and a plus button; each change is told to the listener.
 */
public class NumAddSubtractView extends LinearLayout {
    private static final int MIN_NUM = 1;

    private TextView mNumTv;
    private int mNum = MIN_NUM;
    private INumChangeListener mListener;

    /** Told the number after each change. */
    public interface INumChangeListener {
        void numChange(int num);
    }

    public NumAddSubtractView(Context context) {
        this(context, null);
    }

    public NumAddSubtractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_num_add_subtract, this, true);
        mNumTv = (TextView) findViewById(R.id.num_add_subtract_num_tv);
        findViewById(R.id.num_add_subtract_minus_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNum > MIN_NUM) {
                    change(mNum - 1);
                }
            }
        });
        findViewById(R.id.num_add_subtract_plus_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(mNum + 1);
            }
        });
        mNumTv.setText(String.valueOf(mNum));
    }

    private void change(int num) {
        setNum(num);
        if (mListener != null) {
            mListener.numChange(num);
        }
    }

    /** Shows the number, without telling the listener. */
    public void setNum(int num) {
        mNum = num;
        mNumTv.setText(String.valueOf(num));
    }

    public void setNumChangeListener(INumChangeListener listener) {
        mListener = listener;
    }

    /** Lets go of the listener, when its screen goes away. */
    public void destroy() {
        mListener = null;
    }
}

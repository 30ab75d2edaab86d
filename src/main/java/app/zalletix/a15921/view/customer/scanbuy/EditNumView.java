/*
 * A horizontal row of three text views, a "-", the count and a "+", each 28 dp high. Taps on the
 * two signs pass the count's view to an OnNumChangeListener, which reads and writes the count
 * itself, so this view keeps no number of its own. The count starts as "1" and changes only
 * through the listener or setText.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * The count of a cart row between a "-" and a "+": a tap on either hands the count's view to the listener,
 * which decides the new count.
 */
public class EditNumView extends LinearLayout {
    private TextView mReduceTv;
    private TextView mNumTv;
    private TextView mIncreaseTv;
    private OnNumChangeListener mOnNumChangeListener;

    /** Where the taps on "-" and "+" go. */
    public interface OnNumChangeListener {
        void increase(TextView numTv);

        void reduce(TextView numTv);
    }

    public EditNumView(Context context) {
        this(context, null);
    }

    public EditNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mReduceTv = button("-");
        mNumTv = new TextView(context);
        mNumTv.setGravity(Gravity.CENTER);
        mNumTv.setMinWidth(dp(32));
        mNumTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        mNumTv.setText("1");
        mIncreaseTv = button("+");
        addView(mReduceTv, new LayoutParams(dp(28), dp(28)));
        addView(mNumTv, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(28)));
        addView(mIncreaseTv, new LayoutParams(dp(28), dp(28)));

        mReduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the signs do nothing.
                if (mOnNumChangeListener != null) {
                    mOnNumChangeListener.reduce(mNumTv);
                }
            }
        });
        mIncreaseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNumChangeListener != null) {
                    mOnNumChangeListener.increase(mNumTv);
                }
            }
        });
    }

    /**
     * Builds one of the sign buttons: centred text at 18 sp in the dark text colour.
     */
    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(getResources().getColor(R.color.dark_text_color));
        return button;
    }

    /**
     * Converts dp to pixels, rounding to nearest: 28 dp at density 2.75 gives 77.0 + 0.5, cast to
     * 77 px.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the shown count; callers pass the value already formatted.
     */
    public void setText(String num) {
        mNumTv.setText(num);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.mOnNumChangeListener = listener;
    }
}

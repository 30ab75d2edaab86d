/*
 * Wraps a CheckBox and a text label in one view whose whole container toggles the box. init
 * inflates the layout, keeps its three child views and wires the container click, which flips the
 * box and then reports the new state to the registered listener. setCheck changes the state
 * directly without reporting it, so only container taps reach the listener.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * 自定义多选框
 */

public class CustomCheckBoxView extends FrameLayout{

    private CheckBox mCbIcon;
    private LinearLayout mCbLl;
    private TextView mCbText;
    private OnCheckChangeListener mListener;

    public CustomCheckBoxView(Context context) {
        super(context);
        init();
    }

    public CustomCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        // Inflating with a null parent drops the layout root's own layout params; addView then
        // gives it the FrameLayout defaults.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.custom_checkbox_view, null);
        mCbText = inflate.findViewById(R.id.cb_text);
        mCbIcon = inflate.findViewById(R.id.cb_icon);
        mCbLl = inflate.findViewById(R.id.cb_ll);
        addView(inflate);
        toggleCheck();
    }

    private void toggleCheck() {
        mCbLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the state after the flip, for example an unchecked box
                // reports true.
                mCbIcon.setChecked(!mCbIcon.isChecked());
                if (mListener != null)
                    mListener.checkChange(mCbIcon.isChecked());
            }
        });
    }

    public void setText(CharSequence text) {
        // Empty or null text hides the label entirely instead of showing a blank one.
        if (!TextUtils.isEmpty(text)) {
            mCbText.setText(text);
            mCbText.setVisibility(VISIBLE);
        }else {
            mCbText.setVisibility(GONE);
        }
    }

    public void setCheck(boolean checked) {
        mCbIcon.setChecked(checked);
    }

    public TextView getCbText() {
        return mCbText;
    }

    public CheckBox getCbIcon() {
        return mCbIcon;
    }

    public LinearLayout getCbLl() {
        return mCbLl;
    }

    /*
    * 设置内部padding
    * */
    public void setLayoutPadding(int start, int top, int end, int bottom){
        mCbLl.setPadding(start,top,end,bottom);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnCheckChangeListener(CustomCheckBoxView.OnCheckChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckChangeListener {
        void checkChange(boolean isChecked);
    }
}

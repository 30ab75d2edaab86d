package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The input of a numeric verification code: once all its digits are typed the listener is asked to check the code.
 */
public class NumberInputView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;

    private onKeyBoardListener mListener;

    /** Asked to check the code once all its digits are typed. */
    public interface onKeyBoardListener {
        void startCheck(String code);
    }

    public NumberInputView(Context context) {
        this(context, null);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && mListener != null) {
                    mListener.startCheck(s.toString());
                }
            }
        });
    }

    public void setListener(onKeyBoardListener listener) {
        mListener = listener;
    }

    /** Puts this code in the input (an empty one clears it). */
    public void setCurrentNumber(String number) {
        setText(number);
        setSelection(getText().length());
    }
}

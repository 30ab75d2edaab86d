package app.zalletix.a15921.view.customView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

import app.zalletix.a15921.R;

/**
 * A delivery type of the cart (express, store pick-up, ...): its name, in the main colour when it is the chosen one.
 */
public class ShoppingCartDeliveryTypeView extends AppCompatCheckedTextView {

    public ShoppingCartDeliveryTypeView(Context context) {
        super(context);
    }

    public ShoppingCartDeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the type as the chosen one or not. */
    public void setCheck(boolean check) {
        setChecked(check);
        setTextColor(ContextCompat.getColor(getContext(), check ? R.color.main_color : R.color.dark_text_color));
    }
}

package app.zalletix.a15921.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A coupon of a product shown as a small red-bordered tag (e.g. "10元代金券") in the product detail's coupon
 * row. It comes with its own layout parameters for that row.
 */
public class ProCouponItemView extends TextView {

    public ProCouponItemView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = padding * 2;
        setLayoutParams(params);
        setPadding(padding, padding / 2, padding, padding / 2);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.parseColor("#ff5252"));
        setBackgroundResource(app.zalletix.a15921.R.drawable.shape_rectangle_red);
    }
}

package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.utils.DiscountFormatter;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The labels of a goods' price cuts: its discount ("8.5折", when there is one) and its full-reduction label; the
 * view is hidden when it has neither.
 */
public class DiscountView extends LinearLayout {
    private TextView mDiscountTv;
    private TextView mReduceTv;

    public DiscountView(Context context) {
        this(context, null);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_discount, this, true);
        mDiscountTv = (TextView) findViewById(R.id.discount_view_discount_tv);
        mReduceTv = (TextView) findViewById(R.id.discount_view_reduce_tv);
    }

    /** Shows the discount (e.g. "8.50") and the full-reduction label, each only when it is given. */
    public void setData(String discount, String reducePriceLabel) {
        String discountText = DiscountFormatter.format(discount);
        boolean hasDiscount = !StringUtils2.isEmpty(discountText) && NumberUtils.toDouble(discountText) != 0.0;
        mDiscountTv.setText(hasDiscount ? discountText + "折" : "");
        mDiscountTv.setVisibility(hasDiscount ? VISIBLE : GONE);
        boolean hasReduce = !StringUtils2.isEmpty(reducePriceLabel);
        mReduceTv.setText(hasReduce ? reducePriceLabel : "");
        mReduceTv.setVisibility(hasReduce ? VISIBLE : GONE);
        setVisibility(hasDiscount || hasReduce ? VISIBLE : GONE);
    }
}

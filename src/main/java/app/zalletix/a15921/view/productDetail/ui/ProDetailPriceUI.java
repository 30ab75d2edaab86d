/*
 * Fills the price row of the product detail from one ProDetailBean. A non-empty price label
 * replaces all prices and hides the other two views. Otherwise the shown price is the member
 * price, or the plain price when the member price is empty. The plain price then appears struck
 * through only when it exists and differs from the shown price. The bean must not be null.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The price row of the product detail: the customer's price (or the price label of goods sold by asking),
 * the struck-out price when it differs, and the customer's level the price is for.
 */
public class ProDetailPriceUI extends FrameLayout {
    private final TextView memberPriceTv;
    private final TextView priceTv;
    private final TextView levelNameTv;

    public ProDetailPriceUI(Context context) {
        this(context, null);
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_price_view, this);
        memberPriceTv = (TextView) findViewById(R.id.pro_detail_member_price_tv);
        priceTv = (TextView) findViewById(R.id.pro_detail_price_tv);
        levelNameTv = (TextView) findViewById(R.id.pro_detail_level_name_tv);
        // Setting the flags once on the paint crosses out every later text in priceTv. This call
        // replaces the paint's other flags, leaving only anti-aliasing.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setUIData(ProDetailBean bean) {
        // On this path the label is written without the currency sign. The hidden priceTv and
        // levelNameTv keep their previous text.
        if (!StringUtils2.isEmpty(bean.getMemberPriceLabel())) {
            memberPriceTv.setText(bean.getMemberPriceLabel());
            priceTv.setVisibility(GONE);
            levelNameTv.setVisibility(GONE);
            return;
        }
        // For example, an empty member price with price "99" shows 99, and the struck price hides
        // because it equals the shown price. Member price "89" with price "99" shows both.
        String memberPrice = StringUtils2.isEmpty(bean.getMemberPrice()) ? bean.getPrice() : bean.getMemberPrice();
        memberPriceTv.setText("\u00a5" + StringUtils2.nullToEmpty(memberPrice));
        // Strings are compared exactly, so "99" and "99.00" count as different and both are shown.
        boolean showPrice = !StringUtils2.isEmpty(bean.getPrice()) && !bean.getPrice().equals(memberPrice);
        priceTv.setVisibility(showPrice ? VISIBLE : GONE);
        priceTv.setText("\u00a5" + StringUtils2.nullToEmpty(bean.getPrice()));
        // An empty level name hides the level view; otherwise it shows the name.
        levelNameTv.setVisibility(StringUtils2.isEmpty(bean.getLevelName()) ? GONE : VISIBLE);
        levelNameTv.setText(StringUtils2.nullToEmpty(bean.getLevelName()));
    }
}

/*
 * Shows the seller names of a product detail in one row that starts hidden. setShopInfoData shows
 * the row when at least one of the business name or store name is non-empty, and it writes both
 * names, turning null into empty text.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The seller of the product detail: the business and the store that sells the product.
 */
public class ProDetailShopInfoUI extends FrameLayout {
    private final TextView businessNameTv;
    private final TextView storeNameTv;

    public ProDetailShopInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_shop_info_view, this);
        businessNameTv = (TextView) findViewById(R.id.pro_detail_business_name_tv);
        storeNameTv = (TextView) findViewById(R.id.pro_detail_store_name_tv);
        // Hidden until setShopInfoData finds a name, so nothing shows before data arrives.
        setVisibility(GONE);
    }

    public void setShopInfoData(ProDetailBean bean) {
        // Only two empty names hide the row. With one name present, the other view shows empty
        // text. The bean must not be null.
        if (StringUtils2.isEmpty(bean.getBusinessName()) && StringUtils2.isEmpty(bean.getStoreName())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        businessNameTv.setText(StringUtils2.nullToEmpty(bean.getBusinessName()));
        storeNameTv.setText(StringUtils2.nullToEmpty(bean.getStoreName()));
    }
}

/*
 * Joins the product's delivery-type names into one line and shows a city-delivery text beside them
 * when a city delivery has been stored. setCityDelivery only stores the value, so it must be
 * called before setDeliveryModeData for the city text to match; a later change shows only on the
 * next data call. An empty delivery list hides the whole view.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The ways the product of the detail can be delivered (e.g. 快递 · 门店自提), and for goods of the city's
 * quick delivery that it is delivered in the city. Hidden when the product names none.
 */
public class ProDetailDeliveryModeUI extends FrameLayout {
    private final TextView deliveryModeTv;
    private final TextView cityDeliveryTv;
    private SpeedinessBean.CityDelivery cityDelivery;

    public ProDetailDeliveryModeUI(Context context) {
        this(context, null);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_delivery_mode_view, this);
        deliveryModeTv = (TextView) findViewById(R.id.pro_detail_delivery_mode_tv);
        cityDeliveryTv = (TextView) findViewById(R.id.pro_detail_city_delivery_tv);
        setVisibility(GONE);
    }

    /** The city's quick delivery the product was found in (null for none). */
    public void setCityDelivery(SpeedinessBean.CityDelivery cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    public void setDeliveryModeData(ProDetailBean bean) {
        if (CollectionUtils.isEmpty(bean.getDeliveryTypeList())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        StringBuilder modes = new StringBuilder();
        // Types with an empty name are skipped, and the separator goes only between kept names:
        // the names A, empty, B give "A · B". If every name is empty, the view still shows, with
        // blank text.
        for (DeliveryTypeBean deliveryType : bean.getDeliveryTypeList()) {
            if (StringUtils2.isEmpty(deliveryType.getDeliveryTypeName())) {
                continue;
            }
            if (modes.length() > 0) {
                modes.append(" \u00b7 ");
            }
            modes.append(deliveryType.getDeliveryTypeName());
        }
        deliveryModeTv.setText(modes.toString());
        // The city text's visibility follows whether a city delivery is stored; its fixed text is
        // set either way.
        cityDeliveryTv.setVisibility(cityDelivery == null ? GONE : VISIBLE);
        cityDeliveryTv.setText("\u540c\u57ce\u6781\u901f\u8fbe");
    }
}

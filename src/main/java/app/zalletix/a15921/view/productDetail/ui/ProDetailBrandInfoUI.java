/*
 * Shows a brand's logo and name from a product detail and, when clicked, routes to the brand's
 * page with the brand id, the store id and the brand name. It starts hidden and stays hidden until
 * setBrandInfo finds a positive brand id; each such call replaces the click listener.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The brand of the product detail: its logo and name; a click opens the brand's area in the store.
 * Hidden for goods without a brand.
 */
public class ProDetailBrandInfoUI extends FrameLayout {
    private final ImageView brandLogoIv;
    private final TextView brandNameTv;

    public ProDetailBrandInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_brand_info_view, this);
        brandLogoIv = (ImageView) findViewById(R.id.pro_detail_brand_logo_iv);
        brandNameTv = (TextView) findViewById(R.id.pro_detail_brand_name_tv);
        setVisibility(GONE);
    }

    /**
     * The bean and storeId are captured by the listener and read again on click, so the brand id
     * and store id are converted to numbers only at that time.
     */
    public void setBrandInfo(final ProDetailBean bean, final String storeId) {
        // A brand id that converts to zero or less hides the view and returns at once, leaving any
        // click listener from an earlier call in place.
        if (NumberUtils.toInt(bean.getBrandId()) <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A null logo URL or brand name becomes an empty string before it is loaded or shown.
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(bean.getBrandLogo()), R.drawable.ic_no_picture, brandLogoIv);
        brandNameTv.setText(StringUtils2.nullToEmpty(bean.getBrandName()));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openBrandPrefecture(getContext(), NumberUtils.toInt(bean.getBrandId()),
                        NumberUtils.toInt(storeId), bean.getBrandName());
            }
        });
    }
}

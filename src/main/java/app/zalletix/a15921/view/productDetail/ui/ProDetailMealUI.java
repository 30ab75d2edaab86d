/*
 * Shows a product's discount-package entry. The constructor inflates the layout, keeps its three
 * text views and hides the whole view. setData shows the view only when the package count is above
 * zero, fills the name and savings texts, and sends clicks to the packages of itemId.
 * setTotalPackNum sets the count label on its own and does not change visibility.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The discount packages that hold the product: how many there are, the first one's name and what it saves;
 * a click opens the product's packages. Hidden until a package is set.
 */
public class ProDetailMealUI extends FrameLayout {
    private final TextView packNumTv;
    private final TextView packNameTv;
    private final TextView saveTipsTv;

    public ProDetailMealUI(Context context) {
        this(context, null);
    }

    public ProDetailMealUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailMealUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_meal_view, this);
        packNumTv = (TextView) findViewById(R.id.pro_detail_meal_num_tv);
        packNameTv = (TextView) findViewById(R.id.pro_detail_meal_name_tv);
        saveTipsTv = (TextView) findViewById(R.id.pro_detail_meal_save_tv);
        // The view takes no space until setData finds a package, and setData is the only method
        // here that makes it visible.
        setVisibility(GONE);
    }

    public void setTotalPackNum(int packNum) {
        // The count goes inside parentheses after a fixed label. It is not checked, so zero or
        // negative counts are shown as given.
        packNumTv.setText("\u4f18\u60e0\u5957\u9910(" + packNum + ")");
    }

    /** Shows the package of the product itemId. */
    public void setData(ProDetailPackageInfoBean data, final int itemId) {
        // A null bean or a package count of 0 or below hides the view. The old texts and click
        // listener stay in place.
        if (data == null || data.getPackageNum() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        packNameTv.setText(StringUtils2.nullToEmpty(data.getPackageName()));
        saveTipsTv.setText(StringUtils2.nullToEmpty(data.getSaveAmountTips()));
        // Each call replaces the previous listener and captures its own itemId, so a click opens
        // the packages of the product from the latest successful call.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openDiscountPackageByItem(getContext(), itemId);
            }
        });
    }
}

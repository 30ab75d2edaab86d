/*
 * Shows the evaluation total in the heading and, when the list has entries, the first entry's
 * avatar, name, content and SKU; clicking then opens the product's evaluations by numeric product
 * id. With no entries, the first-entry block is hidden and the click listener is removed, so only
 * the heading shows and clicking does nothing. The view is not hidden at construction, so the
 * heading shows even before data is set.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.a15921.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The evaluations of the product detail: their count and the newest one (who wrote it, the SKU bought and
 * what was said); a click opens all the product's evaluations. Without evaluations it says so.
 */
public class ProDetailEvaluateInfoUI extends FrameLayout {
    private final TextView totalTv;
    private final LinearLayout firstLl;
    private final ImageView logoIv;
    private final TextView nameTv;
    private final TextView contentTv;
    private final TextView skuTv;

    public ProDetailEvaluateInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_evaluate_info_view, this);
        totalTv = (TextView) findViewById(R.id.pro_detail_evaluate_total_tv);
        firstLl = (LinearLayout) findViewById(R.id.pro_detail_evaluate_first_ll);
        logoIv = (ImageView) findViewById(R.id.pro_detail_evaluate_logo_iv);
        nameTv = (TextView) findViewById(R.id.pro_detail_evaluate_name_tv);
        contentTv = (TextView) findViewById(R.id.pro_detail_evaluate_content_tv);
        skuTv = (TextView) findViewById(R.id.pro_detail_evaluate_sku_tv);
    }

    public void setEvaluateData(ProEvaluationInfoBean info, final String proId) {
        // The heading is a fixed prefix with the total in parentheses; for example, a total of 12
        // ends in "(12)". It is set before the list check, so it updates even when there are no
        // entries.
        totalTv.setText("\u5546\u54c1\u8bc4\u4ef7(" + info.getEvaluationTotal() + ")");
        // A null list is treated like an empty one; only element 0 is ever read.
        if (info.getEvaluationList() == null || info.getEvaluationList().isEmpty()) {
            firstLl.setVisibility(GONE);
            setOnClickListener(null);
            return;
        }
        ProEvaluationBean first = info.getEvaluationList().get(0);
        firstLl.setVisibility(VISIBLE);
        // The avatar is loaded as a circle with the default customer image passed alongside, and
        // null fields become empty strings.
        ImageLoader.getInstance().loadCircleImage(StringUtils2.nullToEmpty(first.getCustomerLogo()), R.drawable.img_default_customer, logoIv);
        nameTv.setText(StringUtils2.nullToEmpty(first.getCustomerName()));
        contentTv.setText(StringUtils2.nullToEmpty(first.getEvaluationContent()));
        skuTv.setText(StringUtils2.nullToEmpty(first.getSku()));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // proId is captured from this call and converted to a number only when the view is
                // clicked.
                ActivityRouter.openProEvaluation(getContext(), NumberUtils.toInt(proId));
            }
        });
    }
}

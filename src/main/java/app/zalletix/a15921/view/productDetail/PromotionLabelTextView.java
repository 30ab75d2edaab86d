package app.zalletix.a15921.view.productDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * A promotion of the product detail as a line: its red label (限时折扣, 满减, 包邮, 送券) and what it gives.
 */
public class PromotionLabelTextView extends LinearLayout {
    private final TextView labelTv;
    private final TextView contentTv;

    public PromotionLabelTextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_promotion_label, this, true);
        labelTv = (TextView) findViewById(R.id.promotion_label_tv);
        contentTv = (TextView) findViewById(R.id.promotion_content_tv);
    }

    public void setLabelText(String label) {
        labelTv.setText(label);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }
}

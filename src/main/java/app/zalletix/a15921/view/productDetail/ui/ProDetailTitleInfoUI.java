/*
 * Fills the title block from a ProDetailBean in one call. It writes the title, shows the
 * stock-type tag only when it has a name, and shows the cross-border notice only when the flag
 * equals 1. Until setProDataInfo runs, the views keep the visibility the layout gives them. The
 * bean must not be null.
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
 * The title of the product detail: the product's title, the kind of stock it is sold from (e.g. 预售) and,
 * for cross-border goods, their most that can be bought at once.
 */
public class ProDetailTitleInfoUI extends FrameLayout {
    private final TextView titleTv;
    private final TextView stockTypeTv;
    private final TextView crossBorderTv;

    public ProDetailTitleInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_title_info_view, this);
        titleTv = (TextView) findViewById(R.id.pro_detail_title_tv);
        stockTypeTv = (TextView) findViewById(R.id.pro_detail_stock_type_tv);
        crossBorderTv = (TextView) findViewById(R.id.pro_detail_cross_border_tv);
    }

    public void setProDataInfo(ProDetailBean bean) {
        titleTv.setText(StringUtils2.nullToEmpty(bean.getTitle()));
        // The visibility follows the same emptiness test as the text, so an empty or null name
        // hides the tag.
        stockTypeTv.setVisibility(StringUtils2.isEmpty(bean.getStockTypeName()) ? GONE : VISIBLE);
        stockTypeTv.setText(StringUtils2.nullToEmpty(bean.getStockTypeName()));
        // Only the value 1 marks cross-border goods. Any other value, including 0, hides the
        // notice.
        boolean crossBorder = bean.getIsCrossBorderProduct() == 1;
        crossBorderTv.setVisibility(crossBorder ? VISIBLE : GONE);
        // The text is rewritten only for cross-border goods; for other goods the old text stays,
        // hidden. The maximum amount follows the fixed notice and the currency sign, and a null
        // amount becomes empty text.
        if (crossBorder) {
            crossBorderTv.setText("\u8de8\u5883\u5546\u54c1\uff0c\u5355\u6b21\u6700\u591a\u8d2d\u4e70\u00a5" + StringUtils2.nullToEmpty(bean.getMaxCrossBorderProductAmount()));
        }
    }
}

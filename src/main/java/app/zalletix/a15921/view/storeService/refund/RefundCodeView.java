/*
 * Shows what a refund covers: one row per service code and the refund amount. bind inflates the
 * layout and finds the two views, setData fills them from a ServiceRefundInfoBean, and unbind
 * drops them. setData needs bind to have run first and fails after unbind until bind runs again.
 */
package app.zalletix.a15921.view.storeService.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The part of the refund form that shows what is refunded: the service codes and the amount.
 */
public class RefundCodeView extends LinearLayout {
    private LinearLayout codeListLl;
    private TextView refundAmountTv;

    public RefundCodeView(Context context) {
        this(context, null);
    }

    public RefundCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lays out its views.
     */
    public void bind() {
        // Clearing first lets bind be called again without stacking a second copy of the layout.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_refund_code, this, true);
        codeListLl = (LinearLayout) findViewById(R.id.code_list_ll);
        refundAmountTv = (TextView) findViewById(R.id.refund_amount_tv);
    }

    /**
     * Lets go of its views.
     */
    public void unbind() {
        codeListLl = null;
        refundAmountTv = null;
    }

    public void setData(ServiceRefundInfoBean bean) {
        // Old rows go first; a null code list leaves no rows but the amount is still set.
        codeListLl.removeAllViews();
        if (bean.getServiceCodeList() != null) {
            for (ServiceCodeBean code : bean.getServiceCodeList()) {
                TextView codeTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_refund_code, codeListLl, false);
                // Same row format as the refund detail screen: title, two spaces, code.
                codeTv.setText(StringUtils2.nullToEmpty(code.getTitle()) + "  " + StringUtils2.nullToEmpty(code.getServiceCode()));
                codeListLl.addView(codeTv);
            }
        }
        refundAmountTv.setText("¥" + StringUtils2.formatPrice(bean.getRefundAmount()));
    }
}

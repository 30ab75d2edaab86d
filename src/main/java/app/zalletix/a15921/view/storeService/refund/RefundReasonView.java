/*
 * Builds one radio button for each refund reason in a ServiceRefundInfoBean, checks the button
 * whose reason id matches the bean's own reason id, and fills the remark box. getReasonId and
 * getRemark read the customer's answer back. Each button's id is its list index plus one, so a
 * checked id maps straight back to reasonList. bind must run before setData or either getter,
 * because they use the views that bind finds.
 */
package app.zalletix.a15921.view.storeService.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;

/**
 * The part of the refund form where the customer picks a reason and may add a remark.
 */
public class RefundReasonView extends LinearLayout {
    private RadioGroup reasonRg;
    private EditText remarkEt;
    /**
     * Holds the bean's reasons in button order: index i backs the button with id i + 1.
     */
    private ArrayList<ServiceRefundInfoBean.ServiceRefundReasonBean> reasonList = new ArrayList<>();

    public RefundReasonView(Context context) {
        this(context, null);
    }

    public RefundReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lays out its views.
     */
    public void bind() {
        // Clearing first means a second call to bind does not stack a second inflated layout on
        // the first.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_refund_reason, this, true);
        reasonRg = (RadioGroup) findViewById(R.id.reason_rg);
        remarkEt = (EditText) findViewById(R.id.remark_et);
    }

    /**
     * Lets go of its views.
     */
    public void unbind() {
        reasonRg = null;
        remarkEt = null;
    }

    public void setData(ServiceRefundInfoBean bean) {
        // Old buttons and reasons go first, so a second setData replaces the list instead of
        // adding to it.
        reasonRg.removeAllViews();
        reasonList.clear();
        if (bean.getReasonList() != null) {
            reasonList.addAll(bean.getReasonList());
        }
        for (int i = 0; i < reasonList.size(); i++) {
            ServiceRefundInfoBean.ServiceRefundReasonBean reason = reasonList.get(i);
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1 because -1 is the RadioGroup's value for nothing checked. For
            // example, the third reason (index 2) gets id 3.
            button.setId(i + 1);
            button.setText(reason.getReasonName());
            reasonRg.addView(button);
            // If the bean's reason id is null or matches no reason, no button is checked.
            if (StringUtils2.isEqual(reason.getReasonId(), bean.getReasonId())) {
                reasonRg.check(button.getId());
            }
        }
        remarkEt.setText(StringUtils2.nullToEmpty(bean.getRemark()));
    }

    /**
     * The id of the reason picked, "" when none is.
     */
    public String getReasonId() {
        int checked = reasonRg.getCheckedRadioButtonId();
        // Nothing checked (-1), or an id outside 1..size, gives "". A checked id of 3 returns
        // reasonList.get(2).
        if (checked < 1 || checked > reasonList.size()) {
            return "";
        }
        return reasonList.get(checked - 1).getReasonId();
    }

    public String getRemark() {
        // Leading and trailing spaces are dropped, so a remark of only spaces comes back as "".
        return remarkEt.getText().toString().trim();
    }
}

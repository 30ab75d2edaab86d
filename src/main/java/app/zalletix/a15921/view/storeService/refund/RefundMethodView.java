/*
 * Builds the choice of refund method from a ServiceRefundInfoBean and reads the customer's answers
 * back. setData makes one RadioButton per method, with an id one above its index in methodList,
 * and getCheckedMethod maps the checked id back to the method. Whether the account fields show,
 * and what the getters return, depend on the checked method's isNeedAccount and on the
 * account-type radio; both listeners and setData end in showAccount. bind must run before setData
 * and the getters, and unbind removes the listeners and views again.
 */
package app.zalletix.a15921.view.storeService.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;

/**
 * The part of the refund form where the customer picks how the money comes back; a way that needs an account
 * asks for its type (0 Alipay, 1 bank card), the holder's name, the account and, for a card, the bank.
 */
public class RefundMethodView extends LinearLayout {
    /**
     * These values match the account type in the bean and what getAccountType returns.
     */
    private static final String ACCOUNT_ALIPAY = "0";
    private static final String ACCOUNT_BANK = "1";

    private RadioGroup methodRg;
    private LinearLayout accountLl;
    private RadioGroup accountTypeRg;
    private EditText realNameEt;
    private EditText accountEt;
    private EditText accountNameEt;
    /**
     * Index i holds the method of the button with id i + 1; rebuilt on every setData.
     */
    private ArrayList<ServiceRefundInfoBean.RefundMethodBean> methodList = new ArrayList<>();

    public RefundMethodView(Context context) {
        this(context, null);
    }

    public RefundMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lays out its views.
     */
    public void bind() {
        // Clearing first lets bind be called again without stacking a second copy of the layout.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_refund_method, this, true);
        methodRg = (RadioGroup) findViewById(R.id.method_rg);
        accountLl = (LinearLayout) findViewById(R.id.account_ll);
        accountTypeRg = (RadioGroup) findViewById(R.id.account_type_rg);
        realNameEt = (EditText) findViewById(R.id.real_name_et);
        accountEt = (EditText) findViewById(R.id.account_et);
        accountNameEt = (EditText) findViewById(R.id.account_name_et);
        methodRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showAccount();
            }
        });
        accountTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showAccount();
            }
        });
    }

    /**
     * Lets go of its views and their listeners.
     */
    public void unbind() {
        // The check lets unbind run before bind, when there are no groups to clear.
        if (methodRg != null) {
            methodRg.setOnCheckedChangeListener(null);
            accountTypeRg.setOnCheckedChangeListener(null);
        }
        methodRg = null;
        accountLl = null;
        accountTypeRg = null;
        realNameEt = null;
        accountEt = null;
        accountNameEt = null;
    }

    public void setData(ServiceRefundInfoBean bean) {
        // Old buttons go first, so the ids 1 to n given below do not meet buttons from an earlier
        // call.
        methodRg.removeAllViews();
        methodList.clear();
        if (bean.getRefundMethodList() != null) {
            methodList.addAll(bean.getRefundMethodList());
        }
        for (int i = 0; i < methodList.size(); i++) {
            ServiceRefundInfoBean.RefundMethodBean method = methodList.get(i);
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1 so that id minus one is the list index; for example the third method
            // gets id 3.
            button.setId(i + 1);
            button.setText(method.getRefundMethodName());
            methodRg.addView(button);
            // The method equal to the bean's current one is checked; if the bean has none, the
            // first is. With methods "A" and "B" and a bean method "B" the second is checked; with
            // an empty one the first. A non-empty method matching none leaves nothing checked, and
            // getRefundMethod then returns "".
            if (StringUtils2.isEqual(method.getRefundMethod(), bean.getRefundMethod()) || (i == 0 && StringUtils2.isEmpty(bean.getRefundMethod()))) {
                methodRg.check(button.getId());
            }
        }
        // Any value but "1", null included, selects the Alipay option.
        accountTypeRg.check(ACCOUNT_BANK.equals(bean.getAccountType()) ? R.id.bank_rb : R.id.alipay_rb);
        realNameEt.setText(StringUtils2.nullToEmpty(bean.getRealName()));
        accountEt.setText(StringUtils2.nullToEmpty(bean.getAccount()));
        accountNameEt.setText(StringUtils2.nullToEmpty(bean.getAccountName()));
        // Run last so visibility and hints match every value set above, whatever the listeners
        // showed during the checks.
        showAccount();
    }

    private ServiceRefundInfoBean.RefundMethodBean getCheckedMethod() {
        int checked = methodRg.getCheckedRadioButtonId();
        // getCheckedRadioButtonId gives -1 when nothing is checked, which falls below 1 and
        // returns null.
        if (checked < 1 || checked > methodList.size()) {
            return null;
        }
        return methodList.get(checked - 1);
    }

    private boolean isNeedAccount() {
        ServiceRefundInfoBean.RefundMethodBean method = getCheckedMethod();
        // Only a value of 1 asks for an account; no checked method counts as no account.
        return method != null && method.getIsNeedAccount() == 1;
    }

    private void showAccount() {
        accountLl.setVisibility(isNeedAccount() ? View.VISIBLE : View.GONE);
        // getAccountType is "" when no account is needed, so the bank name field shows only for a
        // card on a method needing an account.
        accountNameEt.setVisibility(ACCOUNT_BANK.equals(getAccountType()) ? View.VISIBLE : View.GONE);
        accountEt.setHint(ACCOUNT_BANK.equals(getAccountType()) ? "请输入银行卡卡号" : "请输入支付宝账号");
        realNameEt.setHint(ACCOUNT_BANK.equals(getAccountType()) ? "请输入持卡人姓名" : "请输入用户姓名");
    }

    public String getRefundMethod() {
        ServiceRefundInfoBean.RefundMethodBean method = getCheckedMethod();
        // "" when no method is checked.
        return method == null ? "" : method.getRefundMethod();
    }

    /**
     * The account type: "0" Alipay, "1" bank card, "" when the way of refund needs no account.
     */
    public String getAccountType() {
        if (!isNeedAccount()) {
            return "";
        }
        // Any checked id other than the bank button, none included, counts as Alipay.
        return accountTypeRg.getCheckedRadioButtonId() == R.id.bank_rb ? ACCOUNT_BANK : ACCOUNT_ALIPAY;
    }

    public String getRealName() {
        // "" when the method needs no account, so text typed before switching method is not sent.
        return isNeedAccount() ? realNameEt.getText().toString().trim() : "";
    }

    public String getAccount() {
        return isNeedAccount() ? accountEt.getText().toString().trim() : "";
    }

    public String getAccountName() {
        // Only a bank card needs the bank; Alipay and methods without an account give "".
        return ACCOUNT_BANK.equals(getAccountType()) ? accountNameEt.getText().toString().trim() : "";
    }
}

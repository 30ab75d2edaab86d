/*
 * Lets a user choose between an Alipay account and a bank card for receiving a refund, fills the
 * inputs from a `RefundAccountBean` and validates them back. `setRefundAccountBean` keeps a
 * private copy of the bean, shows its values and checks the radio button that matches its account
 * type. Checking a button runs `onChecked` through the group listener set in `initView`, which
 * swaps the visible input block and rewrites the copy's account type. `getResultModel` reads the
 * inputs into a bean supplied by the caller. The bean must be set before the user toggles the
 * group, because `onChecked` reads the held copy.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.SpacedNumberTextWatcher;
import app.zalletix.a15921.utils.RefundAccountUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;

/**
 * 退款账户信息
 */

public class RefundAccountView extends LinearLayout {

    @Bind(R.id.bankcard_rbtn)
    RadioButton bankcardRbtn;
    @Bind(R.id.alipay_rbtn)
    RadioButton alipayRbtn;
    @Bind(R.id.refund_mode_group)
    RadioGroup refundModeGroup;
    @Bind(R.id.bank_name_et)
    EditText bankNameEt;
    @Bind(R.id.bank_account_et)
    EditText bankAccountEt;
    @Bind(R.id.bank_account_name_et)
    EditText bankRealNameEt;
    @Bind(R.id.refund_account_bank_ll)
    LinearLayout bankLl;
    @Bind(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @Bind(R.id.alipay_account_name_et)
    EditText alipayNameEt;
    @Bind(R.id.refund_account_alipay_ll)
    LinearLayout alipayLl;
    @Bind(R.id.refund_mode_tips_tv)
    TextView noticeMsgTv;

    /**
     * Private copy made in `setRefundAccountBean`; `onChecked` rewrites its account type, while
     * the caller's bean is left untouched.
     */
    private RefundAccountBean refundAccountBean;

    private Context mContext;

    public RefundAccountView(Context context) {

        this(context, null);
    }

    public RefundAccountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. Inflation must come before `ButterKnife.bind`, and binding must
     * come before `initView`, because `initView` uses the bound fields.
     */
    public RefundAccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.layout_refund_account, this);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Counterpart of the `ButterKnife.bind` call in the constructor; after it the bound fields are
     * null.
     */
    public void destroy() {

        ButterKnife.unbind(this);
    }

    /**
     * Caps the bank account input at 23 characters.
     */
    private InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(23);

    private SpacedNumberTextWatcher bankAccountTextWatcher;

    private void initView() {
        // The watcher is attached before the length filter is set. `setFilters` replaces any
        // filters already on the field rather than adding to them.
        bankAccountTextWatcher = new SpacedNumberTextWatcher(bankAccountEt);
        bankAccountEt.addTextChangedListener(bankAccountTextWatcher);
        bankAccountEt.setFilters(new InputFilter[]{lengthFilter});

        // Set during construction, before `setRefundAccountInfo` checks a button, so that the
        // programmatic check also runs `onChecked` and shows the matching block.
        refundModeGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setRefundAccountBean(RefundAccountBean refundAccountBean) {
        this.refundAccountBean = cloneRefundAccountModel(refundAccountBean);
        setRefundAccountInfo();
    }

    /**
     * Fills every input from the held copy, then remaps the account type when return-back is
     * disabled and checks the matching button.
     */
    private void setRefundAccountInfo() {

        //显示内容
        StringUtils2.setText(alipayAccountEt, refundAccountBean.getAlipayAccount());
        StringUtils2.setText(alipayNameEt, refundAccountBean.getAlipayRealName());
        StringUtils2.setText(bankNameEt, refundAccountBean.getBankName());
        // The card number is set directly only when it is non-empty; the text passes through the
        // watcher added in `initView`.
        if (!StringUtils2.isEmpty(refundAccountBean.getBankCardNo())) {

            bankAccountEt.setText(refundAccountBean.getBankCardNo());

        }
        StringUtils2.setText(bankRealNameEt, refundAccountBean.getBankRealName());

        // Read before the remap. The second switch reads the bean again so that it sees the
        // remapped value.
        int accountType = refundAccountBean.getAccountType();

        //不可原路退回时，改为对应的账户类型
        if (!refundAccountBean.isEnableReturnBack()) {

            // Example: type 7 with return-back disabled becomes 0, so the next switch checks the
            // Alipay button; type 11 becomes 3, which also checks Alipay. Types not listed here
            // are kept, and so is every type when return-back is enabled.
            switch (accountType) {
                case 5:
                case 7:
                case 9:
                case 10:
                case 12:
                    refundAccountBean.setAccountType("0");
                    break;
                case 6:
                case 8:
                case 11:
                case 13:
                    refundAccountBean.setAccountType("3");
                    break;

            }
        }

        //选中银行账户 或 支付宝账户
        switch (refundAccountBean.getAccountType()) {
            //支付宝账户
            case 0:
            case 3:
                // Checking a button fires the group listener, so this also swaps the visible
                // block. A type outside 0, 1, 3 and 4 checks neither button and leaves the layout
                // in its initial state.
                alipayRbtn.setChecked(true);
                break;
            //银行卡
            case 1:
            case 4:
                bankcardRbtn.setChecked(true);
                break;
        }

    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            onChecked(checkedId);
        }
    };

    /**
     * Switches the account type to the matching value for the other channel. Choosing Alipay turns
     * 1 into 0 and 4 into 3; any other id, including -1 from a cleared group, turns 0 into 1 and 3
     * into 4. Other types stay as they are. For example, switching from type 3 to the bank card
     * button stores 4.
     */
    private void onChecked(int checkedId) {

        int refundType = refundAccountBean.getAccountType();

        switch (checkedId) {
            case R.id.alipay_rbtn:

                if (refundType == 1) {

                    refundAccountBean.setAccountType("0");

                } else if (refundType == 4) {

                    refundAccountBean.setAccountType("3");

                }

                noticeMsgTv.setText("提醒：请确保填写正确的支付宝账户及绑定的用户姓名");
                alipayLl.setVisibility(VISIBLE);
                bankLl.setVisibility(GONE);

                break;
            default:

                if (refundType == 0) {

                    refundAccountBean.setAccountType("1");

                } else if (refundType == 3) {

                    refundAccountBean.setAccountType("4");

                }
                alipayLl.setVisibility(GONE);
                bankLl.setVisibility(VISIBLE);
                // Focus moves to the bank name field, the first of the three bank inputs that
                // `getResultModel` checks.
                bankNameEt.requestFocus();
                noticeMsgTv.setText("提醒：请确保填写正确的银行卡账户信息");
                break;
        }
    }

    /**
     * 复制一份退款账户信息
     */
    public RefundAccountBean cloneRefundAccountModel(RefundAccountBean refundAccountModel) {

        // Builds a new bean field by field. Numeric getters are turned into strings with `+ ""`
        // because the matching setters are passed strings, as `setAccountType` is elsewhere.
        RefundAccountBean refundAccountBean = new RefundAccountBean();
        refundAccountBean.setAccountType(refundAccountModel.getAccountType() + "");
        refundAccountBean.setEnableReturnBack(refundAccountModel.isEnableReturnBack());
        refundAccountBean.setAlipayAccount(refundAccountModel.getAlipayAccount());
        refundAccountBean.setAlipayRealName(refundAccountModel.getAlipayRealName());
        refundAccountBean.setBankCardNo(refundAccountModel.getBankCardNo());
        refundAccountBean.setBankName(refundAccountModel.getBankName());
        refundAccountBean.setBankRealName(refundAccountModel.getBankRealName());
        refundAccountBean.setRefundMethod(refundAccountModel.getRefundMethod() + "");
        refundAccountBean.setRefundMethodTips(refundAccountModel.getRefundMethodTips());
        refundAccountBean.setRetundByAccountAmountTips(refundAccountModel.getRetundByAccountAmountTips());
        refundAccountBean.setReceiveAccountMoneyTips(refundAccountModel.getReceiveAccountMoneyTips());
        refundAccountBean.setAccountAmount(refundAccountModel.getAccountAmount() + "");
        refundAccountBean.setExtraAmount(refundAccountModel.getExtraAmount() + "");
        refundAccountBean.setRefundMoney(refundAccountModel.getRefundMoney() + "");
        refundAccountBean.setReturnMoney(refundAccountModel.getReturnMoney() + "");
        refundAccountBean.setItemList(refundAccountModel.getItemList());

        return refundAccountBean;
    }

    /**
     * Returns a fresh copy of the held bean, including any account type change made by
     * `onChecked`, without handing out the held instance.
     */
    public RefundAccountBean cloneRefundAccountModel() {

        return cloneRefundAccountModel(refundAccountBean);
    }

    /**
     * 获取数据集
     */
    public boolean getResultModel(RefundAccountBean refundAccountBean) {

        // Writes the visible inputs into the caller's bean, not the held copy. It shows a tip and
        // returns false at the first empty or malformed field; fields checked before the failing
        // one have already been written. It returns true without reading the inputs when the bean
        // needs no account entry, and also when no button is checked.
        boolean result = true;

        int checkedId = refundModeGroup.getCheckedRadioButtonId();

        boolean hasRefundAccount = RefundAccountUtils.hasRefundAccount(refundAccountBean);
        boolean isNullCoupon = RefundAccountUtils.hasReturnCoupon(refundAccountBean);

        // No account entry is needed when the bean has a refund account and the `hasReturnCoupon`
        // check is false, when return-back is enabled, or when the type is 14. Both utility checks
        // read the caller's bean.
        if ((hasRefundAccount && !isNullCoupon) || refundAccountBean.isEnableReturnBack() || refundAccountBean.getAccountType() == 14) {//不需要填写账户信息

            return result;
        }

        switch (checkedId) {
            case R.id.alipay_rbtn:
                if (StringUtils2.isEmpty(alipayAccountEt.getText().toString().trim())) {

                    NoNetworkTip.show(mContext, "支付宝账号不能为空!");

                    return false;

                } else {

                    refundAccountBean.setAlipayAccount(alipayAccountEt.getText().toString().trim());
                }

                if (StringUtils2.isEmpty(alipayNameEt.getText().toString().trim())) {

                    NoNetworkTip.show(mContext, "支付宝账户名不能为空!");

                    return false;

                } else {

                    refundAccountBean.setAlipayRealName(alipayNameEt.getText().toString().trim());
                }

                break;
            case R.id.bankcard_rbtn:

                if (StringUtils2.isEmpty(bankNameEt.getText().toString().trim())) {

                    NoNetworkTip.show(mContext, "开户银行名称不能为空!");

                    return false;

                } else {

                    refundAccountBean.setBankName(bankNameEt.getText().toString().trim());
                }

                if (StringUtils2.isEmpty(bankAccountEt.getText().toString().trim())) {

                    NoNetworkTip.show(mContext, "银行卡卡号不能为空!");

                    return false;

                } else {

                    // The length is taken from the untrimmed text. Together with the 23-character
                    // cap, only inputs of 19 to 23 characters pass, and the stored card number
                    // keeps that untrimmed text.
                    if (bankAccountEt.getText().toString().length() < 19) {

                        NoNetworkTip.show(mContext, "银行卡卡号格式不正确!");

                        return false;
                    }

                    refundAccountBean.setBankCardNo(bankAccountEt.getText().toString());
                }

                if (StringUtils2.isEmpty(bankRealNameEt.getText().toString().trim())) {

                    NoNetworkTip.show(mContext, "银行卡持卡人姓名不能为空!");

                    return false;

                } else {

                    refundAccountBean.setBankRealName(bankRealNameEt.getText().toString().trim());
                }
                break;
        }
        return result;
    }
}

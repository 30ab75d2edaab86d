/*
 * Heads the refund or return application form: the reason, the money going back, the number of
 * goods sent back and the part refunded to the account. The owner calls initView with the order
 * and the kind of application, and setData with the shop's reasons. It then calls setRefundMoney,
 * setRefundIntegral and setReturnGoodsInfo as amounts arrive, and these later calls overwrite the
 * money line set earlier. The reason is picked in a SinglePickerDialog that is built lazily from
 * the reasons and rebuilt after each setData; getReasonId and getRefundReason read the choice
 * back.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.model.javabean.order.RefundCauseBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款/退货申请页面的头部模块: the reason of the refund or return (picked from the shop's reasons), the money
 * that goes back, the goods sent back and what goes back to the customer's account.
 */
public class RefundApplyHeadView extends LinearLayout {
    private View reasonRl;
    private TextView reasonTitleTv;
    private TextView reasonTv;
    private TextView moneyTv;
    private TextView integralTv;
    private TextView returnGoodsTv;

    /**
     * Copy of the reasons last passed to setData; both the picker's texts and the id lookup after
     * a pick read it.
     */
    private List<RefundCauseBean> reasons = new ArrayList<>();
    private SinglePickerDialog reasonPickerDialog;
    /**
     * 0 means no reason is chosen yet. It keeps its value across initView calls, which is why
     * initView shows the hint only while it is 0.
     */
    private int reasonId;
    /**
     * Serves both as the reason line's placeholder and as the picker title. Because initView sets
     * it, a picker built before initView keeps the empty title until setData drops that picker.
     */
    private String reasonHint = "";

    public RefundApplyHeadView(Context context) {
        this(context, null);
    }

    public RefundApplyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_refund_apply_head, this);
        reasonRl = findViewById(R.id.refund_head_reason_rl);
        reasonTitleTv = (TextView) findViewById(R.id.refund_head_reason_title_tv);
        reasonTv = (TextView) findViewById(R.id.refund_head_reason_tv);
        moneyTv = (TextView) findViewById(R.id.refund_head_money_tv);
        integralTv = (TextView) findViewById(R.id.refund_head_integral_tv);
        returnGoodsTv = (TextView) findViewById(R.id.refund_head_return_goods_tv);
        reasonRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonPicker();
            }
        });
    }

    public void destroy() {
        reasonRl.setOnClickListener(null);
        if (reasonPickerDialog != null && reasonPickerDialog.isShowing()) {
            reasonPickerDialog.dismiss();
        }
    }

    /**
     * Sets the form up for the kind of application (0 退货, 1 退款, 2 修改退货, 3 修改退款, 4 完善信息): a change keeps
     * the reason given before; a refund whose reason is fixed (pay failed, group buying failed, completing the
     * account) asks for none.
     */
    public void initView(OrderBean orderBean, int actionType) {
        // returnGoods decides the wording: the reason title and the hint both switch between the
        // return text and the refund text.
        boolean returnGoods = RefundApplyUtils.isReturnGoods(actionType);
        reasonTitleTv.setText(returnGoods ? "退货原因" : "退款原因");
        reasonHint = returnGoods ? "请选择退货原因" : "请选择退款原因";
        // Kind 4 always counts as fixed, even with a null order, in which case the id becomes 0
        // and the reason text empty.
        boolean fixedReason = actionType == 4 || (orderBean != null && (orderBean.isOrderCancleByPayAccountFail()
                || RefundApplyUtils.isGroupBuyFailed(orderBean)));
        if (fixedReason) {
            reasonRl.setVisibility(GONE);
            reasonId = orderBean == null ? 0 : orderBean.getReasonId();
            reasonTv.setText(orderBean == null ? "" : StringUtils2.nullToEmpty(orderBean.getRefundReason()));
        } else {
            reasonRl.setVisibility(VISIBLE);
            // Editing kinds 2 and 3 preload the earlier reason when the order has one. Otherwise a
            // reason already picked stays, and only an unset one shows the hint.
            if ((actionType == 2 || actionType == 3) && orderBean != null && !StringUtils2.isEmpty(orderBean.getRefundReason())) {
                reasonId = orderBean.getReasonId();
                reasonTv.setText(orderBean.getRefundReason());
            } else if (reasonId == 0) {
                reasonTv.setText(reasonHint);
            }
        }
        // Only a refund takes its money from the order here; for a return the money line is left
        // to setReturnGoodsInfo or setRefundMoney.
        if (!returnGoods && orderBean != null) {
            moneyTv.setText("¥" + StringUtils2.nullToEmpty(orderBean.getPayment()));
        }
        // Both extra lines start hidden and are shown only by setReturnGoodsInfo and
        // setRefundIntegral.
        returnGoodsTv.setVisibility(GONE);
        integralTv.setVisibility(GONE);
    }

    /** The shop's reasons to pick from. */
    public void setData(List<RefundCauseBean> list) {
        reasons.clear();
        if (list != null) {
            reasons.addAll(list);
        }
        // Dropping the built picker makes the next tap rebuild it from the new list.
        reasonPickerDialog = null;
    }

    public int getReasonId() {
        return reasonId;
    }

    /** The reason shown: the hint ("请选择…原因") while none is picked. */
    public String getRefundReason() {
        return reasonTv.getText().toString();
    }

    /** The money of the refund: the refund's own (when changing it) or the amount the account says goes back. */
    public void setRefundMoney(OrderBean model, RefundAccountBean refundAccountBean, int kind) {
        // An order given here takes precedence over the account data; when both are null the money
        // line is left as it was.
        if (model != null) {
            moneyTv.setText("¥" + StringUtils2.nullToEmpty(model.getPayment()));
        } else if (refundAccountBean != null) {
            moneyTv.setText("¥" + StringUtils2.nullToEmpty(refundAccountBean.getRefundMoney()));
        }
    }

    /** What of the refund goes back to the customer's account rather than the way he paid. */
    public void setRefundIntegral(int actionType, RefundAccountBean refundAccountBean) {
        // Shown only when some amount goes back to the account and the server sent its tip text;
        // otherwise hidden.
        if (refundAccountBean != null && refundAccountBean.getAccountAmount() > 0
                && !StringUtils2.isEmpty(refundAccountBean.getRetundByAccountAmountTips())) {
            integralTv.setVisibility(VISIBLE);
            integralTv.setText(refundAccountBean.getRetundByAccountAmountTips());
        } else {
            integralTv.setVisibility(GONE);
        }
    }

    /** The goods sent back and the money they bring back. */
    public void setReturnGoodsInfo(RefundAccountBean refundAccountBean, OrderBean orderBean) {
        // refundAccountBean must not be null, since it is read straight away; the money line is
        // replaced by its return money.
        moneyTv.setText("¥" + StringUtils2.nullToEmpty(refundAccountBean.getReturnMoney()));
        int count = 0;
        OrderGoodsBean[] goods = refundAccountBean.getItemList();
        if (goods != null) {
            for (OrderGoodsBean bean : goods) {
                // Each item counts its selected number when that is above zero, otherwise its full
                // number. Items with selected 2, and with selected 0 but number 3, give 2 + 3 = 5,
                // shown as "共退5件商品".
                count += bean.getSeletedNum() > 0 ? bean.getSeletedNum() : bean.getNum();
            }
        }
        if (count > 0) {
            returnGoodsTv.setVisibility(VISIBLE);
            returnGoodsTv.setText("共退" + count + "件商品");
        } else {
            returnGoodsTv.setVisibility(GONE);
        }
    }

    private void showReasonPicker() {
        // Nothing opens until setData has supplied at least one reason.
        if (reasons.isEmpty()) {
            return;
        }
        if (reasonPickerDialog == null) {
            List<String> texts = new ArrayList<>();
            for (RefundCauseBean reason : reasons) {
                texts.add(reason.getReasonRemark());
            }
            reasonPickerDialog = new SinglePickerDialog(getContext());
            reasonPickerDialog.getTitleTv().setText(reasonHint);
            reasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color.main_color));
            reasonPickerDialog.setDatas(texts);
            reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
                @Override
                public void onPicked(String item) {
                    // The picked text is matched back to a reason by its remark; if two reasons
                    // share a remark, the last one's id is kept.
                    for (RefundCauseBean reason : reasons) {
                        if (reason.getReasonRemark().equals(item)) {
                            reasonId = reason.getReasonId();
                        }
                    }
                    reasonTv.setText(item);
                }
            });
        }
        reasonPickerDialog.show();
    }
}

/*
 * Shows which coupons will be taken back when a refund succeeds: a summary line with the coupon
 * count, and a list that starts with a fixed note followed by each coupon name. `setCouponData`
 * fills the summary and the list from a `RefundAccountBean`. Tapping the summary runs
 * `onViewClicked`, which shows or hides the list together with its border. The inner adapter
 * colours the leading note differently from the coupon names.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款页面的优惠卷详情模块
 */

public class RefundApplyCouponView extends LinearLayout {
    @Bind(R.id.selected_return_coupon_tv)
    TextView selectedReturnCouponTv;
    @Bind(R.id.selected_return_coupon_border_view)
    View selectedReturnCouponBorderView;
    @Bind(R.id.selected_return_coupon_rv)
    RecyclerView selectedReturnCouponRv;
    /**
     * Used for the layout manager and for colour lookups in the adapter.
     */
    private Context mContext;

    public RefundApplyCouponView(Context context) {

        this(context, null);
    }

    public RefundApplyCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_refund_apply_coupon, this);
        ButterKnife.bind(this);
    }

    public void destroy() {

        ButterKnife.unbind(this);
    }

    public void setCouponData(RefundAccountBean refundAccountBean) {

        // With no coupons, the summary and border are hidden. The list keeps its current
        // visibility, but it cannot be toggled because the summary that triggers the toggle is
        // gone.
        if (CollectionUtils.isEmpty(refundAccountBean.getReturnCouponList())) {

            selectedReturnCouponTv.setVisibility(GONE);
            selectedReturnCouponBorderView.setVisibility(GONE);
        } else {
            selectedReturnCouponTv.setVisibility(VISIBLE);
            selectedReturnCouponBorderView.setVisibility(VISIBLE);

            // The text before the count is six characters long, so the count starts at index 6.
            // Example: 3 coupons give a colour span from 6 to 7, and 12 coupons give 6 to 8.
            String tvContent = "退货成功以后" + refundAccountBean.getReturnCouponList().length + "张券将被收回";
            selectedReturnCouponTv.setText(SpanUtils.setColorSpan(tvContent, getResources().getColor(R.color.main_color), 6, 6 + ("" + refundAccountBean.getReturnCouponList().length).length()));

            // A new layout manager and adapter are set on every call, replacing earlier data.
            selectedReturnCouponRv.setLayoutManager(new LinearLayoutManager(mContext));

            List<String> couponList = new ArrayList<>();
            // The note goes first so that it lands at adapter position 0, which `convert` colours
            // with `main_color`.
            couponList.add("已使用的券则在退款时会扣除相应金额");
            for (String couponName : refundAccountBean.getReturnCouponList()) {

                couponList.add(couponName);
            }

            selectedReturnCouponRv.setAdapter(new SelectReturnCouponAdapter(couponList));
        }
    }

    @OnClick(R.id.selected_return_coupon_tv)
    public void onViewClicked() {

        // The list's visibility decides the toggle, and the border always follows the list.
        if (selectedReturnCouponRv.getVisibility() == VISIBLE) {

            selectedReturnCouponBorderView.setVisibility(GONE);
            selectedReturnCouponRv.setVisibility(GONE);
        } else {

            selectedReturnCouponBorderView.setVisibility(VISIBLE);
            selectedReturnCouponRv.setVisibility(VISIBLE);
        }
    }

    private class SelectReturnCouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SelectReturnCouponAdapter(@Nullable List<String> data) {
            super(R.layout.item_select_return_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            TextView textView = helper.getView(R.id.item_select_return_coupon_tv);
            // Position 0 holds the note added in `setCouponData`; every other position is a coupon
            // name.
            if (helper.getAdapterPosition() == 0) {

                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
            }
            textView.setText(item);
        }
    }
}

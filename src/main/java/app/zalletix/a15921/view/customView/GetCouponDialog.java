package app.zalletix.a15921.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.NoReadCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The dialog telling the customer the coupons they received and have not seen: the tip, the list of coupons (a tap
 * on one is the caller's, through {@link #getAdapter()}), a button to see all coupons and a close button.
 */
public class GetCouponDialog {
    private Dialog mDialog;
    private CouponAdapter mAdapter;
    private OnOkClickListener mOnOkClickListener;

    /** Told the button to see all coupons was tapped. */
    public interface OnOkClickListener {
        void toMoreClick(View view);
    }

    /** Shows the coupons over the screen. */
    public void show(Activity activity, NoReadCouponBean couponBean) {
        mDialog = new Dialog(activity, R.style.dialog_common);
        mDialog.setContentView(R.layout.dialog_get_coupon);
        TextView tipsTv = (TextView) mDialog.findViewById(R.id.dialog_get_coupon_tips_tv);
        tipsTv.setText(couponBean.getCouponTips());
        RecyclerView couponRv = (RecyclerView) mDialog.findViewById(R.id.dialog_get_coupon_rv);
        couponRv.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new CouponAdapter();
        couponRv.setAdapter(mAdapter);
        mAdapter.setNewData(couponBean.getCouponList());
        mDialog.findViewById(R.id.dialog_get_coupon_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.toMoreClick(v);
                }
            }
        });
        mDialog.findViewById(R.id.dialog_get_coupon_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog.show();
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        mOnOkClickListener = listener;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** A coupon of the list: its value, name, use range and valid time. */
    private static class CouponAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_get_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
            helper.setText(R.id.item_get_coupon_value_tv, item.getCouponValue());
            helper.setText(R.id.item_get_coupon_name_tv, item.getCouponName());
            helper.setText(R.id.item_get_coupon_range_tv, item.getUseRangeTips());
            helper.setText(R.id.item_get_coupon_time_tv, item.getStartTime() + "-" + item.getEndTime());
        }
    }
}

/*
 * Shows a product's coupons in a bottom dialog and lets the customer take the ones still
 * available. setCouponListData puts the available coupons first and the others after them in one
 * adapter list, and keeps the available ones in a separate set. Each row's take button is enabled
 * only while its coupon is in that set. A tap sends the take request for the stored itemId; on
 * success the coupon leaves the set and the list redraws, so the row stays but its button turns
 * off.
 */
package app.zalletix.a15921.view.productDetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of a product, from the bottom: those the customer can still take, each with a button that
 * takes it (EasySupport.SubmitItemCoupon), then those taken or no longer to be had.
 */
public class ProDetailCouponListDialog extends BaseDialog {
    /**
     * Feeds the ListView with the available and the unavailable coupons together, in display
     * order.
     */
    private final CouponAdapter adapter;
    /**
     * Coupons that can still be taken. The same bean objects also sit in the adapter's list, so
     * contains in getView finds a row's coupon here until takeCoupon removes it.
     */
    private final List<CashCouponBean> available = new ArrayList<CashCouponBean>();
    /**
     * Set by setCouponListData and sent with each take request, so that call must come before any
     * row can be tapped.
     */
    private String itemId;

    public ProDetailCouponListDialog(Activity activity, int layoutResId) {
        super(activity, layoutResId, R.style.dialog_bottom);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The layout passed in must contain pro_coupon_lv and pro_coupon_close_tv, because both
        // are looked up and used without a null check.
        adapter = new CouponAdapter(activity);
        ((ListView) findViewById(R.id.pro_coupon_lv)).setAdapter(adapter);
        findViewById(R.id.pro_coupon_close_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pro_coupon_close_tv) {
            dismiss();
        }
    }

    /** Lists the product's coupons: those to take first, then the others. */
    public void setCouponListData(List<CashCouponBean> availableList, List<CashCouponBean> unavailableList, String itemId, String storeId) {
        this.itemId = itemId;
        // Cleared first so that coupons from an earlier call can't stay takeable. A null list adds
        // nothing, so passing two nulls shows an empty dialog.
        available.clear();
        List<CashCouponBean> coupons = new ArrayList<CashCouponBean>();
        if (availableList != null) {
            available.addAll(availableList);
            coupons.addAll(availableList);
        }
        if (unavailableList != null) {
            coupons.addAll(unavailableList);
        }
        adapter.setModels(coupons);
    }

    private void takeCoupon(final CashCouponBean coupon) {
        EasySupportApi.getInstance().submitItemCoupon(AppSession.getCustomerId(), coupon.getRecordId(), itemId,
                new HttpCallback(context, true, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // Only the available set changes: the coupon stays listed, and the redraw
                        // shows its row with the button disabled and the other label.
                        available.remove(coupon);
                        adapter.notifyDataSetChanged();
                        NoNetworkTip.showSuccess(context, "\u9886\u53d6\u6210\u529f");
                    }

                    @Override
                    public void onError(int statusCode) {
                    }
                });
    }

    /** A coupon row: its value, name and time, and the button to take it while it can be taken. */
    private class CouponAdapter extends U1CityAdapter<CashCouponBean> {

        CouponAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pro_detail_coupon, parent, false);
            }
            // The name falls back to the title when it is empty. A null value or time shows as
            // empty text.
            final CashCouponBean coupon = getItem(position);
            ((TextView) convertView.findViewById(R.id.item_coupon_value_tv)).setText(StringUtils2.nullToEmpty(coupon.getCouponValueStr()));
            ((TextView) convertView.findViewById(R.id.item_coupon_name_tv)).setText(
                    StringUtils2.isEmpty(coupon.getCouponName()) ? coupon.getCouponTitle() : coupon.getCouponName());
            ((TextView) convertView.findViewById(R.id.item_coupon_time_tv)).setText(
                    StringUtils2.nullToEmpty(coupon.getStartTime()) + " - " + StringUtils2.nullToEmpty(coupon.getEndTime()));
            Button takeBtn = (Button) convertView.findViewById(R.id.item_coupon_take_btn);
            // Checked on every bind, so a row follows the available set as soon as the list is
            // redrawn.
            boolean canTake = available.contains(coupon);
            takeBtn.setEnabled(canTake);
            takeBtn.setText(canTake ? "\u9886\u53d6" : "\u5df2\u9886\u53d6");
            // A new listener is set on each bind because convertView is reused, and an old
            // listener would take the coupon of the row the view was first built for.
            takeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeCoupon(coupon);
                }
            });
            return convertView;
        }
    }
}

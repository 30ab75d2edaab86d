/*
 * Wires an OrderExpressView to the child views of its inflated layout. bind looks up each required
 * child by resource id, casts it to the field's declared type and stores it on the target. For the
 * five clickable ids it also attaches a listener that forwards to target.onViewClicked. unbind
 * clears every field back to null but leaves the click listeners on the views. bind has to run
 * after the layout exists, because every lookup is required and fails on a missing id.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderExpressView$$ViewBinder<T extends OrderExpressView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the given description when the id is absent from source,
        // and castView throws when the found view is not a TextView. A layout change that drops or
        // retypes a view therefore fails here at bind time instead of showing up later as a null
        // field.
        target.offLineStoreNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.off_line_store_name_tv, "field 'offLineStoreNameTv'"), R.id.off_line_store_name_tv, "field 'offLineStoreNameTv'");
        target.offLineAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.off_line_address_tv, "field 'offLineAddressTv'"), R.id.off_line_address_tv, "field 'offLineAddressTv'");
        // The found view is held in a local so the same instance can be stored in the field and
        // also receive the click listener. The description names the method too, so a missing view
        // explains both uses.
        View view = (View) finder.findRequiredView(source, R.id.off_line_store_phone_tv, "field 'offLineStorePhoneTv' and method 'onViewClicked'");
        target.offLineStorePhoneTv = (TextView) finder.castView(view, R.id.off_line_store_phone_tv, "field 'offLineStorePhoneTv'");
        // DebouncingOnClickListener debounces rapid repeated taps, so a quick double tap on this
        // view does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views route into the single onViewClicked, which switches on the
                // view id. Each id bound here must have a matching case there, or the tap does
                // nothing.
                target.onViewClicked(v);
            }
        });
        // The local view is reassigned before each listener is attached. Each anonymous listener
        // receives its own view through the doClick argument rather than through this variable.
        view = (View) finder.findRequiredView(source, R.id.off_line_address_location_iv, "field 'offLineAddressLocationIv' and method 'onViewClicked'");
        target.offLineAddressLocationIv = (ImageView) finder.castView(view, R.id.off_line_address_location_iv, "field 'offLineAddressLocationIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is declared as a plain View, so no castView type check is needed.
        target.offLineBorderView = (View) finder.findRequiredView(source, R.id.off_line_border_view, "field 'offLineBorderView'");
        target.offLineAddressLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.off_line_address_ll, "field 'offLineAddressLl'"), R.id.off_line_address_ll, "field 'offLineAddressLl'");
        target.cancelTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel_title_tv, "field 'cancelTitleTv'"), R.id.cancel_title_tv, "field 'cancelTitleTv'");
        target.cancelScheduleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel_schedule_tv, "field 'cancelScheduleTv'"), R.id.cancel_schedule_tv, "field 'cancelScheduleTv'");
        // Once this listener is set the row is clickable. Later visibility changes made by the
        // target do not remove it.
        view = (View) finder.findRequiredView(source, R.id.cancel_ll, "field 'cancelLl' and method 'onViewClicked'");
        target.cancelLl = (RelativeLayout) finder.castView(view, R.id.cancel_ll, "field 'cancelLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.afterSaleTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.after_sale_title_tv, "field 'afterSaleTitleTv'"), R.id.after_sale_title_tv, "field 'afterSaleTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.after_sale_rl, "field 'afterSaleRl' and method 'onViewClicked'");
        target.afterSaleRl = (RelativeLayout) finder.castView(view, R.id.after_sale_rl, "field 'afterSaleRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mixPayFailedTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mix_pay_failed_tv, "field 'mixPayFailedTv'"), R.id.mix_pay_failed_tv, "field 'mixPayFailedTv'");
        target.mixPayFailedLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mix_pay_failed_ll, "field 'mixPayFailedLl'"), R.id.mix_pay_failed_ll, "field 'mixPayFailedLl'");
        target.logisticsArrowIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'"), R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
        target.logisticsIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.logistics_iv, "field 'logisticsIv'"), R.id.logistics_iv, "field 'logisticsIv'");
        target.expressFromTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_from_tv, "field 'expressFromTv'"), R.id.express_from_tv, "field 'expressFromTv'");
        target.expressNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_num_tv, "field 'expressNumTv'"), R.id.express_num_tv, "field 'expressNumTv'");
        target.multiLogicTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.multi_logic_tv, "field 'multiLogicTv'"), R.id.multi_logic_tv, "field 'multiLogicTv'");
        // setOnClickListener marks the logistics row clickable. The target's initLogistics later
        // overrides that with setClickable per order, which works only because bind runs first, in
        // the target's constructor.
        view = (View) finder.findRequiredView(source, R.id.logistics_rl, "field 'logisticsRl' and method 'onViewClicked'");
        target.logisticsRl = (RelativeLayout) finder.castView(view, R.id.logistics_rl, "field 'logisticsRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.receiverIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.receiver_iv, "field 'receiverIv'"), R.id.receiver_iv, "field 'receiverIv'");
        target.receiverTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receiver_tv, "field 'receiverTv'"), R.id.receiver_tv, "field 'receiverTv'");
        target.receiverPhoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'"), R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
        target.receiverLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.receiver_ll, "field 'receiverLl'"), R.id.receiver_ll, "field 'receiverLl'");
        target.receiverAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'"), R.id.receiver_address_tv, "field 'receiverAddressTv'");
        target.receiverRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.receiver_rl, "field 'receiverRl'"), R.id.receiver_rl, "field 'receiverRl'");
    }

    /**
     * Nulls each bound field so the target no longer holds the views. After this, any target
     * method that touches a field throws NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.offLineStoreNameTv = null;
        target.offLineAddressTv = null;
        target.offLineStorePhoneTv = null;
        target.offLineAddressLocationIv = null;
        target.offLineBorderView = null;
        target.offLineAddressLl = null;
        target.cancelTitleTv = null;
        target.cancelScheduleTv = null;
        target.cancelLl = null;
        target.afterSaleTitleTv = null;
        target.afterSaleRl = null;
        target.mixPayFailedTv = null;
        target.mixPayFailedLl = null;
        target.logisticsArrowIv = null;
        target.logisticsIv = null;
        target.expressFromTv = null;
        target.expressNumTv = null;
        target.multiLogicTv = null;
        target.logisticsRl = null;
        target.receiverIv = null;
        target.receiverTv = null;
        target.receiverPhoneTv = null;
        target.receiverLl = null;
        target.receiverAddressTv = null;
        target.receiverRl = null;
    }
}

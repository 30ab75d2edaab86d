/*
 * Wires the view fields and click handling of a GroupOnDetailHead to the views found under the
 * given source. bind looks up each required id, casts it into the matching field of the target
 * and, for six ids, attaches a debouncing listener. All six listeners call the same
 * target.onViewClicked, which must tell the clicks apart by the view it receives. unbind clears
 * the fields that bind set, but it leaves the listeners on the views.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The target must be a GroupOnDetailHead or a subclass of it, so that the fields assigned below
 * exist.
 */
public class GroupOnDetailHead$$ViewBinder<T extends GroupOnDetailHead> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each listener is attached right after its own
    // lookup, before the variable is reassigned.
    View view;
    // findRequiredView throws when the id is absent under the source. The quoted description names
    // what the failing lookup was for in that error.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    // castView converts the found view to the field's declared type. A layout view of a different
    // type fails here with the same description.
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.group_price_tv, "field 'groupPriceTv'");
    target.groupPriceTv = finder.castView(view, R.id.group_price_tv, "field 'groupPriceTv'");
    view = finder.findRequiredView(source, R.id.count_people_tv, "field 'countPeopleTv'");
    target.countPeopleTv = finder.castView(view, R.id.count_people_tv, "field 'countPeopleTv'");
    view = finder.findRequiredView(source, R.id.surplus_num_tv, "field 'surplusNumTv'");
    target.surplusNumTv = finder.castView(view, R.id.surplus_num_tv, "field 'surplusNumTv'");
    view = finder.findRequiredView(source, R.id.time_count_view, "field 'timeCountView'");
    target.timeCountView = finder.castView(view, R.id.time_count_view, "field 'timeCountView'");
    view = finder.findRequiredView(source, R.id.new_group_hint, "field 'newGroupHint'");
    target.newGroupHint = finder.castView(view, R.id.new_group_hint, "field 'newGroupHint'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.hint_tv, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.success_tv, "field 'successTv'");
    target.successTv = finder.castView(view, R.id.success_tv, "field 'successTv'");
    view = finder.findRequiredView(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
    target.cancelReasonTv = finder.castView(view, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
    view = finder.findRequiredView(source, R.id.cancel_ll, "field 'cancelLl'");
    target.cancelLl = finder.castView(view, R.id.cancel_ll, "field 'cancelLl'");
    view = finder.findRequiredView(source, R.id.roll_customer_view, "field 'rollCustomerView'");
    target.rollCustomerView = finder.castView(view, R.id.roll_customer_view, "field 'rollCustomerView'");
    view = finder.findRequiredView(source, R.id.recommend_iv, "field 'recommendIv'");
    target.recommendIv = finder.castView(view, R.id.recommend_iv, "field 'recommendIv'");
    view = finder.findRequiredView(source, R.id.member_rv, "field 'memberRv'");
    target.memberRv = finder.castView(view, R.id.member_rv, "field 'memberRv'");
    // The description names both the field and the method because this id is used for both.
    view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'onViewClicked'");
    target.actionBtn = finder.castView(view, R.id.action_btn, "field 'actionBtn'");
    // ButterKnife's debouncing listeners share one enabled flag, and it is restored only on the
    // next main-thread pass. A second click on any bound view before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_hint_tv, "field 'shareHintTv'");
    target.shareHintTv = finder.castView(view, R.id.share_hint_tv, "field 'shareHintTv'");
    // Same wiring as the action button: a field plus a click routed to the same handler.
    view = finder.findRequiredView(source, R.id.more_groupon_tv, "field 'moreGrouponTv' and method 'onViewClicked'");
    target.moreGrouponTv = finder.castView(view, R.id.more_groupon_tv, "field 'moreGrouponTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_order_btn, "field 'toOrderBtn' and method 'onViewClicked'");
    target.toOrderBtn = finder.castView(view, R.id.to_order_btn, "field 'toOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the four bound buttons. Its clicks reach onViewClicked with this view as the
    // argument.
    view = finder.findRequiredView(source, R.id.to_more_group_btn, "field 'toMoreGroupBtn' and method 'onViewClicked'");
    target.toMoreGroupBtn = finder.castView(view, R.id.to_more_group_btn, "field 'toMoreGroupBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain container field with no listener, so it is only assigned here and cleared in unbind.
    view = finder.findRequiredView(source, R.id.success_button_ll, "field 'successButtonLl'");
    target.successButtonLl = finder.castView(view, R.id.success_button_ll, "field 'successButtonLl'");
    view = finder.findRequiredView(source, R.id.timing_ll, "field 'timingLl'");
    target.timingLl = finder.castView(view, R.id.timing_ll, "field 'timingLl'");
    // These two ids get a click listener but no field. unbind therefore has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.rule_desc_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the target from holding the views. The listeners stay on the views
   * and still refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.picIv = null;
    target.nameTv = null;
    target.originalPriceTv = null;
    target.groupPriceTv = null;
    target.countPeopleTv = null;
    target.surplusNumTv = null;
    target.timeCountView = null;
    target.newGroupHint = null;
    target.infoLl = null;
    target.hintTv = null;
    target.successTv = null;
    target.cancelReasonTv = null;
    target.cancelLl = null;
    target.rollCustomerView = null;
    target.recommendIv = null;
    target.memberRv = null;
    target.actionBtn = null;
    target.shareHintTv = null;
    target.moreGrouponTv = null;
    target.toOrderBtn = null;
    target.toMoreGroupBtn = null;
    target.successButtonLl = null;
    target.timingLl = null;
  }
}

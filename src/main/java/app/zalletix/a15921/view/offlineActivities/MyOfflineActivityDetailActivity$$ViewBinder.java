/*
 * Wires the views of the offline activity detail screen into its target's fields, and releases
 * them again. bind looks up each of eleven view ids in the source, casts the view it finds to the
 * field's type and assigns it. unbind clears the same eleven fields, so both methods must list the
 * same fields for the target to drop every view reference.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class MyOfflineActivityDetailActivity$$ViewBinder<T extends MyOfflineActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only holds each view between the find and the cast.
    View view;
    // findRequiredView fails when the id is missing and names the field through the description
    // string, so every id here must exist in the inflated layout before bind runs.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.activity_title_tv, "field 'activityTitleTv'");
    target.activityTitleTv = finder.castView(view, R.id.activity_title_tv, "field 'activityTitleTv'");
    view = finder.findRequiredView(source, R.id.status_mark_iv, "field 'statusMarkIv'");
    target.statusMarkIv = finder.castView(view, R.id.status_mark_iv, "field 'statusMarkIv'");
    view = finder.findRequiredView(source, R.id.activity_qrbar_iv, "field 'qrBarIv'");
    target.qrBarIv = finder.castView(view, R.id.activity_qrbar_iv, "field 'qrBarIv'");
    view = finder.findRequiredView(source, R.id.activity_code_iv, "field 'codeIv'");
    target.codeIv = finder.castView(view, R.id.activity_code_iv, "field 'codeIv'");
    view = finder.findRequiredView(source, R.id.activity_code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.activity_code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.activity_payment_tv, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.activity_payment_tv, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.activity_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.activity_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.activity_location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.activity_location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.activity_phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.activity_phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.activity_save_tv, "field 'saveTv'");
    target.saveTv = finder.castView(view, R.id.activity_save_tv, "field 'saveTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the target's references to its views; ButterKnife.unbind in the
    // activity's onDestroy leads here.
    target.titleTv = null;
    target.activityTitleTv = null;
    target.statusMarkIv = null;
    target.qrBarIv = null;
    target.codeIv = null;
    target.codeTv = null;
    target.paymentTv = null;
    target.timeTv = null;
    target.locationTv = null;
    target.phoneTv = null;
    target.saveTv = null;
  }
}

/*
 * Looks up the tv_title view in a RechargeActivity's layout through ButterKnife's Finder, stores
 * it in the target's mTitleTv field, and clears that field again on unbind.
 */
package app.zalletix.a15921.view.customer;

import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewBinder<T extends app.zalletix.a15921.view.customer.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the text ButterKnife uses to name the field in its error if
    // tv_title is absent.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the field releases the target's reference to the view after unbinding.
    target.mTitleTv = null;
  }
}

/*
 * Binds the gift dialog's four views by id into its fields and clears them on unbind.
 * findRequiredView throws if an id is absent from the dialog's layout, and castView casts each
 * view to its field's type. No click listeners are set here; the dialog attaches its own in
 * setListener.
 */
package app.zalletix.a15921.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MeGetGiftDialog$$ViewBinder<T extends MeGetGiftDialog> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.dao_iv, "");
    target.daoIv = finder.castView(view, R.id.dao_iv, "");
    view = finder.findRequiredView(source, R.id.get_gift_tv, "field 'getGiftTv'");
    target.getGiftTv = finder.castView(view, R.id.get_gift_tv, "field 'getGiftTv'");
  }

  @Override
  public void unbind(T target) {
    target.closeIv = null;
    target.titleTv = null;
    target.daoIv = null;
    target.getGiftTv = null;
  }
}

/*
 * Fills AboutActivity's toolbar and about WebView fields from the views with ids toolbar and
 * wv_about_me, and clears both on unbind.
 */
package app.zalletix.a15921.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.wv_about_me, "field 'mWvAboutMe'");
    target.mWvAboutMe = finder.castView(view, R.id.wv_about_me, "field 'mWvAboutMe'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mWvAboutMe = null;
  }
}

/*
 * Binds the welcome screen's ad image and countdown text into an AppIndexingWelcomeActivity
 * through ButterKnife, with debounced click handlers that forward taps to onAdClick and
 * onSkipAdClick; unbind clears both fields.
 */
package app.zalletix.a15921.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppIndexingWelcomeActivity$$ViewBinder<T extends AppIndexingWelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view's error points at
    // both bindings.
    view = finder.findRequiredView(source, R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
    target.welcomeAdIv = finder.castView(view, R.id.welcome_ad_iv, "field 'welcomeAdIv'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The debouncing listener drops rapid repeat taps, so one burst runs onAdClick once.
          target.onAdClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
    target.adCountDownTv = finder.castView(view, R.id.ad_count_down_tv, "field 'adCountDownTv'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSkipAdClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay set on the views.
    target.welcomeAdIv = null;
    target.adCountDownTv = null;
  }
}

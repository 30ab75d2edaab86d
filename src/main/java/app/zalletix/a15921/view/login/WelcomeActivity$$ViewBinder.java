/*
 * Binds WelcomeActivity's ad image and countdown text to its fields and sends their clicks to
 * onAdClick and onSkipAdClick through Butter Knife's debouncing listener. findRequiredView fails
 * with the given description when either id is missing from the layout.
 */
package app.zalletix.a15921.view.login;

import android.view.View;

public class WelcomeActivity$$ViewBinder<T extends app.zalletix.a15921.view.login.WelcomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, app.zalletix.a15921.R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
        target.welcomeAdIv = finder.castView(view, app.zalletix.a15921.R.id.welcome_ad_iv, "field 'welcomeAdIv'");
        // The debouncing listener ignores a tap that comes right after another click has been
        // handled.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onAdClick(v);
                    }
                });
        view = finder.findRequiredView(source, app.zalletix.a15921.R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
        target.adCountDownTv = finder.castView(view, app.zalletix.a15921.R.id.ad_count_down_tv, "field 'adCountDownTv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onSkipAdClick(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // unbind clears only the two fields; the click listeners stay on the views.
        target.welcomeAdIv = null;
        target.adCountDownTv = null;
    }
}

/*
 * Looks up five views of AccountSecurityActivity by id and assigns them to its fields: the back
 * button, the title, the password row, the account text and the account row; unbind sets all five
 * back to null.
 */
package app.zalletix.a15921.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fetches the view by id, then castView converts
    // it to the field's type, and the quoted string names the field in the error raised if the
    // view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.ibt_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    target.rlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    view = finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mySettingModifyAccount'");
    target.mySettingModifyAccount = finder.castView(view, R.id.my_setting_modify_account, "field 'mySettingModifyAccount'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");
  }

  /**
   * Dropping the references lets the bound views be released with the activity.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleTv = null;
    target.rlModifyPwd = null;
    target.mySettingModifyAccount = null;
    target.rlAccount = null;
  }
}

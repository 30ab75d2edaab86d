/*
 * Binds the customs-clearance screen's eight views from the layout to its fields and detaches them
 * again. bind looks up each id with findRequiredView, which in ButterKnife throws with the quoted
 * description if the view is missing. It then casts the view to the field's type and stores it on
 * the target. The two ID-card image views also get click listeners that forward to the target's
 * onClick. unbind nulls the same eight fields, so any use of them after unbind reads null.
 */
package app.zalletix.a15921.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class CustomsClearanceMsgActivity$$ViewBinder<T extends CustomsClearanceMsgActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, and each result is stored in its typed field
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    target.receiverIdcardNoticeTv = finder.castView(view, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    target.receiverIdcardNameTv = finder.castView(view, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    target.receiverIdcardTv = finder.castView(view, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    view = finder.findRequiredView(source, R.id.positive_pic_iv, "field 'positivePicIv' and method 'onClick'");
    target.positivePicIv = finder.castView(view, R.id.positive_pic_iv, "field 'positivePicIv'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, then calls doClick, which passes the view on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.negative_pic_iv, "field 'negativePicIv' and method 'onClick'");
    target.negativePicIv = finder.castView(view, R.id.negative_pic_iv, "field 'negativePicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    target.receiverIdcardRl = finder.castView(view, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    view = finder.findRequiredView(source, R.id.receiver_type_tv, "field 'receiverTypeTv'");
    target.receiverTypeTv = finder.castView(view, R.id.receiver_type_tv, "field 'receiverTypeTv'");
  }

  @Override
  public void unbind(T target) {
    target.receiverIdcardNoticeTv = null;
    target.receiverNameTv = null;
    target.receiverIdcardNameTv = null;
    target.receiverIdcardTv = null;
    target.positivePicIv = null;
    target.negativePicIv = null;
    target.receiverIdcardRl = null;
    target.receiverTypeTv = null;
  }
}

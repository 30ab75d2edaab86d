/*
 * Copies the header views and the list view of a StoreNewsWithTitleHolder layout into the holder's
 * fields, looking each up by resource id, and sets those fields back to null on unbind.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class StoreNewsWithTitleHolder$$ViewBinder<T extends StoreNewsWithTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error that names the field in quotes if the id is missing under
    // source, so a layout without any of these six ids cannot be bound.
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'");
    target.moduleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'moduleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'");
    target.moduleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'moduleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'");
    target.moduleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'moduleMoreTv'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'remainTimeTv'");
    target.remainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'remainTimeTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
    // The header container is stored as a plain View without castView, so any view type at that id
    // is accepted.
    target.moduleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
    target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the holder stop referencing the views; unbind must follow bind,
    // and the order of the nulling steps does not matter.
    target.moduleIconIv = null;
    target.moduleTitleTv = null;
    target.moduleMoreTv = null;
    target.remainTimeTv = null;
    target.moduleHeadRl = null;
    target.mRecyclView = null;
  }
}

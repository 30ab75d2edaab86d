/*
 * Binds the eight annotated fields of ImagesViewPageHolder to views found by id in the given
 * source, and unbind nulls the same eight. ButterKnife.bind in the holder's constructor runs this
 * bind, and the constructor uses the pager and indicator right after, so these lookups must
 * succeed first.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class ImagesViewPageHolder$$ViewBinder<T extends ImagesViewPageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAutoScrollViewPager = finder.castView((View) finder.findRequiredView(source, R.id.auto_scroll_view_pager, "field 'mAutoScrollViewPager'"), R.id.auto_scroll_view_pager, "field 'mAutoScrollViewPager'");
    target.mLinePageIndicator = finder.castView((View) finder.findRequiredView(source, R.id.page_line, "field 'mLinePageIndicator'"), R.id.page_line, "field 'mLinePageIndicator'");
    target.main = finder.castView((View) finder.findRequiredView(source, R.id.main, "field 'main'"), R.id.main, "field 'main'");
    // titleView is a plain View field, so the found view is assigned without castView.
    target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleMain = finder.castView((View) finder.findRequiredView(source, R.id.main_title, "field 'titleMain'"), R.id.main_title, "field 'titleMain'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.nowPage = finder.castView((View) finder.findRequiredView(source, R.id.now_page, "field 'nowPage'"), R.id.now_page, "field 'nowPage'");
    target.allPage = finder.castView((View) finder.findRequiredView(source, R.id.all_page, "field 'allPage'"), R.id.all_page, "field 'allPage'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields leaves the holder with no view references after unbinding.
    target.mAutoScrollViewPager = null;
    target.mLinePageIndicator = null;
    target.main = null;
    target.titleView = null;
    target.titleMain = null;
    target.title = null;
    target.nowPage = null;
    target.allPage = null;
  }
}

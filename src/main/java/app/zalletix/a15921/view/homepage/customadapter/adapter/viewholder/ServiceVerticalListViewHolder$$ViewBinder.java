/*
 * Binds ServiceVerticalListViewHolder's views onto its fields by id and routes taps on goods_more
 * to the holder's click method. The holder's constructor calls ButterKnife.bind, which reaches
 * this bind. That way every field is set before the constructor goes on to configure
 * multitudeGoodsRv.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceVerticalListViewHolder$$ViewBinder<T extends ServiceVerticalListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv' and method 'click'");
    target.goodsMoreTv = finder.castView(view, R.id.goods_more, "field 'goodsMoreTv'");
    // The debounced listener means a quick double tap on the more link triggers click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
    target.multitudeGoodsRv = finder.castView(view, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
    view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'");
    target.modularTitleLL = finder.castView(view, R.id.modular_title_ll, "field 'modularTitleLL'");
    view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
    target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
  }

  /**
   * Clears the four view fields. The goods_more listener is left in place.
   */
  @Override public void unbind(T target) {
    target.goodsMoreTv = null;
    target.multitudeGoodsRv = null;
    target.modularTitleLL = null;
    target.modularTitle = null;
  }
}

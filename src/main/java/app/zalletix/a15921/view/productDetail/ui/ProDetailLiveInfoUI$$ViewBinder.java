/*
 * Binds the single content container of a ProDetailLiveInfoUI to its field on bind and clears that
 * field on unbind; a missing or wrongly typed view fails inside bind.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class ProDetailLiveInfoUI$$ViewBinder<T extends ProDetailLiveInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.proDetailLiveContentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'"), R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
    }

    @Override
    public void unbind(T target) {
        target.proDetailLiveContentLl = null;
    }
}

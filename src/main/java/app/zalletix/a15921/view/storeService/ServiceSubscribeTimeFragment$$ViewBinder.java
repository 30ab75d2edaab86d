/*
 * Wires a ServiceSubscribeTimeFragment to its layout through ButterKnife: bind looks up the time
 * list and the no-data text by id and stores them in the fragment's fields, and unbind clears
 * both.
 */
package app.zalletix.a15921.view.storeService;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class ServiceSubscribeTimeFragment$$ViewBinder<T extends ServiceSubscribeTimeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required, so a layout without this id fails at bind time with a message
        // naming the field.
        target.timeRv = finder.castView((View) finder.findRequiredView(source, R.id.time_rv, "field 'timeRv'"), R.id.time_rv, "field 'timeRv'");
        target.nodataTv = finder.castView((View) finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'"), R.id.nodata_tv, "field 'nodataTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields leaves the fragment holding no views after unbind.
        target.timeRv = null;
        target.nodataTv = null;
    }
}

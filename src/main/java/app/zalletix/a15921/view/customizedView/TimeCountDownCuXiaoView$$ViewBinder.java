/*
 * A ButterKnife binder for TimeCountDownCuXiaoView. bind fetches six views by id from the source
 * and stores each one into the target's matching field: three time text views, the hour label, and
 * the hour and day rows. unbind sets those same six fields back to null.
 */
package app.zalletix.a15921.view.customizedView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class TimeCountDownCuXiaoView$$ViewBinder<T extends TimeCountDownCuXiaoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so every one of these six views must exist in the layout. castView then
        // converts the result to the field's type.
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
        target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'tvTimeHour'");
        target.tvTimeHour = finder.castView(view, R.id.tv_time_hour, "field 'tvTimeHour'");
        view = finder.findRequiredView(source, R.id.ll_time_hour, "field 'llTimeHour'");
        target.llTimeHour = finder.castView(view, R.id.ll_time_hour, "field 'llTimeHour'");
        view = finder.findRequiredView(source, R.id.ll_time_day, "field 'llTimeDay'");
        target.llTimeDay = finder.castView(view, R.id.ll_time_day, "field 'llTimeDay'");
    }

    /**
     * Clearing the fields means the target no longer holds references to the views after it is
     * unbound.
     */
    @Override public void unbind(T target) {
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvTimeHour = null;
        target.llTimeHour = null;
        target.llTimeDay = null;
    }
}

/*
 * Lists the steps of a route. Each step shows its 1-based number, its instruction text and, when
 * above zero, its distance as given by formatDistance. The route type is only stored so that
 * callers can read it back.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.StepInfoBean;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 到门店路线的分步说明：每步的行动与距离
 */
public class BrandShopStepAdapter extends U1CityAdapter<StepInfoBean> {

    private int routeType;

    public BrandShopStepAdapter(Context context, List<StepInfoBean> steps, int routeType) {
        super(context, steps);
        this.routeType = routeType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_route_step, parent, false);
        }
        StepInfoBean step = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_step_index)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.tv_step_instruction)).setText(step.getInstruction());
        ((TextView) convertView.findViewById(R.id.tv_step_distance)).setText(step.getDistance() > 0 ? formatDistance(step.getDistance()) : "");
        return convertView;
    }

    /**
     * From 1000 up, the value is divided by 1000 and shown with one decimal, e.g. 1540 gives 1.5.
     * Below that, the metres are shown truncated to a whole number, e.g. 850.7 gives 850. Each
     * form gets its own unit suffix.
     */
    private static String formatDistance(float metres) {
        return metres >= 1000 ? String.format("%.1f\u516c\u91cc", metres / 1000f) : (int) metres + "\u7c73";
    }

    public int getRouteType() {
        return routeType;
    }
}

/*
 * Sizes and colors a spacer view in a list row from a spacing item's height and color strings. The
 * constructor looks up the spacer view once through the helper, and bind rewrites its height and
 * background each time the row is bound.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;

public class SpaceViewHolder {

    View spaceView;

    public SpaceViewHolder(BaseViewHolder helper) {
        spaceView = helper.getView(R.id.space_view);
    }

    public void bind(BaseDataBean<SpaceItemBean> dataBean) {
        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        // The parsed spacing height is halved before the dp-to-pixel conversion, so a spacing
        // height of 20 gives 10 dp.
        params.height = DensityUtils.dpToPxInt(App.getContext(), NumberUtils.parse(dataBean.getData().getSpacingHeight()) / 2.0F);
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
        spaceView.setBackgroundColor(Color.parseColor(dataBean.getData().getSpacingColor()));
        spaceView.setLayoutParams(params);
        spaceView.invalidate();
    }
}

package app.zalletix.a15921.view.customizedView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page turn of a banner in which the pages beside the shown one are drawn smaller and grow as they come in.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale;
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

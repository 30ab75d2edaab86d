package app.zalletix.a15921.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/** A toolbar whose navigation button, shown by its image alone, has the word 返回 written over the image. */
public class WordToolbar extends Toolbar {

    public WordToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        super.setNavigationIcon(icon == null ? null : new WordDrawable(icon, "返回", textSize));
    }
}

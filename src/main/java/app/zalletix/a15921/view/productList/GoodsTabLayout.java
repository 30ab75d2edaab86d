package app.zalletix.a15921.view.productList;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab strip over the pages of a category's goods: a tab per page, titled by the page, scrolling when
 * the tabs don't fit.
 */
public class GoodsTabLayout extends TabLayout {

    public GoodsTabLayout(Context context) {
        super(context);
    }

    public GoodsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes a tab for each page of the pager; choosing a tab shows its page and the other way round. */
    public void setViewPager(ViewPager viewPager) {
        setTabMode(MODE_SCROLLABLE);
        setupWithViewPager(viewPager);
    }
}

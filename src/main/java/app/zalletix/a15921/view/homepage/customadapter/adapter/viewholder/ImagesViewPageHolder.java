/*
 * Shows a banner module as an auto-scrolling image pager with an optional title bar and page
 * counter. The constructor binds the views, stops auto scrolling and attaches one AdPagerAdapter
 * to the pager and line indicator. bindData then sizes the container and pager from the given
 * dimensions, hands the banner list and the pager height to that adapter, and sets up titles and
 * the counter. A page-change listener keeps the counter text and the adapter's current position in
 * step with the selected page.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.view.customizedView.AdPagerAdapter;
import app.zalletix.a15921.view.customizedView.AutoScrollViewPager;
import app.zalletix.a15921.view.customizedView.ScaleInTransformer;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.display.ScaleUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.viewpagerindicator.LinePageIndicator;

public class ImagesViewPageHolder {
    @Bind(R.id.auto_scroll_view_pager)
    AutoScrollViewPager mAutoScrollViewPager;
    @Bind(R.id.page_line)
    LinePageIndicator mLinePageIndicator;
    @Bind(R.id.main)
    LinearLayout main;
    @Bind(R.id.main_title)
    TextView titleMain;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.now_page)
    TextView nowPage;
    @Bind(R.id.all_page)
    TextView allPage;

    /**
     * Created once in the constructor and reused by bindData and the page listener.
     */
    private AdPagerAdapter pagerAdapter;
    private Context context;

    public ImagesViewPageHolder(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
        pagerAdapter = new AdPagerAdapter();
        mAutoScrollViewPager.invalidate();
        mAutoScrollViewPager.stop();
        mAutoScrollViewPager.setAutoIncreaseCount(0);
        //轮播过渡效果
        mAutoScrollViewPager.setPageTransformer(true, new ScaleInTransformer());
        mAutoScrollViewPager.setAdapter(pagerAdapter);
        // The indicator is attached after setAdapter because LinePageIndicator needs a pager that
        // already has an adapter.
        mLinePageIndicator.setViewPager(mAutoScrollViewPager);
    }

    public void bindData(BaseDataBean<BannarAd> bean,int screenWidth,int screenHeight)
    {
        //获取当前广告条的图片宽度，如果没有，给初始宽度200
        int imageWidth = screenWidth;
        // Only a width of exactly 0 falls back to 200; any other value is used as given.
        if (imageWidth == 0) {
            imageWidth = 200;
        }

        //换算成像素高度
        int imageHeight = ScaleUtils.scaleToScreen(context, screenHeight);
        // allPage holds only the slash and total, such as "/5"; nowPage supplies the leading
        // number when a page is selected.
        allPage.setText("/" + bean.getData().getModularDateList().size());

        // i counts how many of the two titles are non-empty; only whether it is above 0 matters
        // for the pager height.
        int i = 0;
        if (StringUtils2.isEmpty(bean.getData().getModularTitle())) {
            titleMain.setVisibility(View.GONE);
        } else {
            i++;
            titleMain.setVisibility(View.VISIBLE);
            titleMain.setText(bean.getData().getModularTitle());
        }
        if (StringUtils2.isEmpty(bean.getData().getModularSubTitle())) {
            title.setVisibility(View.GONE);
        } else {
            i++;
            title.setVisibility(View.VISIBLE);
            title.setText(bean.getData().getModularSubTitle());
        }
        //设置容器高度
        ViewGroup.LayoutParams lp = main.getLayoutParams();
        lp.height = imageHeight;
        main.setLayoutParams(lp);
        //设置viewPager高度
        ViewGroup.LayoutParams lp2 = mAutoScrollViewPager.getLayoutParams();
        // With a title, 78dp and 30dp are subtracted, otherwise just 30dp; where 1dp is 2px and
        // imageHeight is 600, that gives 600-156-60=384 px with a title and 540 px without.
        if (i > 0) {
            lp2.height = imageHeight - DensityUtils.dp2px(context, 78.0F) - DensityUtils.dp2px(context, 30.0F);
        } else {
            lp2.height = imageHeight - DensityUtils.dp2px(context, 30.0F);
        }
        mAutoScrollViewPager.setLayoutParams(lp2);

        // The pager height must be set before this call, because the adapter gets lp2.height, not
        // imageHeight.
        pagerAdapter.setData(bean.getData().getModularDateList(), imageWidth,lp2.height,context);
        // When both titles are empty the whole title bar is hidden and no page listener is added,
        // so nowPage is not updated in that case.
        if (StringUtils2.isEmpty(bean.getData().getModularSubTitle()) && StringUtils2.isEmpty(bean.getData().getModularTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            // A single banner hides the counter and indicator; an empty list still shows them,
            // with "/0".
            if (bean.getData().getModularDateList().size() == 1) {
                nowPage.setVisibility(View.GONE);
                allPage.setVisibility(View.GONE);
                mLinePageIndicator.setVisibility(View.GONE);
            } else {
                nowPage.setVisibility(View.VISIBLE);
                allPage.setVisibility(View.VISIBLE);
                mLinePageIndicator.setVisibility(View.VISIBLE);
            }
            titleView.setVisibility(View.VISIBLE);
            mAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions start at 0, so the first page shows "1".
                    nowPage.setText(String.valueOf(position + 1));
                    pagerAdapter.setCurrentposition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }
    private class PlaceholderMarker {
    }
}

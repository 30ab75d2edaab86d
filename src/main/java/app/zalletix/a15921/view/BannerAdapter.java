/*
 * Builds one ImageView page per banner for a ViewPager and decides what a tap on each page does.
 * setBanners replaces the list and makes the pager ask getItemPosition about each page it holds.
 * With a BannerViewPager given, only the page at its current item is rebuilt; without one, every
 * page is rebuilt. Each page keeps its position in its tag, which is how getItemPosition tells the
 * pages apart.
 */
package app.zalletix.a15921.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The pages of a banner pager: one picture a banner (a BaseModel), of the given height. A tap on a picture follows
 * the banner's link, or, for the pictures of a goods (type 1), shows them magnified with the option to save them.
 */
public class BannerAdapter extends PagerAdapter {
    private List<BaseModel> banners;
    private BannerViewPager mViewPager;
    private Context context;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int height;
    /**
     * Stays -1 unless the six-argument constructor gives a placeholder; the value is passed to the
     * image loader as it is.
     */
    private int defaultImageRes = -1;
    /** 1: the pictures of a goods, magnified on a tap; 0: banners that lead to their link. */
    private int type = 0;
    /**
     * One save tool and one fast-click guard are shared by all pages of the adapter.
     */
    private MagnifyImageSaveTool imageSaveTool = new MagnifyImageSaveTool();
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public BannerAdapter(Context context, List<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type, int defaultImg) {
        this(context, banners, height, scaleType, type);
        this.defaultImageRes = defaultImg;
    }

    public BannerAdapter(Context context, List<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type) {
        this(context, banners, height);
        this.scaleType = scaleType;
        this.type = type;
    }

    public BannerAdapter(Context context, List<BaseModel> banners) {
        // Without a given height the pages are 150 dp tall, converted to pixels for this screen,
        // with centre-crop scaling and type 0.
        this(context, banners, DensityUtils.dip2px(context, 150));
    }

    public BannerAdapter(Context context, int height) {
        this(context, null, height);
    }

    /** Banners of a pager whose shown page is redrawn when the banners change. */
    public BannerAdapter(Context context, int height, BannerViewPager viewPager) {
        this(context, null, height);
        this.mViewPager = viewPager;
    }

    private BannerAdapter(Context context, List<BaseModel> banners, int height) {
        this.context = context;
        this.banners = banners;
        this.height = height;
    }

    public void setBanners(List<BaseModel> banners) {
        this.banners = banners;
        // Notifying makes the pager call getItemPosition for the pages it holds and rebuild those
        // that answer POSITION_NONE.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager never asks instantiateItem for a page before
        // banners are set.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The tag holds the position for getItemPosition to compare with the pager's current item.
        imageView.setTag(position);
        ImageLoader.getInstance().loadImage(banners.get(position).getPicUrl(), defaultImageRes, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(v, position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    private void onBannerClick(View v, int position) {
        // position was captured when the page was built, so after setBanners it indexes the new
        // list at the same place.
        BaseModel baseModel = banners.get(position);
        if (baseModel == null) {
            return;
        }
        // For type 1, a tap inside the fast-click window is ignored; otherwise it logs the
        // analytics event and opens the magnified view over the whole list at the tapped picture.
        // Any other type routes the banner through ActivityRouter.
        if (type == 1) {
            if (!fastClickAvoider.isFastClick()) {
                MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                imageSaveTool.setDatas(context, banners, position);
                imageSaveTool.setShowDown(v);
            }
        } else {
            ActivityRouter.openByModel(context, baseModel);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // with its pager known, only the page it shows is redrawn
        if (mViewPager != null && mViewPager.getNewCurrentItem() != (Integer) ((View) object).getTag()) {
            // Example: with the pager on page 2, the page tagged 2 gets POSITION_NONE and is
            // rebuilt from the new data, while the pages tagged 1 and 3 keep their views.
            return POSITION_UNCHANGED;
        }
        // Without a known pager every page answers POSITION_NONE and is rebuilt.
        return POSITION_NONE;
    }
}

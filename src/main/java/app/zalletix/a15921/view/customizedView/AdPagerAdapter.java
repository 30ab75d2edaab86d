/*
 * Builds one ImageView page per banner for a ViewPager. Each page loads its banner's picture
 * through ImageLoader, and a tap on it sends that banner to BannerFactory.jumpToAdLink. setData
 * replaces the banner list, picture size and context, then calls notifyDataSetChanged. Because
 * getItemPosition answers POSITION_NONE, the pager then drops and rebuilds its pages instead of
 * keeping the old ones.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner pager: one picture a banner, of the banners' size; a tap on a picture follows its banner's
 * link. It keeps the page the pager shows.
 */
public class AdPagerAdapter extends PagerAdapter {
    /**
     * The adapter owns this list, so later changes to the caller's list reach the pager only
     * through another setData call.
     */
    private final List<BannerAdBean> banners = new ArrayList<>();
    /**
     * Taken from the latest setData and read only when a page is tapped, so a tap uses whichever
     * context was set last.
     */
    private Context context;
    private int width;
    private int height;
    private int currentPosition;

    /** Shows these banners, each picture of width x height pixels. */
    public void setData(List<BannerAdBean> banners, int width, int height, Context context) {
        // Cleared before the null check, so setData(null, ...) leaves the pager empty instead of
        // keeping the old banners.
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        this.width = width;
        this.height = height;
        this.context = context;
        notifyDataSetChanged();
    }

    /** The page the pager now shows. */
    public void setCurrentposition(int position) {
        currentPosition = position;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerAdBean banner = banners.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A width or height of zero or less falls back to MATCH_PARENT. For example, setData(list,
        // 0, 300, ctx) gives pages as wide as the container and 300 px high.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadImage(banner.getBannerUrl(), R.drawable.ic_img_default, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerFactory.jumpToAdLink(context, banner);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the ImageView that instantiateItem returned, which is why
        // isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

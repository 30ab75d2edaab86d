/*
 * Supplies pages for a banner pager. When a list is set, one card view is inflated for each model,
 * and instantiateItem attaches that view, loads the model's picture into it and stores the
 * position in view tags. A click reads that tag to pick the model, then either opens a picture
 * viewer with saving (type 1) or routes to a screen built from the model. getItemPosition compares
 * the tag with the pager's new current item so that page is rebuilt after a data change. Replace
 * lists only through setBanners, so the view list and the model list keep the same length.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CardBannerAdapter extends PagerAdapter {
    private static final String TAG = "BannerAdapter";

    private List<BaseModel> banners;
    private BannerViewPager mViewPager;
    private ArrayList<View> images;
    private MagnifyImageSaveTool imageSaveTool;
    private Context context;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int height;
    /**
     * The image loader receives -1 as the placeholder resource when no default image was passed
     * in.
     */
    private int defaultImageRes = -1;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Chooses the click behaviour: 1 opens the picture viewer, and any other value routes by
     * model.
     */
    private int type = 0;

    public CardBannerAdapter(Context activity, ArrayList<BaseModel> banners, int height) {
        initData(activity, banners, height);
    }

    public CardBannerAdapter(Context activity, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type) {
        this.type = type;
        this.scaleType = scaleType;
        initData(activity, banners, height);
    }

    public CardBannerAdapter(Context activity, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type, int defaultimg) {
        this.defaultImageRes = defaultimg;
        this.type = type;
        this.scaleType = scaleType;
        initData(activity, banners, height);
    }

    public CardBannerAdapter(Context activity, ArrayList<BaseModel> banners) {
        // The default height is 150 dp converted to pixels for the screen density.
        this(activity, banners, DensityUtils.dip2px(activity, 150));
    }

    public CardBannerAdapter(Context activity, int height) {
        // With no banners, getCount returns 0 until setBanners supplies a list.
        this(activity, null, height);
    }

    public CardBannerAdapter(Context activity, int height, BannerViewPager viewPager) {
        this(activity, null, height);
        // Only getItemPosition uses the pager, and without it every page is reported as unchanged.
        this.mViewPager = viewPager;
    }

    private void initData(Context activity, ArrayList<BaseModel> banners, int height) {
        this.banners = banners;
        context = activity;
        this.height = height;
        images = new ArrayList<>();
        imageSaveTool = new MagnifyImageSaveTool();
        setImageViews();
        initOption();
    }


    private void initOption() {

    }


    private void setImageViews() {
        // Clears and rebuilds the views, one per model, inflated without a parent so that the
        // pager container can adopt them later.
        images.clear();
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_card_banner_item, null);
                images.add(view);
            }
        }
    }

    public List<BaseModel> getBanners() {
        return banners;
    }

    public void setBanners(List<BaseModel> banners) {
        this.banners = banners;
        setImageViews();
        // Notifying after the views are rebuilt makes the pager call getCount and getItemPosition
        // against the new lists.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from the inflated views, not from the models.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager may request a position whose view is still attached, and a view can have only
        // one parent, so it is added only when missing.
        if (container.indexOfChild(images.get(position)) == -1) {
            container.addView(images.get(position));
        }
        ImageView img = (ImageView) images.get(position).findViewById(R.id.iv_card);

        String imgUrl = banners.get(position).getPicUrl();
        ImageLoader.getInstance().loadImage(imgUrl, defaultImageRes, img);

        // Tagging the image serves clicks, and tagging the page root serves getItemPosition.
        img.setTag(R.id.tag_position, position);
        images.get(position).setTag(R.id.tag_position, position);
        img.setOnClickListener(onClickListener);
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view while the position still exists; if the list has shrunk, it
        // falls back to the child at that index.
        if (images.size() > position && images.get(position) != null) {
            container.removeView(images.get(position));
        } else if (container.getChildAt(position) != null) {
            container.removeViewAt(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        int index = (int) ((View) object).getTag(R.id.tag_position);
        // POSITION_NONE makes the pager destroy and re-create just the page that matches its new
        // current item.
        if (mViewPager != null && mViewPager.getNewCurrentItem() == index) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int curPosition = (int) v.getTag(R.id.tag_position);
            BaseModel baseModel = banners.get(curPosition);
            // A null model ignores the click.
            if (baseModel == null) return;
            if (type == 1) {
                // Rapid repeated taps are skipped, and each accepted tap logs an analytics event
                // before showing the viewer at the tapped position.
                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                    imageSaveTool.setDatas(context, banners, curPosition);
                    imageSaveTool.setShowDown(v);
                }
            } else {
                ActivityRouter.openByModel(context, baseModel);
            }
        }
    };
}

/*
 * Feeds a ViewPager whose page 0 is one shared VideoLayout and whose other pages are ImageViews
 * built on demand. The constructor prepares the video at once: it sets the video's path, its cover
 * from the first banner's picture, and calls onViewCreated. The host calls setCurrentposition on
 * page changes to pause playback away from page 0. The banner at position 0 supplies only the
 * cover and is never shown as a picture page.
 */
package app.zalletix.a15921.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.view.video.VideoLayout;
import app.zalletix.center.ActivityRouter;

import com.pili.pldroid.player.PlayerState;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The pages of a goods' pictures when the goods has a video: the first page is the video (its cover the first
 * picture), the others the pictures, of the given height. Turning away from the video pauses it. A tap on a picture
 * shows the pictures magnified (type 1) or follows its link.
 */
public class BannerVideoImageAdapter extends PagerAdapter {
    private final Context context;
    private final List<BaseModel> banners;
    private final int height;
    private final ImageView.ScaleType scaleType;
    private final int type;
    private final int defaultImageRes;
    /**
     * The same VideoLayout serves as page 0 for the adapter's whole life, so it is detached from
     * any former parent before each reuse.
     */
    private final VideoLayout videoLayout;
    private final MagnifyImageSaveTool imageSaveTool = new MagnifyImageSaveTool();
    private final FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public BannerVideoImageAdapter(Context context, List<BaseModel> banners, int height, ImageView.ScaleType scaleType,
                                   int type, int defaultImg, String videoUrl, VideoLayout videoLayout) {
        this.context = context;
        this.banners = banners;
        this.height = height;
        this.scaleType = scaleType;
        this.type = type;
        this.defaultImageRes = defaultImg;
        this.videoLayout = videoLayout;
        videoLayout.setVideoPath(videoUrl);
        if (banners != null && !banners.isEmpty()) {
            videoLayout.setCoverViewUrl(banners.get(0).getPicUrl());
        }
        videoLayout.onViewCreated();
    }

    /** The page now shown: the video pauses when it is not the video's. */
    public void setCurrentposition(int position) {
        // Only a playing video is paused; a paused or stopped one is left alone, and coming back
        // to page 0 does not resume it.
        if (position != 0 && videoLayout.getPlayerState() == PlayerState.PLAYING) {
            videoLayout.pauseCurVideoView();
        }
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page;
        if (position == 0) {
            page = videoLayout;
            // The pager may rebuild page 0 after destroying it, or the view may still sit in
            // another container. Adding a view that already has a parent throws, so it is removed
            // first.
            if (videoLayout.getParent() != null) {
                ((ViewGroup) videoLayout.getParent()).removeView(videoLayout);
            }
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(scaleType);
            ImageLoader.getInstance().loadImage(banners.get(position).getPicUrl(), defaultImageRes, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPictureClick(v, position);
                }
            });
            page = imageView;
        }
        // Both kinds of page get the full width and the given height through these layout params.
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return page;
    }

    private void onPictureClick(View v, int position) {
        if (type == 1) {
            if (!fastClickAvoider.isFastClick()) {
                MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                // The magnified view gets the whole list and the tapped position, so index 0 there
                // is the video's cover picture.
                imageSaveTool.setDatas(context, banners, position);
                imageSaveTool.setShowDown(v);
            }
        } else {
            ActivityRouter.openByModel(context, banners.get(position));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Takes a sticky VideoImageOpenEvent and builds a pager with one page per banner. When the event
 * has a video URL, page 0 is a frame holding the event's player, moved out of its old parent, or a
 * new player for that URL. Selecting any page other than 0 pauses the player, and a counter shows
 * the position over the total. On back, the player is detached from the frame and posted in a
 * VideoPageSwitchEvent with the event's type and the current page.
 */
package app.zalletix.a15921.view.video;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.VideoImageOpenEvent;
import app.zalletix.a15921.model.event.VideoPageSwitchEvent;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A goods' video and pictures shown full screen, page by page, as sent by its page (a sticky VideoImageOpenEvent):
 * the first page plays the page's player when there is a video, the others show the pictures. Leaving gives the
 * player back to the page with the page shown, in a VideoPageSwitchEvent.
 */
public class VideoImageActivity extends BaseActivity {
    /**
     * Set to null once the player has been handed back, so onBackPressed posts at most one event.
     */
    private VideoImageOpenEvent mEvent;
    private ViewPager mViewPager;
    private PLVideoTextureView mVideoView;
    private FrameLayout mVideoPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video_image, 0);
    }

    @Override
    public void initView() {
        // Removing the sticky event means it is handled only once. If there is no event, the
        // screen closes.
        mEvent = EventBus.getDefault().removeStickyEvent(VideoImageOpenEvent.class);
        if (mEvent == null) {
            finish();
            return;
        }
        mViewPager = (ViewPager) findViewById(R.id.video_image_vp);
        final TextView pageTv = (TextView) findViewById(R.id.video_image_page_tv);
        findViewById(R.id.video_image_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With no video URL, mVideoPage stays null and every page shows a picture.
        if (!TextUtils.isEmpty(mEvent.getVideoUrl())) {
            mVideoView = mEvent.getVideoView();
            if (mVideoView == null) {
                mVideoView = new PLVideoTextureView(this);
                mVideoView.setVideoPath(mEvent.getVideoUrl());
            }
            // A view can have only one parent, so the player leaves the page's layout before
            // joining mVideoPage.
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            if (parent != null) {
                parent.removeView(mVideoView);
            }
            mVideoPage = new FrameLayout(this);
            mVideoPage.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final List<BaseModel> banners = mEvent.getBanners();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners == null ? 0 : banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page;
                // Page 0 reuses the single frame, which destroyItem removes and a later rebuild
                // adds again. Banner 0's picture is not shown when there is a video.
                if (position == 0 && mVideoPage != null) {
                    page = mVideoPage;
                } else {
                    ImageView imageView = new ImageView(VideoImageActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Loads the banner at the same index, with ic_default_pro_bg shown until the
                    // picture arrives.
                    ImageLoader.getInstance().loadImage(banners.get(position).getPicUrl(), R.drawable.ic_default_pro_bg, imageView);
                    page = imageView;
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, page index 2 of 5 banners shows 3/5.
                pageTv.setText((position + 1) + "/" + banners.size());
                if (position != 0 && mVideoView != null) {
                    mVideoView.pause();
                }
            }
        });
        // Opens on the page the caller was showing.
        mViewPager.setCurrentItem(mEvent.getPosition());
        // The counter is set here directly, because the listener only handles later page changes.
        pageTv.setText((mViewPager.getCurrentItem() + 1) + "/" + (banners == null ? 0 : banners.size()));
        // The player starts only if the sending page reported that it was playing.
        if (mVideoView != null && mEvent.isPlaying()) {
            mVideoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        if (mEvent != null) {
            if (mVideoPage != null) {
                // The frame lets go of the player so the receiving page can add it back to its own
                // layout.
                mVideoPage.removeView(mVideoView);
            }
            EventBus.getDefault().post(new VideoPageSwitchEvent(mEvent.getType(), mViewPager.getCurrentItem(), mVideoView));
            // Clearing the event stops a second back press from posting again.
            mEvent = null;
        }
        super.onBackPressed();
    }
}

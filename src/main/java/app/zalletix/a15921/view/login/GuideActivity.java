/*
 * A first-run guide that shows a swipeable series of full-screen images with a row of dot
 * indicators, then opens the login screen. initView builds one page and one dot per image, and the
 * last page is an inflated layout whose button, like the skip view, starts LoginActivity and
 * finishes this activity. A page-change listener moves the selected dot and reveals the button,
 * and a touch listener tracks fling speed so that a fast leftward swipe on the last page also goes
 * to login.
 */
package app.zalletix.a15921.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.RealBaseActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends RealBaseActivity{

    private ViewPager viewPager;
    private LinearLayout indicatorLl;
    private Button goBtn;

    LayoutInflater inflater;
    private List<View> datas = new ArrayList<>();
    /**
     * Index of the dot currently drawn as selected; onPageSelected and the fling check both read
     * it.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_guide, 0);
    }

    @Override
    public void initView() {

        inflater = LayoutInflater.from(this);
        setFirstLoading(false);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLl = (LinearLayout) findViewById(R.id.activity_guide_indicator_ll);

        // 默认4张图片
        String num = getResources().getString(R.string.guide_image_num);
        // The string resource holds a count, but if it still equals the literal "guideImageNum"
        // the count falls back to 4; for example a value of "3" gives three pages.
        int imgCount = !"guideImageNum".equals(num) ? NumberUtils.parseInt(num) : 4;

        // The last page is this inflated layout rather than a bare image, so its go button can sit
        // over the final image.
        View view = inflater.inflate(R.layout.item_guide, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        goBtn = (Button) view.findViewById(R.id.btn_go);
        goBtn.setOnClickListener(onClickListener);

        View skipBtn = findViewById(R.id.activity_guide_skip_iv);
        skipBtn.setOnClickListener(onClickListener);

        // Index runs from 1 so it matches the drawable names ic_guide_1 to ic_guide_N, and each
        // pass adds exactly one page and one dot in the same order.
        for (int index = 1; index <= imgCount; index++) {

            final ImageView lastPageView;
            // Only the last index reuses the image view from the inflated layout, while the page
            // added to datas is that whole layout.
            if (index != imgCount) lastPageView = new ImageView(this);
            else lastPageView = imageView;

            final int resourceId = SystemUtils.getResourceId(this, "ic_guide_" + index);

            lastPageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (index != imgCount) datas.add(lastPageView);
            else datas.add(view);

            // The drawable is set again on every layout change of the page, not when the page is
            // created.
            lastPageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    lastPageView.setImageResource(resourceId);
                }
            });

            ImageView indicatorImage = new ImageView(this);
            // The first dot starts selected with no margin; every later dot gets a 6 dp left
            // margin to space the row.
            if (index == 1) {
                indicatorImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_guide_image_indicator_selected));
            }
            else {
                indicatorImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_guide_image_indicator));
                LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                indicatorParams.setMargins(DensityUtils.dp2px(this, 6.0F), 0, 0,0);
                indicatorImage.setLayoutParams(indicatorParams);
            }
            indicatorLl.addView(indicatorImage);
        }

        viewPager.setAdapter(new GuidePagerAdapter(datas));
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setOnTouchListener(onTouchListener);
    }

    /**
     * Shared by the go button and the skip view; finish() removes the guide so Back does not
     * return to it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            finish();
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Reaching the last page reveals the go button, but only if it is currently GONE.
            if (position == datas.size() - 1) {
                if (goBtn.getVisibility() == View.GONE) goBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            LogUtils.debug("GuideActivity", "onPageSelected");
            // The dot index equals the page index, so the new dot is selected and the old one
            // cleared, with null checks guarding positions that have no dot.
            if (indicatorLl.getChildAt(position) != null) {
                indicatorLl.getChildAt(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_guide_image_indicator_selected));
            }
            if (indicatorLl.getChildAt(currentPosition) != null) {
                indicatorLl.getChildAt(currentPosition).setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_guide_image_indicator));
            }
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Serves the prebuilt views from datas; each view is its own key object.
     */
    private class GuidePagerAdapter extends PagerAdapter{

        private List<View> imageViews;

        public GuidePagerAdapter(List<View> views){
            imageViews = views;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so a plain identity comparison matches page
            // to key.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(imageViews.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view that was added, so it can be added again when the
            // user swipes back.
            container.removeView(imageViews.get(position));
        }

    }

    private VelocityTracker velocityTracker = null;

    /**
     * Speed threshold in pixels per second, because the velocity is computed over 1000 ms.
     */
    public static final int SNAP_VELOCITY = 600;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch(event.getActionMasked()){
                case MotionEvent.ACTION_DOWN:
                    // Reuses the tracker from an earlier gesture by clearing it instead of
                    // obtaining a new one.
                    if(velocityTracker == null){
                        velocityTracker = VelocityTracker.obtain();						//初始化速度追踪器
                    }else{
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);									//添加触屏事件到追踪器
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Covers a move that arrives without a down, such as after the tracker was
                    // released.
                    if(velocityTracker == null){
                        velocityTracker = VelocityTracker.obtain();						//初始化速度追踪器
                    }
                    velocityTracker.addMovement(event);

                    velocityTracker.computeCurrentVelocity(1000);						//计算手指滑动的速度
                    break;
                case MotionEvent.ACTION_UP:
                    if(velocityTracker != null){

                        velocityTracker.computeCurrentVelocity(1000);						//计算手指滑动的速度
                        //当前速度
                        int xVelocity = (int) velocityTracker.getXVelocity();

                        //释放资源
                        velocityTracker.recycle();
                        velocityTracker = null;


                        // Taken together, both bounds just mean a speed below -600, that is a fast
                        // leftward fling; on the last page -900 opens login while -300 does
                        // nothing.
                        if (xVelocity <= SNAP_VELOCITY && xVelocity < -SNAP_VELOCITY && currentPosition == datas.size() - 1) {

                            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                            finish();

                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the ViewPager so normal paging still works.
            return false;
        }
    };


}

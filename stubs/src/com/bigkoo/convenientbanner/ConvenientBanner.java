// Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner), which no registry serves here.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager whose pages are made by {@link Holder}s (one per item), a row of page dots at the bottom
 * and, once {@link #startTurning} is called, a turn to the next page (the last turning back to the first) at each
 * interval; a touch holds the turning until it is lifted.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mPointViews = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private int[] mPageIndicatorId;

    private long mAutoTurningTime;
    private boolean mTurning;
    private boolean mCanTurn;

    private final Runnable mAdSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (mTurning && mDatas.size() > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % mDatas.size();
                // Past the last page, this jumps straight back to the first page without a scroll
                // animation. The library by default loops, so its turn back to the first page
                // scrolls forward like any other turn.
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(mAdSwitchTask, mAutoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /** The items to show, each on a page made by a holder from this creator. */
    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, mDatas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mPageIndicatorId != null) {
            setPageIndicator(mPageIndicatorId);
        }
        return this;
    }

    /** Shows a dot per page: the first drawable for the other pages, the second for the current one. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mPageIndicatorId = pageIndicatorId;
        mIndicatorContainer.removeAllViews();
        mPointViews.clear();
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(padding, 0, padding, 0);
            mPointViews.add(pointView);
            mIndicatorContainer.addView(pointView);
        }
        updateIndicator(mViewPager.getCurrentItem());
        return this;
    }

    private void updateIndicator(int current) {
        if (mPageIndicatorId == null) {
            return;
        }
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == current ? mPageIndicatorId[1] : mPageIndicatorId[0]);
        }
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    /** Turns to the next page every {@code autoTurningTime} milliseconds. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        if (mTurning) {
            removeCallbacks(mAdSwitchTask);
        }
        mCanTurn = true;
        mAutoTurningTime = autoTurningTime;
        mTurning = true;
        postDelayed(mAdSwitchTask, autoTurningTime);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (mCanTurn) {
                startTurning(mAutoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (mCanTurn) {
                mTurning = false;
                removeCallbacks(mAdSwitchTask);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

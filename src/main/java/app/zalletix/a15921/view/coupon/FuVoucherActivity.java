/*
 * Shows two pages of coupons, current and history, in a ViewPager under one shared header that
 * slides up as the lists scroll. The pager adapter gets this activity as the scroll listener for
 * both page fragments. The pages report list and header scroll through onScroll and
 * onHeaderScroll, and the activity moves the header up, limited to a fixed offset, either by
 * translation or, below API 11, by a posted re-layout. Selecting a page swaps the tab images and
 * radio buttons and tells the new page where the header's visible bottom now sits. Returning from
 * another activity makes both pages reload their data.
 */
package app.zalletix.a15921.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.presenter.H5.WebPageLauncher;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.ScrollTabHolder;
import com.sylarix.module.common.LogUtils;

public class FuVoucherActivity extends RealBaseActivity implements View.OnClickListener, ScrollTabHolder {
    protected RadioGroup group;
    protected RadioButton btnNow;
    protected RadioButton btnHistory;
    protected ImageView tab;
    protected FragmentManager manager;
    /**
     * A value of 5 picks the max header dimensions in onScroll, onHeaderScroll and getScrollY; any
     * other value picks the common header dimensions.
     */
    private int couponType = 5;
    int count = 0;
    int type = -1;
    private TextView title;
    private RelativeLayout fuHeadViewRl;
    private View header;
    /**
     * Filled by getHeaderHeight; the two translation distances are stored negated, so each is the
     * lowest translationY the header may reach.
     */
    private int headerHeight;
    private int headerTranslationDis;
    private int commonHeaderTranslationDis;
    private int commonHeaderHeight;

    /**
     * Translation properties such as setTranslationY exist only from API 11, so older devices move
     * the header with layout() instead.
     */
    public static final boolean NEED_RELAYOUT = Integer.valueOf(android.os.Build.VERSION.SDK).intValue() < 11;
    private ViewPager viewPager;
    private ImageView tabTed;                // 滑块图像
    private ScrollTabPagerAdapter mAdapter;
    /**
     * 判断在pager变换时候是否要重新定位，当拖拽header时候，若tab停止在某个pager页上，换页后，  position位置会错误
     */
    private boolean reLocation = false;
    /**
     * Used only on the re-layout path, where it stands in for translationY when the selected
     * page's scroll is adjusted.
     */
    private int headerTop = 0;//活动头部所处的位置
    /**
     * 每个页面选项布局滚动距离
     */
    private int headerScrollSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_fu_voucher, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before any scroll callback, because the header limits read these fields.
        getHeaderHeight();
        TextView rightButton = (TextView) findViewById(R.id.tv_rightBtn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.ic_details);
        rightButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        fuHeadViewRl = (RelativeLayout) findViewById(R.id.rl_fu_head_view);
        findViewById(R.id.tv_fu_active_rule).setOnClickListener(this);
        // Must be set before setupPager, since setType passes this value to both pages.
        type = couponType;

        fuHeadViewRl.setVisibility(View.VISIBLE);
        title.setText("福利券");
        title.setTextSize(20);
        title.setOnClickListener(this);
        ImageButton ivBack = (ImageButton) findViewById(R.id.ibt_back);
        ivBack.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        setupPager();

        group = (RadioGroup) findViewById(R.id.vouchers_group);
        btnNow = (RadioButton) findViewById(R.id.vouchers_now_button);
        btnHistory = (RadioButton) findViewById(R.id.vouchers_history_button);
        btnNow.setOnClickListener(new PageTabClickListener(0));
        btnHistory.setOnClickListener(new PageTabClickListener(1));
        tab = (ImageView) findViewById(R.id.tab_select);
        tabTed = (ImageView) findViewById(R.id.tab_selected);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_rightBtn:
                new WebPageLauncher(this).openDefaultPage();
                break;
            case R.id.tv_fu_active_rule:
                showFuActivityRuleDialog();
                break;
        }
    }

    private void showFuActivityRuleDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The content is set only after show(), because the dialog builds its own layout when
        // first shown and would overwrite a view set earlier.
        dialog.getWindow().setContentView(R.layout.dialog_fu_active_rule);
        Window window = dialog.getWindow();
        window.findViewById(R.id.iv_fu_rule_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pages reload whatever the request or result code was.
        super.onActivityResult(requestCode, resultCode, data);
        ((VouchersListFragment) mAdapter.getItem(0)).onDataPrepare(true);
        ((VouchersListHisFragment) mAdapter.getItem(1)).onDataPrepare(true);
    }

    private void getHeaderHeight() {
        headerHeight = getResources().getDimensionPixelSize(R.dimen.max_header_height);
        // For example, a header_offset_dis of 150 px gives -150, so the header can slide at most
        // 150 px up.
        headerTranslationDis = -(getResources().getDimensionPixelSize(R.dimen.header_offset_dis));
        commonHeaderHeight = getResources().getDimensionPixelSize(R.dimen.common_max_header_height);
        commonHeaderTranslationDis = -(getResources().getDimensionPixelSize(R.dimen.common_header_offset_dis));

    }

    /**
     * 用于布局滑块
     */
    private void setupPager() {
        header = findViewById(R.id.header);
        mAdapter = new ScrollTabPagerAdapter(getSupportFragmentManager(), this);
        mAdapter.setTabHolderScrollingListener(this);

        // Keeps the adapter's cached pages alive offscreen, so switching tabs does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        setType();
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {

            //切换page后tab进行替换
            if(position==0){
                tab.setVisibility(View.VISIBLE);
                tabTed.setVisibility(View.INVISIBLE);
                btnNow.setChecked(true);
                btnHistory.setChecked(false);
            }else{
                tabTed.setVisibility(View.VISIBLE);
                tab.setVisibility(View.INVISIBLE);
                btnNow.setChecked(false);
                btnHistory.setChecked(true);
            }
            /*切换page时就行重新定位*/
            reLocation = true;
            // Takes the holder stored at index position in the adapter's holder collection.
            ScrollTabHolder currentHolder = mAdapter.getScrollTabHolders().valueAt(position);
            if (NEED_RELAYOUT) {
                currentHolder.adjustScroll(header.getHeight() + headerTop);
            } else {
                // Passes the header's visible bottom edge: a 300 px header translated by -120
                // gives 180.
                currentHolder.adjustScroll((int) (header.getHeight() + header.getTranslationY()));
            }
        }
    }

    @Override
    public void adjustScroll(int scrolledY) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the visible page moves the header; scroll events from the other page, such as those
        // caused by adjustScroll, are dropped.
        if (viewPager.getCurrentItem() == pagePosition) {
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
                return;
            } else {
                reLocation = false;
            }

            int mstranslationDis = 0;
            if (couponType == 5) {
                mstranslationDis = headerTranslationDis;
                LogUtils.debug(TAG, "---if----couponType-----" + couponType);
            } else {
                LogUtils.debug(TAG, "---else----couponType-----" + couponType);
                mstranslationDis = commonHeaderTranslationDis;
            }
            // Clamps to the limit: with a limit of -150, a list scrolled 200 px gives max(-200,
            // -150) = -150, while one scrolled 60 px gives -60.
            int scrollY = Math.max(-getScrollY(view), mstranslationDis);
            if (NEED_RELAYOUT) {
                headerTop = scrollY;
                // The runnable reads headerTop when it runs, so the latest stored position is the
                // one laid out.
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info("Main", "scorry1=" + headerTop);
                        header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                    }
                });
            } else {
                header.setTranslationY(Math.max(scrollY, mstranslationDis));
            }
        }
    }

    @Override
    public void onHeaderScroll(boolean isHeaderFixed, int headerScrollSize, int pagePosition) {
        if (viewPager.getCurrentItem() == pagePosition) {
            this.headerScrollSize = headerScrollSize;
            if (NEED_RELAYOUT) {
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info("Main", "scorry=" + -FuVoucherActivity.this.headerScrollSize);
                        header.layout(0, -FuVoucherActivity.this.headerScrollSize, header.getWidth(),
                                -FuVoucherActivity.this.headerScrollSize + header.getHeight());
                    }
                });
            } else {
                int mstranslationDis = 0;
                if (couponType == 5) {
                    mstranslationDis = headerTranslationDis;
                    LogUtils.debug(TAG, "---if-Math.---couponType-----" + couponType);
                } else {
                    LogUtils.debug(TAG, "---else-Math.---couponType-----" + couponType);
                    mstranslationDis = commonHeaderTranslationDis;
                }
                // For example, a header scroll of 80 with a limit of -150 gives a translation of
                // -80.
                header.setTranslationY(Math.max(-headerScrollSize, mstranslationDis));
            }
        }
    }

    /**
     * Estimates how many pixels the list has scrolled from its first visible child, and returns 0
     * when the list has no children. Row 0 adds headerScrollSize to -top, and row 1 gives -top
     * alone. Later rows add the header height plus the first visible child's height for each row
     * past the second, so they assume those rows are all the same height. For example, position 4
     * with top -30, header 400 and child 100 gives 30 + 400 + 200 = 630.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        if (couponType == 5) {
            headerHeight = this.headerHeight;
            LogUtils.debug(TAG, "---if--fir--couponType-----" + couponType);
        } else {
            headerHeight = commonHeaderHeight;
            LogUtils.debug(TAG, "---else--fir--couponType-----" + couponType);
        }
        if (firstVisiblePosition == 0) {
            return -top + headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            return -top;
        }

        return -top + headerHeight + c.getHeight() * (firstVisiblePosition - 2);
    }

    /**
     * tab选项切换监听
     */
    class PageTabClickListener implements View.OnClickListener {
        /**
         * The page this tab opens; 0 is the current list and 1 the history list.
         */
        int pageIndex = 0;

        public PageTabClickListener(int index) {
            pageIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Only the pager is changed here; onPageSelected then updates the radio buttons and
            // tab images.
            viewPager.setCurrentItem(pageIndex);
        }
    }

    /**
     * The casts expect page 0 to be a VouchersListFragment and page 1 a VouchersListHisFragment;
     * both get couponType and type before first display.
     */
    private void setType(){
        ((VouchersListFragment)mAdapter.getItem(0)).setPage(couponType,type);
        ((VouchersListHisFragment)mAdapter.getItem(1)).setPage(couponType,type);
    }
}

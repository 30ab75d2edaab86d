/*
 * Shows the user's coupons of one type in a two-page ViewPager: current coupons on page 0 and
 * history on page 1, each backed by a list fragment under a shared header. The starting type comes
 * from the "CouponType" intent extra and can be changed through a popup opened from the title.
 * Each change is pushed into both fragments via setType, broadcast as ACTION_REFRESH_VOUCHERS, and
 * followed by startLoading. The fragments report list and header scrolling back through the
 * ScrollTabHolder callbacks, and the activity moves the shared header from those reports. Type 5
 * shows an extra header block and uses the larger header dimensions; it also shows an intro dialog
 * until the user confirms it, and that confirmation is remembered in preferences.
 */
package app.zalletix.a15921.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.presenter.H5.WebPageLauncher;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.ScrollTabHolder;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

public class VouchersActivity extends RealBaseActivity implements OnClickListener, ScrollTabHolder {

    /**
     * Below API 11 View.setTranslationY does not exist, so on those versions the header is moved
     * by calling layout() with a new top instead. Build.VERSION.SDK is a string, so it is parsed
     * here.
     */
    public static final boolean NEED_RELAYOUT = Integer.valueOf(Build.VERSION.SDK) < 11;

    protected RadioButton btnNow;

    protected RadioButton btnHistory;
    protected RadioGroup group;
    protected FragmentManager manager;
    protected ImageView tab;
    private ImageView tabTed;
    private ViewPager viewPager;
    private TextView title;
    private View header;
    /**
     * Replaced in initView by the intent extra, which falls back to 0 ("all"). Every header-size
     * choice below branches on whether this is 5.
     */
    private int couponType = -2;
    private RelativeLayout fuHeadViewRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_vouchersnew, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        getHeaderHeight();
        ImageView more = (ImageView) findViewById(R.id.iv_share);
        more.setImageResource(R.drawable.ic_details);
        more.setContentDescription("详情");
        more.setOnClickListener(this);
        more.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.tv_title);

        fuHeadViewRl = (RelativeLayout) findViewById(R.id.rl_fu_head_view);
        findViewById(R.id.tv_fu_active_rule).setOnClickListener(this);
        // Known values: 0 all, 1 cash vouchers, 3 discount coupons, 4 gift coupons, 5 welfare
        // coupons. Any other value leaves the title text and header block as the layout defines
        // them.
        couponType = getIntent().getIntExtra("CouponType", 0);
        // type keeps the launch-time coupon type and is not reassigned later, so setType always
        // passes the original type alongside the current couponType.
        type = couponType;
        LogUtils.d(TAG, "------------------setVisiao=-----------------" + type);
        // 优惠券是couponType=3 代金券是couponType=1，礼品券是couponType=4
        switch (couponType) {
            case 0:
                title.setText("全部");
                fuHeadViewRl.setVisibility(View.GONE);
                break;
            case 1:
                title.setText("代金券");
                fuHeadViewRl.setVisibility(View.GONE);
                break;
            case 3:
                title.setText("优惠券");
                fuHeadViewRl.setVisibility(View.GONE);
                break;
            case 4:
                title.setText("礼品券");
                fuHeadViewRl.setVisibility(View.GONE);
                break;
            case 5:
                title.setText("福利券");
                fuHeadViewRl.setVisibility(View.VISIBLE);
                // The flag stays false until the OK button in showFuVouchersOverViewDialog stores
                // true. The intro therefore reappears on every entry to type 5 until the user
                // confirms it.
                boolean isFirstShowFuOverView = PreferenceUtils.getBoolean(this, "isFirstShowFuOverView");
                LogUtils.i(TAG, "isFirstShowFuOverView" + isFirstShowFuOverView);
                if (!StringUtils2.isEmpty("" + isFirstShowFuOverView)) {
                    if (!isFirstShowFuOverView) {
                        showFuVouchersOverViewDialog();
                    }
                }
                break;
            default:
                break;
        }
        // Starts with the title arrow pointing down; it flips up while the type popup is open and
        // back down when the popup is dismissed.
        isShowVoucherTypeDialog(false);
        title.setTextSize(20);
        title.setOnClickListener(this);
        ImageButton ibtnback = (ImageButton) findViewById(R.id.ibt_back);
        ibtnback.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // setupPager creates mAdapter, and setType reaches the fragments through it. The adapter
        // must exist before any type change or result callback uses it.
        setupPager();

        this.group = (RadioGroup) this.findViewById(R.id.vouchers_group);
        this.btnNow = (RadioButton) this.findViewById(R.id.vouchers_now_button);
        // Page 0 is shown first, so its tab text starts in the highlight colour.
        this.btnNow.setTextColor(getResources().getColor(R.color.main_color));
        this.btnHistory = (RadioButton) this.findViewById(R.id.vouchers_history_button);
        this.btnNow.setOnClickListener(new TabClickListener(0));
        this.btnHistory.setOnClickListener(new TabClickListener(1));

        this.tab = (ImageView) this.findViewById(R.id.tab_select);
        this.tabTed = (ImageView) this.findViewById(R.id.tab_selected);
    }


    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                isShowVoucherTypeDialog(true);
                initVouchersTypePopWin();
                break;
            case R.id.iv_share:
                // The details icon in the title bar opens WebPageLauncher's default page rather
                // than anything specific to coupons.
                new WebPageLauncher(this).openDefaultPage();
                break;
            case R.id.tv_fu_active_rule:
                showFuActivityRuleDialog();
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * 选择优惠券类型弹出框时切换标题箭头
     */
    public void isShowVoucherTypeDialog(boolean isDown) {
        if (isDown) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 福利券活动规则
     */
    private void showFuActivityRuleDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The custom layout is installed after show(), because the dialog sets up its own content
        // when it is first shown and would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_fu_active_rule);
        window.findViewById(R.id.iv_fu_rule_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request or result code, any activity returning here makes both pages reload
        // their data.
        super.onActivityResult(requestCode, resultCode, data);
        ((VouchersListFragment) mAdapter.getItem(0)).onDataPrepare(true);
        ((VouchersListHisFragment) mAdapter.getItem(1)).onDataPrepare(true);
    }

    /**
     * 优惠券类型筛选弹出框
     */
    private void initVouchersTypePopWin() {
        // Builds a new full-screen popup each time the title is tapped. The currently active type
        // is pre-highlighted, and each row applies its type to the title, both fragments, a
        // broadcast and the welfare header block.
        View view = LayoutInflater.from(this).inflate(R.layout.item_vouchers_type_list, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Anchored below the title with a 12dp gap, converted to pixels for this screen.
        popupWindow.showAsDropDown(title, 0, DensityUtils.dpToPx(this, 12f));

        // Any kind of dismissal, including a row tap, outside touch or back key, resets the title
        // arrow to its down state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowVoucherTypeDialog(false);
            }
        });

        LinearLayout layoutAll = (LinearLayout) view.findViewById(R.id.ll_all_vouchers);
        LinearLayout layoutDai = (LinearLayout) view.findViewById(R.id.ll_dai_vouchers);
        LinearLayout layoutYou = (LinearLayout) view.findViewById(R.id.ll_you_vouchers);
        LinearLayout layoutLi = (LinearLayout) view.findViewById(R.id.ll_li_vouchers);
        LinearLayout layoutFu = (LinearLayout) view.findViewById(R.id.ll_fu_vouchers);

        final TextView allTypeText = (TextView) view.findViewById(R.id.tv_all_vouchers_type);
        final TextView daiTypeText = (TextView) view.findViewById(R.id.tv_dai_vouchers_type);
        final TextView youTypeText = (TextView) view.findViewById(R.id.tv_you_vouchers_type);
        final TextView liTypeText = (TextView) view.findViewById(R.id.tv_li_vouchers_type);
        final TextView fuTypeText = (TextView) view.findViewById(R.id.tv_fu_vouchers_type);

        //设置已选择类型
        switch (couponType) {
            case 0:
                allTypeText.setSelected(true);
                break;
            case 1:
                daiTypeText.setSelected(true);
                break;
            case 3:
                youTypeText.setSelected(true);
                break;
            case 4:
                liTypeText.setSelected(true);
                break;
            case 5:
                fuTypeText.setSelected(true);
                break;
            default:
                break;
        }

        // The full-size container acts as the backdrop, so tapping empty space closes the popup
        // without changing the type.
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_popwin_layout);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // A single Intent is shared by every row; putExtra overwrites the same keys each time, so
        // each broadcast carries only the latest couponType together with indexPage 1 and fromType
        // 1.
        final Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_VOUCHERS");
        layoutAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allTypeText.setSelected(true);
                daiTypeText.setSelected(false);
                youTypeText.setSelected(false);
                liTypeText.setSelected(false);
                fuTypeText.setSelected(false);
                title.setText("全部");
                popupWindow.dismiss();
                couponType = 0;
                // setType must run after couponType is updated, because it reads the field to
                // reconfigure both fragments.
                setType();
                intent.putExtra("CouponType", couponType);
                intent.putExtra("indexPage", 1);
                intent.putExtra("fromType", 1);
                sendBroadcast(intent);
                fuHeadViewRl.setVisibility(View.GONE);
                startLoading();
            }
        });

        layoutDai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                daiTypeText.setSelected(true);
                youTypeText.setSelected(false);
                liTypeText.setSelected(false);
                fuTypeText.setSelected(false);
                title.setText("代金券");
                popupWindow.dismiss();
                couponType = 1;
                setType();
                intent.putExtra("CouponType", couponType);
                intent.putExtra("indexPage", 1);
                intent.putExtra("fromType", 1);
                sendBroadcast(intent);
                fuHeadViewRl.setVisibility(View.GONE);
                startLoading();
            }
        });

        layoutYou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                daiTypeText.setSelected(false);
                youTypeText.setSelected(true);
                liTypeText.setSelected(false);
                fuTypeText.setSelected(false);
                title.setText("优惠券");
                popupWindow.dismiss();
                couponType = 3;
                setType();
                intent.putExtra("CouponType", couponType);
                intent.putExtra("indexPage", 1);
                intent.putExtra("fromType", 1);
                sendBroadcast(intent);
                fuHeadViewRl.setVisibility(View.GONE);
                startLoading();
            }
        });

        layoutLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                daiTypeText.setSelected(false);
                youTypeText.setSelected(false);
                liTypeText.setSelected(true);
                fuTypeText.setSelected(false);
                title.setText("礼品券");
                popupWindow.dismiss();
                couponType = 4;
                setType();
                intent.putExtra("CouponType", couponType);
                intent.putExtra("indexPage", 1);
                intent.putExtra("fromType", 1);
                sendBroadcast(intent);
                fuHeadViewRl.setVisibility(View.GONE);
                startLoading();
            }
        });
        layoutFu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                daiTypeText.setSelected(false);
                youTypeText.setSelected(false);
                liTypeText.setSelected(false);
                fuTypeText.setSelected(true);
                title.setText("福利券");
                popupWindow.dismiss();
                couponType = 5;
                setType();
                intent.putExtra("CouponType", couponType);
                intent.putExtra("indexPage", 1);
                intent.putExtra("fromType", 1);
                sendBroadcast(intent);


                // Same first-time check as in initView, so switching to welfare coupons from the
                // popup also shows the intro until it is confirmed.
                boolean isFirstShowFuOverView = PreferenceUtils.getBoolean(VouchersActivity.this, "isFirstShowFuOverView");
                if (!StringUtils2.isEmpty("" + isFirstShowFuOverView)) {
                    if (!isFirstShowFuOverView) {
                        showFuVouchersOverViewDialog();
                    }
                }


                // Only the welfare type shows this block; every other row hides it.
                fuHeadViewRl.setVisibility(View.VISIBLE);
                startLoading();
            }
        });
    }

    /**
     * 福利券概述Dialog
     */
    public void showFuVouchersOverViewDialog() {
        // Fills the whole screen; its OK button is the only place the "isFirstShowFuOverView" flag
        // is set to true.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_fu_over_view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.findViewById(R.id.iv_fu_over_view_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putBoolean(VouchersActivity.this, "isFirstShowFuOverView", true);
                dialog.dismiss();
            }
        });
    }

    private ScrollTabPagerAdapter mAdapter;

    private int headerHeight, headerTranslationDis, commonHeaderHeight, commonHeaderTranslationDis;

    /**
     * Loads pixel sizes for both header variants: the larger pair for type 5 and the common pair
     * for the rest. The offsets are negated so they act as the lowest allowed translation, meaning
     * the furthest the header may move up.
     */
    private void getHeaderHeight() {
        headerHeight = getResources().getDimensionPixelSize(R.dimen.max_header_height);
        headerTranslationDis = -getResources().getDimensionPixelSize(R.dimen.header_offset_dis);
        commonHeaderHeight = getResources().getDimensionPixelSize(R.dimen.common_max_header_height);
        commonHeaderTranslationDis = -getResources().getDimensionPixelSize(R.dimen.common_header_offset_dis);
    }

    /**
     * Last header top computed by onScroll on pre-11 devices; onPageSelected adds it to the header
     * height to find the header's visible bottom.
     */
    private int headerTop = 0;
    /**
     * Latest header scroll amount reported by the current page; getScrollY adds it when the list
     * is at its first row.
     */
    private int headerScrollSize = 0;

    private void setupPager() {
        header = findViewById(R.id.header);
        mAdapter = new ScrollTabPagerAdapter(getSupportFragmentManager(), this);
        mAdapter.setTabHolderScrollingListener(this);
        // Keeps as many neighbouring pages alive as the adapter reports it caches.
        viewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        setType();

    }

    /**
     * Left empty; the activity implements ScrollTabHolder only to receive the fragments' scroll
     * callbacks.
     */
    @Override
    public void adjustScroll(int scrollHeight) {

    }

    /**
     * Set on every page switch. The next onScroll from the new page is then ignored if
     * headerScrollSize is 0, so the jump caused by adjustScroll does not move the header.
     */
    private boolean reLocation = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Callbacks from the off-screen page are ignored, so only the visible list drives the
        // header.
        if (viewPager.getCurrentItem() == pagePosition) {
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
            } else {
                reLocation = false;
                int maxHeader = 0;
                if (couponType == 5) {
                    maxHeader = headerTranslationDis;
                    LogUtils.d(TAG, "---if----couponType-----" + couponType);
                } else {
                    LogUtils.d(TAG, "---else----couponType-----" + couponType);
                    maxHeader = commonHeaderTranslationDis;
                }
                int scrollY = getScrollY(view);
                // The header follows the list up, but only until it reaches maxHeader. For
                // example, with scrollY 520 and maxHeader -200, max(-520, -200) gives -200, so the
                // header rises at most 200px.
                int tanslateY = Math.max(-scrollY, maxHeader);
                if (NEED_RELAYOUT) {
                    headerTop = tanslateY;
                    // Layout is deferred to the view's message queue; the runnable reads headerTop
                    // when it runs, so it uses the latest value.
                    header.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("Main", "scorry1=" + headerTop);
                            header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                        }
                    });
                } else {
                    header.setTranslationY(Math.max(tanslateY, maxHeader));
                }
            }
        }
    }

    @Override
    public void onHeaderScroll(boolean scrollUp, int headerScrollSize, int pagePosition) {
        if (viewPager.getCurrentItem() == pagePosition) {
            this.headerScrollSize = headerScrollSize;
            if (NEED_RELAYOUT) {
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("Main", "scorry=" + -VouchersActivity.this.headerScrollSize);
                        header.layout(0, -VouchersActivity.this.headerScrollSize, header.getWidth(),
                                -VouchersActivity.this.headerScrollSize + header.getHeight());
                    }
                });
            } else {
                int maxHeader = 0;
                if (couponType == 5) {
                    LogUtils.d(TAG, "---if-Math.---couponType-----" + couponType);
                    maxHeader = headerTranslationDis;
                } else {
                    LogUtils.d(TAG, "---else-Math.---couponType-----" + couponType);
                    maxHeader = commonHeaderTranslationDis;
                }
                header.setTranslationY(Math.max(-headerScrollSize, maxHeader));
            }
        }
    }

    /**
     * Estimates how far the list has scrolled in pixels from its first visible child. The result
     * is 0 when the list has no children. Row 0 counts the header scroll; row 1 counts only the
     * child's offset. For row 2 and beyond, one header height is added plus the first child's
     * height for each row past 1, which assumes rows of equal height. Example: row 4, top -20,
     * header 300, item 100 gives 20 + 300 + 100 × 2 = 520.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int top = c.getTop();
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int currentHeaderHeight = 0;
        if (couponType == 5) {
            currentHeaderHeight = headerHeight;
            LogUtils.d(TAG, "---if--fir--couponType-----" + couponType);
        } else {
            currentHeaderHeight = commonHeaderHeight;
            LogUtils.d(TAG, "---else--fir--couponType-----" + couponType);
        }
        int scrollY = 0;
        if (firstVisiblePosition == 0) {
            scrollY = -top + headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            scrollY = -top;
        } else {
            int headerHeight = currentHeaderHeight;
            int itemHeight = c.getHeight();
            int i = firstVisiblePosition - 2;
            scrollY = -top + headerHeight + itemHeight * i;
        }
        return scrollY;
    }

    int count = 0;
    int type = -1;

    /**
     * Passes the current couponType and the launch-time type to both the current-coupons fragment
     * and the history fragment, so both pages always filter by the same coupon type.
     */
    private void setType() {
        ((VouchersListFragment) mAdapter.getItem(0)).setPage(couponType, type);
        ((VouchersListHisFragment) mAdapter.getItem(1)).setPage(couponType, type);
    }

    /**
     * Keeps the radio buttons, tab indicator images and text colours in step with the visible
     * page. It also lines the newly shown list up with where the header currently sits.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @SuppressWarnings("unchecked")
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                tab.setVisibility(View.VISIBLE);
                tabTed.setVisibility(View.INVISIBLE);
                btnNow.setChecked(true);
                btnHistory.setChecked(false);
                btnNow.setTextColor(getResources().getColor(R.color.main_color));
                btnHistory.setTextColor(getResources().getColor(R.color.dark_text_color));
            } else {
                tabTed.setVisibility(View.VISIBLE);
                tab.setVisibility(View.INVISIBLE);
                btnNow.setChecked(false);
                btnHistory.setChecked(true);
                btnNow.setTextColor(getResources().getColor(R.color.dark_text_color));
                btnHistory.setTextColor(getResources().getColor(R.color.main_color));
            }

            // Arms the skip in onScroll for the scroll event caused by adjustScroll below.
            reLocation = true;
            // Looks up the holder stored at this page index in the adapter's collection.
            ScrollTabHolder currentHolder = (ScrollTabHolder) mAdapter.getScrollTabHolders().valueAt(position);
            if (NEED_RELAYOUT) {
                // Passes the header's visible bottom edge, which is its height plus its upward
                // offset. For example, a 400px header translated to -150 gives 250.
                currentHolder.adjustScroll(header.getHeight() + headerTop);
            } else {
                currentHolder.adjustScroll((int) (header.getHeight() + header.getTranslationY()));
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * Switches pages when a tab is tapped and sets the tab text colours at once. The page change
     * then triggers onPageSelected, which sets the same colours and checked states again.
     */
    class TabClickListener implements OnClickListener {
        int index = 0;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (this.index == 0) {
                btnNow.setTextColor(getResources().getColor(R.color.main_color));
                btnHistory.setTextColor(getResources().getColor(R.color.dark_text_color));
            } else {
                btnNow.setTextColor(getResources().getColor(R.color.dark_text_color));
                btnHistory.setTextColor(getResources().getColor(R.color.main_color));
            }
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page-time tracking under this label; onPause ends it with the same label so the
        // two calls pair up.
        StatService.onPageStart(this, "我的券列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的券列表");
    }
}

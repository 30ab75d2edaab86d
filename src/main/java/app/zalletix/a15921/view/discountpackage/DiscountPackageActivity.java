/*
 * Shows one or more discount packages as swipeable pages, each a DiscountPackageFragment, above a
 * shared bottom bar with quantity control, totals, buy button and share icon. initView binds
 * views, creates the presenter, reads the intent extras and wires listeners. initData then either
 * asks the presenter for the package list of an item, which returns through showTitleData and
 * builds tabs, or builds a single page straight from a package id. The discountBottomBean field
 * holds the bar state of the visible page and is shared by the quantity listener, the buy click,
 * share and goOrderCheck. A buy tap goes to presenter.submitBuyPackageItem, whose reply arrives in
 * goOrderCheck and opens a web page with the order query string.
 */
package app.zalletix.a15921.view.discountpackage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.a15921.model.javabean.discountpackage.DiscountPackageTitleBean;
import app.zalletix.a15921.model.javabean.discountpackage.PackageItemInfoBean;
import app.zalletix.a15921.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.EditNumEditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the presenter's view: the presenter reports back through toast, showTitleData,
 * showEmptyView and goOrderCheck, and reaches the activity through getAppContext.
 */
public class DiscountPackageActivity extends RealBaseActivity implements DiscountPackageContract.ActivityView {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    PagerSlidingTabStrip mTabLayout;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @Bind(R.id.buy_btn)
    TextView mBuyBtn;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.right_icon_iv)
    ImageView mRightBtn;
    @Bind(R.id.discount_package_content_ll)
    LinearLayout contentLl;
    @Bind(R.id.discount_package_empty_view)
    View emptyView;
    @Bind(R.id.empty_view_text_tv)
    TextView emptyTv;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView rightCtv;
    @Bind(R.id.goods_num_eet)
    EditNumEditText editNumEditText;
    @Bind(R.id.discount_bottom_ll)
    LinearLayout bottomLl;

    /**
     * Created in initView; the null checks before each call keep calls from running while it is
     * unset.
     */
    private DiscountPackageContract.Presenter mPresenter;
    /**
     * Read by position alongside mFragmentList in MyPagerAdapter, so entry i is the tab title of
     * fragment i and both lists must grow together.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<DiscountPackageFragment> mFragmentList = new ArrayList<>();
    /**
     * A non-empty itemId selects multi-package mode in initData; mPackageId is used only when
     * itemId is empty.
     */
    private String mItemId;
    private String mPackageId;
    /**
     * Bar state of the page currently shown; null until setDiscountBottomBean first accepts a
     * bean, and every listener that reads it returns early while it is null.
     */
    private DiscountBottomBean discountBottomBean;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's three-argument overload takes the layout; lint is suppressed because
        // onCreate(Bundle) of the superclass is not called directly here.
        super.onCreate(savedInstanceState, R.layout.activity_discount_package, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        mPresenter = new DiscountPackagePresenter(this);

        Intent intent = getIntent();
        mItemId = intent.getStringExtra("itemId");
        mPackageId = intent.getStringExtra("packageId");
        rightCtv.setVisibility(View.GONE);


        // Keeps up to three pages on each side of the current one alive, so pages that have
        // already loaded are not rebuilt while swiping among a few tabs.
        mViewPager.setOffscreenPageLimit(3);
        initToolbar();

        bindEvent();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages pulls that page's bean so the bar shows its totals; position
                // equals the current item here, so setDiscountBottomBean accepts it.
                DiscountBottomBean discountBottomBean = mFragmentList.get(position).getDiscountBottomBean();
                setDiscountBottomBean(position, discountBottomBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each change writes the new count into the shared bean and asks the visible fragment to
        // loadData again, so the page reloads with the new quantity.
        editNumEditText.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText et, int currentNum) {
                if (discountBottomBean == null) {
                    return;
                }
                discountBottomBean.setCurrentNum(currentNum);
                mFragmentList.get(mViewPager.getCurrentItem()).loadData();
            }

            @Override
            public void onIncreaseNumClick(EditText et, int currentNum) {
                if (discountBottomBean == null) {
                    return;
                }
                discountBottomBean.setCurrentNum(currentNum);
                mFragmentList.get(mViewPager.getCurrentItem()).loadData();
            }

            @Override
            public void onDisInCrease(boolean disIncrease) {
                if (discountBottomBean == null) {
                    return;
                }
                discountBottomBean.setDisIncrease(disIncrease);
                // When increasing is blocked, the tip tells the user whether a SKU is still
                // unselected or stock ran short; only the stock case redraws the bar from the
                // bean.
                if (discountBottomBean.hasNoSelectedSku()) {
                    NoNetworkTip.show(DiscountPackageActivity.this, "请选择商品属性~");
                } else if (discountBottomBean.hasItemLack()) {
                    NoNetworkTip.show(DiscountPackageActivity.this, "部分商品库存不足~");
                    setDiscountBottomBean(mViewPager.getCurrentItem(), discountBottomBean);
                }
            }

            @Override
            public void onDisReduce(boolean disReduce) {
                if (discountBottomBean == null) {
                    return;
                }
                discountBottomBean.setDisReduce(disReduce);
            }
        });
    }

    private void bindEvent() {
        // throttleFirst passes the first tap in each one-second window and drops the rest, so
        // rapid taps send one submission.
        RxView.clicks(mBuyBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (discountBottomBean == null) {
                            return;
                        }
                        // Without a selected SKU only a tip is shown; the purchase also needs a
                        // non-empty SKU list and a package, otherwise the tap does nothing.
                        if (discountBottomBean.hasNoSelectedSku()) {
                            NoNetworkTip.show(DiscountPackageActivity.this, "请选择商品属性~");
                        } else {
                            List<PackageItemSkuBean> skuBeen = discountBottomBean.getSkuBeen();
                            if (skuBeen != null && skuBeen.size() != 0 && discountBottomBean.getDiscountPackageBean() != null) {
                                PackageItemInfoBean packageItemInfoBean = new PackageItemInfoBean();
                                packageItemInfoBean.setItemInfo(skuBeen);
                                if (mPresenter != null) {

                                    // Quantity is sent as a string, and the SKU list is wrapped in
                                    // PackageItemInfoBean and serialised by fastjson with pretty
                                    // formatting turned on by the true flag.
                                    mPresenter.submitBuyPackageItem(discountBottomBean.getDiscountPackageBean().getPackageId(),
                                            String.valueOf(discountBottomBean.getCurrentNum()),
                                            JSON.toJSONString(packageItemInfoBean, true));

                                }
                            }
                        }

                    }
                });
        // Wrap-content height lets the share drawable set the icon's height instead of the
        // layout's fixed value.
        mRightBtn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRightBtn.setImageResource(R.drawable.ic_share);

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    /**
     * One fragment per package, built with its list index, so fragment i sits at pager position i,
     * which is the position setDiscountBottomBean compares against.
     */
    private void initTabs(DiscountPackageTitleBean titleBean) {
        int size = titleBean.getPackageList().size();
        for (int i = 0; i < size; i++) {
            DiscountPackageTitleBean.DiscountPackageTitle discountPackageTitle = titleBean.getPackageList().get(i);

            mFragmentList.add(DiscountPackageFragment.newInstance(i, discountPackageTitle.getPackageId()));
            mTitleList.add(discountPackageTitle.getPackageName());
        }

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Tabs stretch to fill the strip only for four or fewer packages; for example three
        // packages expand and six do not.
        mTabLayout.setShouldExpand(mFragmentList.size() <= 4);
        mTabLayout.setTabSum(4);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Single-package mode from the packageId extra: the tab strip is hidden and the one page gets
     * an empty title, though the strip is still bound to the pager.
     */
    private void initOneTab() {
        mTabLayout.setVisibility(View.GONE);
        mFragmentList.add(DiscountPackageFragment.newInstance(0, mPackageId));
        mTitleList.add("");
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbarTitleTv.setVisibility(View.VISIBLE);
        mToolbarTitleTv.setText("优惠套餐");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });

        mRightBtn.setVisibility(View.VISIBLE);
    }


    @Override
    public void initData() {
        super.initData();
        if (mPresenter != null) {
            if (!StringUtils2.isEmpty(mItemId)) {
                // The customer id is turned into a string by concatenating it with an empty
                // string; the reply comes back through showTitleData or showEmptyView.
                mPresenter.getItemPackageList(AppSession.CustomerSession.getCustomerId() + "", AppSession.CustomerSession.getStoreId(), mItemId);
            } else {
                initOneTab();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        NoNetworkTip.show(this, msg);
    }

    @Override
    public void showTitleData(DiscountPackageTitleBean titleBean) {
        LogUtils.error(titleBean.toString());
        // An empty package list replaces the content with the empty view and skips tab setup
        // entirely.
        if (CollectionUtils.isEmpty(titleBean.getPackageList())) {
            contentLl.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无数据");
            return;
        } else {
            contentLl.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A single package needs no tabs, so the strip is shown only for two or more.
            if (titleBean.getPackageList().size() <= 1) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        }
        initTabs(titleBean);
    }

    @Override
    public void showEmptyView(String code, String msg) {
        // Codes 001 to 005 swap the content for the empty view showing the server message; any
        // other code only raises a toast, and 007 also redraws the bar from the current bean.
        if ("001".equals(code) || "002".equals(code) || "003".equals(code) || "004".equals(code) || "005".equals(code)) {
            contentLl.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            StringUtils2.setText(emptyTv, msg);
        } else {
            toast(msg);
            if ("007".equals(code)) {
                discountBottomBean.hasItemLack();
                setDiscountBottomBean(mViewPager.getCurrentItem(), discountBottomBean);
            }
        }

    }

    /**
     * For a lone page an empty result hides the whole content; with several pages only the bottom
     * bar is hidden so the tabs stay usable. A non-empty result restores content, bar and tab
     * visibility.
     */
    public void setEmptyNotify(boolean isEmpty, String msg) {
        if (isEmpty) {
            if (mFragmentList.size() == 1) {
                contentLl.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                StringUtils2.setText(emptyTv, msg);
            } else {
                bottomLl.setVisibility(View.GONE);
            }
        } else {
            contentLl.setVisibility(View.VISIBLE);
            if (mFragmentList.size() == 1) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            bottomLl.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A true argument shows the share icon; setDiscountBottomBean passes whether its bean carries
     * a package.
     */
    public void setShare(boolean isEmpty) {
        mRightBtn.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Beans from pages other than the visible one are ignored; for example, if page 2 reports
     * while page 0 is shown, nothing changes, and onPageSelected reads page 2's bean when it is
     * selected.
     */
    public void setDiscountBottomBean(int position, @NonNull DiscountBottomBean discountBottomBean) {
        boolean isCurrentItem = (position == mViewPager.getCurrentItem());
        if (!isCurrentItem) {
            return;
        }
        if (discountBottomBean.getDiscountPackageBean() != null) {
            mToolbarTitleTv.setText(discountBottomBean.getDiscountPackageBean().getPackageName());
        }
        // Only an accepted bean becomes the shared state read by the quantity listener, buy, share
        // and goOrderCheck.
        this.discountBottomBean = discountBottomBean;
        String total_string;
        String saves_string;
        if (discountBottomBean.getDiscountPackageBean() != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            total_string = "合计：¥" + discountBottomBean.getDiscountPackageBean().getTotalAmount();
            saves_string = "立省：¥" + discountBottomBean.getDiscountPackageBean().getSaveAmount();
        } else {
            // Without package data the bar shows zero totals and the quantity control is left as
            // it was.
            total_string = "合计：¥0.00";
            saves_string = "立省：¥0.00";
        }
        // The saving line is shown only when the amount parses above zero, so a save amount of
        // "0.00" hides it.
        if (discountBottomBean.getDiscountPackageBean() != null && NumberUtils.parseDouble(discountBottomBean.getDiscountPackageBean().getSaveAmount()) > 0.0) {
            mSaveAmountTv.setVisibility(View.VISIBLE);
        } else {
            mSaveAmountTv.setVisibility(View.GONE);
        }
        mTotalAmountTv.setText(SpanUtils.colorText(total_string, getResources().getColor(R.color.main_color), 3));
        mSaveAmountTv.setText(saves_string);

        setShare(discountBottomBean.getDiscountPackageBean() != null);

        if (discountBottomBean.getDiscountPackageBean() != null) {
            editNumEditText.setText(String.valueOf(discountBottomBean.getCurrentNum()));
            // The control's enabled styles are the inverse of the bean's disabled flags; the same
            // bean then supplies the allowed quantity range.
            editNumEditText.setReduceEnableStyle(!discountBottomBean.isDisReduce());
            editNumEditText.setIncreaseEnableStyle(discountBottomBean.isDisIncrease() ? false : true);
            editNumEditText.setMaxNum(discountBottomBean.getMaxNum());
            editNumEditText.setMinNum(discountBottomBean.getMinNum());
            LogUtils.debug("editNum", "setMaxNum:" + discountBottomBean.getMaxNum());
            LogUtils.debug("editNum", "setMinNum:" + discountBottomBean.getMinNum());
        }
    }

    public void share() {

        // Sharing needs the visible page's package and a non-empty title list; otherwise the tap
        // does nothing.
        if (discountBottomBean != null && discountBottomBean.getDiscountPackageBean() != null && !CollectionUtils.isEmpty(mTitleList)) {

            ShareParams shareParams = new ShareParams();
            shareParams.setTitle(discountBottomBean.getDiscountPackageBean().getPackageName());
            shareParams.setContent(AppSession.CustomerSession.getBusinessName());
            LogUtils.debug("widthThanScreen:"+ AppSession.CustomerSession.getBusinessName());
            shareParams.setImageDesc(AppSession.getShareImage());

            // The link carries the package's business id, the session store id and the package id
            // as query parameters, and ShareUrlBuilder builds the final URL from it.
            shareParams.setTargetUrl(ShareUrlBuilder.build(AppSession.getBaseUrl() + "/easyPromotionItemPackage" +
                    "?tmallShopId=" + discountBottomBean.getDiscountPackageBean().getBusinessId() +
                    "&storeId=" + AppSession.CustomerSession.getStoreId() +
                    "&promotionId=" + discountBottomBean.getDiscountPackageBean().getPackageId()));

            ShareManager.getInstance().share(this, shareParams, ShareHelper.createShareOptions(shareParams), null, null);
        }
    }

    /**
     * Success builds a query string from the shared bean; for example quantity 2, package P, store
     * S and one SKU gives
     * itemPackageNum=2&itemPackageId=P&storeId=S&itemPackageItems[0].itemId=…&itemPackageItems[0].skuId=…,
     * with one indexed pair per SKU.
     */
    @Override
    public void goOrderCheck(HttpResponse response) {
        if (response.isSuccess()) {
            StringBuilder builder = new StringBuilder();
            builder.append("itemPackageNum=").append(discountBottomBean.getCurrentNum())
                    .append("&itemPackageId=").append(discountBottomBean.getDiscountPackageBean().getPackageId())
                    .append("&storeId=").append(AppSession.CustomerSession.getStoreId());
            for (int i = 0; i < discountBottomBean.getSkuBeen().size(); i++) {
                builder.append("&itemPackageItems[" + i + "].itemId=").append(discountBottomBean.getSkuBeen().get(i).getItemId())
                        .append("&itemPackageItems[" + i + "].skuId=").append(discountBottomBean.getSkuBeen().get(i).getSkuId());
            }
            ActivityRouter.openWebPageForActivity(this, builder.toString());
        } else {
            // Code 004 makes the buy button unclickable, gives it a grey rounded background and
            // caps the quantity at 1 in both the bean and the control; every failure still shows
            // the server message.
            if ("004".equals(response.getCode())) {
                mBuyBtn.setClickable(false);
                ButtonStyler.getInstance().setRoundBackground(mBuyBtn, DensityUtils.dpToPx(this, 3.0F), Color.parseColor("#C9C9C9"));
                discountBottomBean.setMaxNum(1);
                editNumEditText.setMaxNum(discountBottomBean.getMaxNum());
            }
            toast(response.getMessage());
        }
    }

    /**
     * Pages come from mFragmentList and titles from mTitleList, both by position;
     * FragmentStatePagerAdapter may drop and restore page state as the user swipes.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // An empty fragment list yields zero pages.
            return CollectionUtils.isEmpty(mFragmentList) ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}

/*
 * Shows a template page as a title over swipeable tabs and lets the user share the tab on screen.
 * initView reads the template id and optional target tab id from the launching Intent, then wires
 * the adapter, tab strip and presenter. initData asks the presenter for the tab list, which comes
 * back through getDataSuccess or getDataError. Once data is loaded, bean and mPageIndex (kept
 * current by the page listener) build the share link in onViewClicked.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.custompage.TabListBean;
import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.model.modelWork.homepage.CustomPageModel;
import app.zalletix.a15921.presenter.homepage.CustomPagePresenter;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;

public class CustomPageActivity extends RealBaseActivity implements CustomPageContract.View {
    public static final String PAGE = "page";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.headlayout)
    View mHead;
    /**
     * Null until the first successful load; getDataError and the share click both check this.
     */
    TemplateTabListBean bean;
    private String mTemplateId;
    /**
     * Index of the selected tab, used to pick which tab's template id goes into the share URL.
     */
    private int mPageIndex;
    String linkValues;
    /**
     * The same value goes to the adapter in initView and to the presenter request in initData.
     */
    private int mPageType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_custom_page, 0);
    }

    private CustomPageContract.Presenter mPresenter;

    private CustomFragmentPagerAdapter pagerAdapter;

    @Override
    public void initData() {
        super.initData();
        // Relies on initView having run first, since mPresenter and mTemplateId are assigned
        // there.
        mPresenter.getTemplateTabData(AppSession.CustomerSession.getCustomerId(), mTemplateId, mPageType);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        mHead.setVisibility(View.GONE);
        Intent intent = getIntent();
        mTemplateId = intent.getStringExtra("templateId");
        linkValues = intent.getStringExtra("linkValues");
        // The adapter starts empty and is filled in getDataSuccess.
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setPageType(mPageType);
        // Replaces any presenter passed earlier through setPresenter.
        mPresenter = new CustomPagePresenter(this, new CustomPageModel());
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ivShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataSuccess(TemplateTabListBean data) {
        bean = data;
        stopLoading();
        tvTitle.setText(data.getTitle());
        // Keeps every page alive off screen: with 4 tabs the limit is 3, so swiping back never
        // rebuilds a fragment.
        viewpager.setOffscreenPageLimit(data.getTemplateTabList().size() - 1);
        pagerAdapter.setData(data.getTemplateTabList());
        // Tabs are hidden when one page or none is shown; with two or three tabs they share the
        // width equally, and with more they scroll.
        if(pagerAdapter.getCount() > 1) {
            slidingTabs.setVisibility(View.VISIBLE);
            if (data.getTemplateTabList().size() > 3) {
                slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        }
        else{
            slidingTabs.setVisibility(View.GONE);
        }
        // Jumps to the tab whose template id equals the linkValues extra. The loop does not stop
        // at a match, so with ids A, B, B and linkValues B the pager ends on index 2. Changing the
        // item also fires onPageSelected, which updates mPageIndex.
        if (!StringUtils2.isEmpty(linkValues)) {
            for (int i = 0; i < bean.getTemplateTabList().size(); i++) {
                if (bean.getTemplateTabList().get(i).getTemplateId().equals(linkValues)) {
                    viewpager.setCurrentItem(i);
                }
            }
        }
        for (int i = 0; i < pagerAdapter.getList().size(); i++) {
            // Tabs with a picture URL show an image instead of their text.
            if (!StringUtils2.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                final TabListBean tabBean = pagerAdapter.getList().get(i);
                final ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The width comes from picWidth in dp converted to pixels, while the height fills
                // the tab.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(this, NumberUtils.parseNumber(tabBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The image is loaded on every layout change, after the view has been
                        // given a size.
                        ImageLoader.getInstance().loadImage(tabBean.getTabPicUrl(), imageView);
                    }
                });
                slidingTabs.getTabAt(i).setCustomView(imageView);
            }
        }

    }

    @Override
    public void getDataError() {
        // The share button is hidden only if nothing has loaded yet, so a failed reload leaves an
        // earlier page shareable.
        if (bean == null){
            ivShare.setVisibility(View.GONE);
        }
        stopLoading();
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public void setPresenter(CustomPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                // nothing to share until the template data has loaded
                if (bean == null || bean.getTemplateTabList().size() == 0) {
                    break;
                }
                ShareParams sp = new ShareParams();
                sp.setTitle(bean.getShareTitle());
                sp.setContent(bean.getShareSubTitle());
                sp.setImageDesc(bean.getShareIconUrl());
                // The link combines session ids with the selected tab's template id and, as
                // parentTemplateId, the id this screen was opened with.
                String url = AppSession.getBaseUrl() + "/home?tmallShopId=" + AppSession.CustomerSession.getBusinessId()
                        + "&storeId=" + AppSession.CustomerSession.getStoreId()
                        + "&shareAgentId=" + AppSession.CustomerSession.getCustomerId()
                        + "&templateId=" + bean.getTemplateTabList().get(mPageIndex).getTemplateId()
                        + "&parentTemplateId=" + mTemplateId;
                sp.setTargetUrl(url);
                Log.e(TAG, "onViewClicked: " + url);
                Platform[] platforms = ShareHelper.getPlatforms(sp);
                ShareManager.getInstance().share(this, sp, platforms, null, null);
                break;
        }
    }
}

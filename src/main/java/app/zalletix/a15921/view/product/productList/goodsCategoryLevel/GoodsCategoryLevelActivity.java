/*
 * Shows a goods category page as a row of tabs over a ViewPager, with one product-list fragment
 * per tab. initOther reads up to three category level ids from the launching Intent and picks the
 * deepest usable one as the category to request. initData sends that request, and its callback
 * fills two parallel lists of tab titles and category ids. It then puts an "all" tab in front,
 * builds one fragment per tab keyed by title, and wires the pager to the tab layout. The activity
 * also takes sticky cart events on the main thread to refresh the shopping cart view.
 */
package app.zalletix.a15921.view.product.productList.goodsCategoryLevel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.productList.GoodsTabLayout;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述  商品分类二级页
 */
public class GoodsCategoryLevelActivity extends RealBaseActivity {

    private static final String TAG = "GoodsCategoryLevelActivity";

    @Bind(R.id.ibt_back)
    ImageButton backIb;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.activity_goods_second_level_view_page)
    ViewPager goodsVp;

    @Bind(R.id.activity_goods_second_level_tab_rl)
    RelativeLayout goodsTabRl;

    @Bind(R.id.activity_goods_second_level_tab)
    GoodsTabLayout goodsTab;

    @Bind(R.id.padding_devide)
    View devideLine;

    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;

    /**
     * Accepted values of the COME_FROM extra. Each of the three currently leads to the same
     * AppUtils.getFlag() lookup.
     */
    public static final int ADVERTISEMENT = 12;
    public static final int GOODS_CATEGORY = 13;
    public static final int NOTIFY = 14;
    public static final String COME_FROM = "comeFrom";
    /**
     * -1 when the extra is missing. Any value other than the three constants leaves flag at false.
     */
    private int fromType;
    /**
     * Passed unchanged to every tab fragment created in initData.
     */
    private boolean flag;
    /**
     * Parallel to mTabCategoryLevelIdList, so index i of both lists describes the same tab. After
     * the response arrives, index 0 of each holds the "全部" tab with id "0".
     */
    private List<String> mTabTitleList = new ArrayList<>();
    private List<String> mTabCategoryLevelIdList = new ArrayList<>();
    /**
     * Fragments keyed by tab title. The adapter maps a page position to a title and then to a
     * fragment, and its page count is this map's size.
     */
    private Map<String, GoodsCategoryLevelFragment> mFragmentByLogisticsId;

    /**
     * Replaced by the Intent extras in initOther. For category types 2 and 3, the response
     * callback overwrites the first and second ids with server values.
     */
    private String firstLevelId = "";
    private String secondLevelId = "";
    private String threeLevelId = "";

    /**
     * Set only in initOther and used both as the request type and as the switch key in the
     * response callback.
     */
    private String categoryType;//1 一级，2 二级，3 三级
    private String categoryLevelId;

    /**
     * True when the tabs list the level below the requested category rather than its siblings.
     * This decides which id slot each tab's id fills.
     */
    private boolean isShowNextLevel = false;
    /**
     * Index into the final tab list, which includes the "all" tab at 0. That is why matches in the
     * response are stored as i + 1.
     */
    private int tagPosition = 0;//默认显示第几个Fragment


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_goods_category_level, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        LogUtils.debug(TAG, "-----------GoodsCategoryLevelActivity initView()---------");
        // Views are bound before anything touches them. Registering here pairs with the unregister
        // in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initOther();
    }

    private void initOther() {
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra(COME_FROM, -1);
            switch (fromType) {
                case ADVERTISEMENT:
                    flag = AppUtils.getFlag();
                    break;
                case GOODS_CATEGORY:
                    flag = AppUtils.getFlag();
                    break;
                case NOTIFY:
                    flag = AppUtils.getFlag();
                    break;
            }

            // Example: firstLevelId "5", secondLevelId "0", threeLevelId absent. The second-level
            // "0" is skipped, so categoryType becomes "1" and categoryLevelId "5".
            firstLevelId = intent.getStringExtra("firstLevelId");
            secondLevelId = intent.getStringExtra("secondLevelId");
            threeLevelId = intent.getStringExtra("threeLevelId");
            LogUtils.debug(TAG, "---firstLevelId = " + firstLevelId);
            LogUtils.debug(TAG, "---secondLevelId = " + secondLevelId);
            LogUtils.debug(TAG, "---threeLevelId = " + threeLevelId);

            // the deepest given, non-zero level decides which category is requested
            if (!StringUtils2.isEmpty(threeLevelId) && !"0".equals(threeLevelId)) {
                categoryType = "3";
                categoryLevelId = threeLevelId;
            } else if (!StringUtils2.isEmpty(secondLevelId) && !"0".equals(secondLevelId)) {
                categoryType = "2";
                categoryLevelId = secondLevelId;
            } else if (!StringUtils2.isEmpty(firstLevelId) && !"0".equals(firstLevelId)) {
                categoryType = "1";
                categoryLevelId = firstLevelId;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        HttpCallback httpCallback = new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse httpResponse) throws Exception {
                // Only the first entry of the first-level list is read in every branch below.
                GoodsClassBean goodsClassBean = JsonUtils.getGson().fromJson(httpResponse.getData(), GoodsClassBean.class);
                if (goodsClassBean != null) {
                    switch (categoryType) {
                        case "1":
                            // A positive total shows the tab row and makes one tab per
                            // second-level child. Otherwise the tab row and divider are hidden,
                            // and only the "all" tab is added later.
                            if (NumberUtils.toInt(goodsClassBean.getFirstLevelList().get(0).getTotal()) > 0) {
                                    goodsTabRl.setVisibility(View.VISIBLE);
                                    for (GoodsClassBean.SecondLevelList secondLevelList : goodsClassBean.getFirstLevelList().get(0).getSecondLevelList()) {
                                        // Set inside the loop, so an empty second-level list
                                        // leaves it false and tabs keep their second-level
                                        // meaning.
                                        isShowNextLevel = true;
                                        mTabTitleList.add(secondLevelList.getSecondLevelName());
                                        mTabCategoryLevelIdList.add(secondLevelList.getSecondLevelId());
                                    }
                            }else{
                                goodsTabRl.setVisibility(View.GONE);
                                devideLine.setVisibility(View.GONE);
                            }
                            String name = goodsClassBean.getFirstLevelList().get(0).getFirstLevelName();
                            StringUtils2.setText(titleTv, name);
                            break;
                        case "2":
                            goodsTabRl.setVisibility(View.VISIBLE);
                            // The server's first-level id replaces the Intent value. Every
                            // fragment later receives it as firstLevelId1.
                            firstLevelId = goodsClassBean.getFirstLevelList().get(0).getFirstLevelId();
                            // With isThirdLevel == 1, the tabs are the third levels under the
                            // first second-level entry, and tagPosition stays 0, which is the
                            // "all" tab. Otherwise the tabs are the sibling second levels and the
                            // requested one is preselected.
                            if (goodsClassBean.getFirstLevelList().get(0).getIsThirdLevel() == 1) {
                                StringUtils2.setText(titleTv, goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getSecondLevelName());
                                isShowNextLevel = true;
                                secondLevelId = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getSecondLevelId();
                                for (GoodsClassBean.ThirdLevelList thirdLevelList : goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getThirdLevelList()) {
                                    mTabTitleList.add(thirdLevelList.getThirdLevelName());
                                    mTabCategoryLevelIdList.add(thirdLevelList.getThirdLevelId());
                                }
                            } else {
                                StringUtils2.setText(titleTv, goodsClassBean.getFirstLevelList().get(0).getFirstLevelName());
                                for (int i = 0; i < goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().size(); i++) {
                                    GoodsClassBean.SecondLevelList secondLevelList = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(i);
                                    mTabTitleList.add(secondLevelList.getSecondLevelName());
                                    mTabCategoryLevelIdList.add(secondLevelList.getSecondLevelId());
                                    if (secondLevelId.equals(secondLevelList.getSecondLevelId())) {
                                        // Example: the requested second-level id matches list
                                        // index 2, so tagPosition is 3, because the "all" tab is
                                        // inserted at index 0 further down.
                                        tagPosition = i + 1;
                                    }
                                }
                            }
                            break;
                        case "3":
                            goodsTabRl.setVisibility(View.VISIBLE);
                            // For a third-level request, the parent ids come from the response and
                            // the tabs are the siblings under that parent.
                            firstLevelId = goodsClassBean.getFirstLevelList().get(0).getFirstLevelId();
                            secondLevelId = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getSecondLevelId();
                            StringUtils2.setText(titleTv, goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getSecondLevelName());
                            for (int i = 0; i < goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getThirdLevelList().size(); i++) {
                                GoodsClassBean.ThirdLevelList thirdLevelList = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getThirdLevelList().get(i);
                                mTabTitleList.add(thirdLevelList.getThirdLevelName());
                                mTabCategoryLevelIdList.add(thirdLevelList.getThirdLevelId());
                                // Same +1 offset as in the second-level case, so the matching
                                // third-level tab opens first.
                                if (threeLevelId.equals(thirdLevelList.getThirdLevelId())) {
                                    tagPosition = i + 1;
                                }
                            }
                            break;
                    }

                    // Inserted after the switch so every earlier index shifts by one, which keeps
                    // the i + 1 positions correct.
                    mTabTitleList.add(0, "全部");
                    mTabCategoryLevelIdList.add(0, "0");
                    // android.util.ArrayMap exists from API 19 (KitKat). Older devices use a
                    // HashMap sized to the tab count.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mFragmentByLogisticsId = new ArrayMap<>(mTabTitleList.size());
                    } else {
                        mFragmentByLogisticsId = new HashMap<>(mTabTitleList.size());
                    }
                    // Builds the three ids each fragment filters by. The tab's own id fills
                    // whichever slot the tabs vary over, so the "all" tab puts "0" there. Example:
                    // type "2" with third levels gives tab i (secondLevelId, tab id); the "all"
                    // tab gets (secondLevelId, "0").
                    for (int i = 0; i < mTabCategoryLevelIdList.size(); i++) {
                        // Slots the switch leaves alone keep "0". For example, type "1" without a
                        // next level sends second and third as "0".
                        String firstLevelId1 = "0", secondLevelId1 = "0", threeLevelId1 = "0";
                        firstLevelId1 = GoodsCategoryLevelActivity.this.firstLevelId;
                        switch (categoryType) {
                            case "1":
                                if (isShowNextLevel) {
                                    secondLevelId1 = mTabCategoryLevelIdList.get(i);
                                }
                                break;
                            case "2":
                                if (isShowNextLevel) {
                                    secondLevelId1 = secondLevelId;
                                    threeLevelId1 = mTabCategoryLevelIdList.get(i);
                                } else {
                                    secondLevelId1 = mTabCategoryLevelIdList.get(i);
                                }
                                break;
                            case "3":
                                secondLevelId1 = secondLevelId;
                                threeLevelId1 = mTabCategoryLevelIdList.get(i);
                                break;
                        }

                        // Each fragment also receives the tab count and the preselected position.
                        GoodsCategoryLevelFragment mFragment = GoodsCategoryLevelFragment.newInstance(flag, firstLevelId1, secondLevelId1
                                , threeLevelId1, mTabCategoryLevelIdList.size(), tagPosition);
                        mFragmentByLogisticsId.put(mTabTitleList.get(i), mFragment);
                    }
                    // The pager is built only after every fragment exists.
                    initViewPage();
                }
            }

            @Override
            public void onError(int i) {

            }
        };
        // Uses the type and id chosen in initOther plus the current customer id. The tabs are
        // filled only in the callback above.
        EasySupportApi.getInstance().getItemCategoryFilterList(AppSession.CustomerSession.getCustomerId(),
                categoryType, categoryLevelId, httpCallback);
    }

    private void initViewPage() {
        GoodsViewPageAdapter adapter = new GoodsViewPageAdapter(getSupportFragmentManager());
        goodsVp.setAdapter(adapter);
        // Keeps every other page alive. With only the "all" tab this passes 0, which ViewPager
        // raises to its minimum of 1.
        goodsVp.setOffscreenPageLimit(mTabTitleList.size() - 1);
        goodsTab.setViewPager(goodsVp);
        // Selected after the tab layout is linked, so the tab strip follows the preselected page.
        goodsVp.setCurrentItem(tagPosition);
    }

    private class GoodsViewPageAdapter extends FragmentPagerAdapter {

        public GoodsViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentByLogisticsId.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Looks up the fragment through the title at the same index.
            return mFragmentByLogisticsId.get(mTabTitleList.get(position));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ibt_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                // Logs the tab count on leaving. finishAnimation closes the activity.
                LogUtils.info(TAG, "allClick-fin->" + mTabTitleList.size());
                finishAnimation();
                break;
        }
    }

    /**
     * The parameter shadows the flag field and only toggles the cart view's visibility.
     */
    public void showShoppingCarView(boolean flag) {
        if (flag) {
            shoppingCarView.setVisibility(View.VISIBLE);
        } else {
            shoppingCarView.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so the last CartEvent posted before registration is delivered when register runs in
     * initView. Handlers run on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        if (event.getParams() != null) {
            // Reads eventType from the event's params as an Integer. Types 21 and 23 reload the
            // cart, and any other type is ignored.
            switch ((Integer) event.getParams().get("eventType")) {
                case 21:
                case 23:
                    // The view is checked before use, since the event can arrive whenever this
                    // subscriber is registered.
                    if (shoppingCarView != null)
                        shoppingCarView.getShopingCar(this);
                    break;
            }
        }
    }
}

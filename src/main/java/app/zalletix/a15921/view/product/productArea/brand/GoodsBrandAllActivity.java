/*
 * Shows the brands of one brand class as an A–Z sectioned list with pinned letter headers, a side
 * letter bar and pull-down refresh. initData, which also runs on pull-down, asks EasySupportApi
 * for the brand list. The callback clears the old data, filledData gives each brand an uppercase
 * sort letter or "#" and sorts the list, and initSectionMap groups the result into brandMap, which
 * the inner adapter renders as headers and rows. Touching a letter on the side bar finds that
 * letter's row through getSelectItemNum and scrolls there. Tapping a brand opens its brand zone
 * page.
 */
package app.zalletix.a15921.view.product.productArea.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15921.model.javabean.productList.GroupBrandBean;
import app.zalletix.a15921.utils.PinyinComparator;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.androidframe.customView.alphabeticalList.AlphaUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshPinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 类描述：全部品牌
 */
public class GoodsBrandAllActivity extends BaseAbsActivity<PullToRefreshPinnedHeaderListView> implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private PinnedHeaderListView pinnedListView;
    private PinyinComparator pinyinComparator;
    private AlphabeticalBar sideBar;
    private TextView dialog;

    private BrandAllAdapter adapter;
    private String brandClassId;/*品牌分类id*/
    private String brandName;/*品牌名称*/
    private TextView titleTv;

    /**
     * Sections keyed by index 0..n-1 in letter order, built by initSectionMap; the adapter and
     * getSelectItemNum read it with get(i), so the keys must stay contiguous from 0.
     */
    private LinkedHashMap<Integer, GroupBrandBean> brandMap = new LinkedHashMap<Integer, GroupBrandBean>();
    /**
     * Flattened header-and-row list that getSelectItemNum fills to turn a letter into a list
     * position; it is cleared together with brandMap on each successful load.
     */
    private LinkedList<GoodsAllBrandBean> sourceDateList = new LinkedList<GoodsAllBrandBean>();

    private HttpCallback callback = new HttpCallback(this, false, false) {
        @Override
        public void onSuccess(HttpResponse res) throws Exception {
            // Both collections are emptied before rebuilding; otherwise a pull-down refresh would
            // append a second copy of every section.
            if (!sourceDateList.isEmpty())
                sourceDateList.clear();
            if (!brandMap.isEmpty())
                brandMap.clear();

            // The brandList JSON string is parsed into beans, given sort letters and sorted, then
            // grouped into sections; the grouping step also notifies the adapter.
            String brandStr = res.getString("brandList");
            List<GoodsAllBrandBean> brandList = JsonUtils.getInstance().listFromJson(brandStr, GoodsAllBrandBean.class);
            initSectionMap(filledData(brandList));

            getPullToRefreshAdapterViewBase().onRefreshComplete();
        }

        @Override
        public void onFailure(int code) {
            // The refresh indicator is also stopped on failure, so a failed request does not leave
            // the list in its refreshing state.
            getPullToRefreshAdapterViewBase().onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is given both the content layout and the default title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_goods_brand_all, R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are reported under the same page name, so the statistics service
        // can pair them.
        StatService.onPageStart(this, "品牌列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "品牌列表");
    }

    @Override
    public void initView() {
        super.initView();

        // Extras are read before initTitle, which falls back to a fixed title when BrandName is
        // missing or empty.
        Intent intent = getIntent();
        brandClassId = intent.getStringExtra("BrandClassId");
        brandName = intent.getStringExtra("BrandName");

        initTitle();
        initCurrentLv();
    }

    private void initCurrentLv() {
        pinnedListView = pullToRefreshAdapterViewBase.getRefreshableView();
        ((PullToRefreshPinnedHeaderListView) getPullToRefreshAdapterViewBase()).setOnRefreshListener(this);

        // The adapter is attached while brandMap is still empty; because it reads brandMap live,
        // initSectionMap only needs to call notifyDataSetChanged.
        adapter = new BrandAllAdapter();
        pinnedListView.setAdapter(adapter);

        // The footer gets empty text on a white background, and viewHandler hides it.
        setFooterText("");
        setFooterViewBgColor(R.color.white);

        pinyinComparator = new PinyinComparator();

        sideBar = (AlphabeticalBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setOnTouchingLetterChangedListener(new AlphabeticalBar.OnTouchingLetterChangedListener() {

            @Override
            public void onLetterChanged(String s) {
                //该字母首次出现的位置
                dialog.setText(s);
                dialog.setVisibility(View.VISIBLE);
                // The method returns -1 when no brand has the touched letter; the list then stays
                // where it is while the letter is still shown.
                int position = getSelectItemNum(s);
                LogUtils.d(BaseActivity.TAG, "mSortList=" + position);
                if (position != -1) {
                    pinnedListView.setSelection(position);
                }
            }

            @Override
            public void onLetterChangeEnd() {
                // The letter popup is visible only while the finger is on the side bar.
                dialog.setVisibility(View.GONE);
            }
        });

    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        if (StringUtils2.isEmpty(brandName))
            titleTv.setText("全部品牌");
        else {
            StringUtils2.setText(titleTv, brandName);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down reruns the full load, and the callback replaces the data rather than adding
        // to it.
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        // A missing or empty brand class id is sent as "0", and the customer id is turned into
        // text by concatenation.
        String classifyId = StringUtils2.isEmpty(brandClassId) ? "0" : brandClassId;
        EasySupportApi.getInstance().getAllBrandList(AppSession.CustomerSession.getCustomerId() + "", classifyId, callback);
    }

    @Override
    protected void onDataPrepare(boolean refresh) {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    @Override
    protected void viewHandler() {
        // The footer is hidden for this list.
        setFooterVisible(View.GONE);
    }

    //获得所选item在mSortList中位置
    private int getSelectItemNum(String txt) {
        // Flattens the sections into one header entry per section, followed by one entry per
        // brand, each carrying only the sort letter. With section A holding two brands and section
        // B one, the list reads A, A, A, B, B.
        for (int i = 0; i < brandMap.size(); i++) {
            GoodsAllBrandBean screenBrandBean = new GoodsAllBrandBean();
            screenBrandBean.setSortLetters(brandMap.get(i).getFirstLetters());
            sourceDateList.add(screenBrandBean);
            List<GoodsAllBrandBean> brandList = brandMap.get(i).getSortModels();
            for (int j = 0; j < brandList.size(); j++) {
                GoodsAllBrandBean goodsSubBaseBean = new GoodsAllBrandBean();
                goodsSubBaseBean.setSortLetters(brandList.get(j).getSortLetters());
                sourceDateList.add(goodsSubBaseBean);
            }
        }

        LogUtils.d(TAG, "mSortList--" + sourceDateList.size());
        // The first entry with a given letter is that section's header. For B in the example
        // above, i is 3 and the method returns 4, one past the header's index.
        for (int i = 0; i < sourceDateList.size(); i++) {
            if (txt.equals(sourceDateList.get(i).getSortLetters() + ""))
                return i + 1;
        }
        return -1; //未找到
    }


    /**
     * 为ListView填充数据
     */
    private List<GoodsAllBrandBean> filledData(List<GoodsAllBrandBean> date) {
        // Builds new beans that hold only the name, logo and id plus the derived sort letter, and
        // leaves the parsed beans unchanged.
        List<GoodsAllBrandBean> mSortList = new ArrayList<GoodsAllBrandBean>();
        for (int i = 0; i < date.size(); i++) {
            GoodsAllBrandBean mGoodSortModel = new GoodsAllBrandBean();

            GoodsAllBrandBean bean = date.get(i);
            String brandName = bean.getBrandName();
            mGoodSortModel.setBrandName(brandName);
            mGoodSortModel.setBrandLogo(bean.getBrandLogo());
            mGoodSortModel.setBrandId(bean.getBrandId());

            if (!StringUtils2.isEmpty(brandName)) {
                // 汉字转换成拼音
                String pinyin = AlphaUtils.getAlpha(brandName).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (pinyin.matches("[A-Z]")) {
                    // This branch is reached only when the whole converted string is a single
                    // letter A–Z; a digit, a symbol, an empty result or a longer result goes to
                    // "#" below.
                    mGoodSortModel.setSortLetters(pinyin.toUpperCase());
                } else {
                    mGoodSortModel.setSortLetters("#");
                }
            } else {
                // A missing or empty brand name also sorts under "#".
                mGoodSortModel.setSortLetters("#");
            }

            mSortList.add(mGoodSortModel);
        }

        // 根据a-z进行排序源数据
        Collections.sort(mSortList, pinyinComparator);

        LogUtils.d(TAG, "mSortList=" + mSortList.size());

        return mSortList;
    }

    private void initSectionMap(List<GoodsAllBrandBean> date) {
        // brands records every letter already matched, so only the first matching bean creates the
        // group and later beans with the same letter are appended to it.
        List<String> brands = new ArrayList<String>();
        // Sections follow the order of AlphabeticalBar.LETTERS; a bean whose sort letter is not
        // among LETTERS lands in no section and is not shown.
        for (int i = 0; i < AlphabeticalBar.LETTERS.length; i++) {
            String tlLetter = AlphabeticalBar.LETTERS[i];
            List<GoodsAllBrandBean> groupList = null;
            GroupBrandBean mGroupGoodBean = null;
            for (int j = 0; j < date.size(); j++) {
                GoodsAllBrandBean screenGoodsBean = date.get(j);
                if (tlLetter.equals(screenGoodsBean.getSortLetters() + "")) {
                    if (!brands.contains(tlLetter)) {
                        groupList = new ArrayList<GoodsAllBrandBean>();
                        mGroupGoodBean = new GroupBrandBean();
                        mGroupGoodBean.setFirstLetters(tlLetter);
                    }
                    brands.add(tlLetter);

                    // Within a group, beans keep the order that filledData's sort gave them.
                    if (groupList != null) {
                        groupList.add(screenGoodsBean);
                    }

                }
            }
            // groupList stays null for a letter with no brands, so empty letters get no section.
            if (groupList != null) {
                mGroupGoodBean.setSortModels(groupList);
                // Using the current size as the key keeps the keys contiguous from 0. If brands
                // exist only under A and C, A gets key 0 and C gets key 1.
                brandMap.put(brandMap.size(), mGroupGoodBean);
            }
        }

        LogUtils.d(TAG, "brandMap=" + brandMap.toString());

        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Renders brandMap with one section per key, the section letter as its pinned header, and one
     * row per brand in that section.
     */
    class BrandAllAdapter extends SectionedBaseAdapter {

        @Override
        public Object getItem(int section, int position) {
            // Item and id lookups are not used for these rows; they return null and 0.
            return null;
        }

        @Override
        public long getItemId(int section, int position) {
            return 0;
        }

        @Override
        public int getSectionCount() {
            return brandMap.size();
        }

        @Override
        public int getCountForSection(int section) {
            // The section index comes from the range 0..getSectionCount()-1, which matches the
            // contiguous keys of brandMap.
            return brandMap.get(section).getSortModels().size();
        }

        @Override
        public View getItemView(int section, int position, View convertView,
                                ViewGroup parent) {
            GoodsAllBrandBean goodsAllMainBean = brandMap.get(section).getSortModels().get(position);
            // A row is inflated only when no reusable convertView is passed in.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_brand_all_main, null);
            }
            View mLayout = ViewHolder.get(convertView, R.id.item_brand_all_main_ll);
            // The listener reads the bean from the view's tag at click time instead of capturing
            // goodsAllMainBean, so a recycled row opens the brand it currently shows. The tag is
            // set at the end of this method.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsAllBrandBean tag = (GoodsAllBrandBean) v.getTag();
                    if (tag != null) {
                        Intent intent = new Intent(GoodsBrandAllActivity.this, BrandPrefectureRcyActivity.class);
                        // The brand page receives a "brand" marker, the brand id and the session's
                        // store id, with both ids converted to int by NumberUtils.
                        intent.putExtra("isBrand", "brand");
                        intent.putExtra("CURRENT_BRAND_ID", NumberUtils.toInt(tag.getBrandId()));
                        intent.putExtra("CURRENT_BRAND_STOREID", NumberUtils.toInt(AppSession.CustomerSession.getStoreId()));
                        startActivity(intent, false);
                    }
                }
            });
            ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_brand_all_main_logo);
            // The logo loads asynchronously, with a loading drawable shown until it arrives.
            ImageLoader.getInstance().loadImage(goodsAllMainBean.getBrandLogo(), R.drawable.list_loading_goods2, logoIv);
            StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.item_brand_all_main_title), goodsAllMainBean.getBrandName());
            mLayout.setTag(goodsAllMainBean);
            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView,
                                         ViewGroup parent) {
            // The header shows the section's letter, which is either one of LETTERS or "#".
            String headerStr = brandMap.get(section).getFirstLetters();

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_brand_all_head, null);
            }
            StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.item_brand_all_head_catalog), headerStr);
            return convertView;
        }

    }
}

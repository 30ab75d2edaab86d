/*
 * Shows a take-away store's goods in two lists: categories on the left and the chosen category's
 * goods on the right. initView builds both adapters, wires the category click and the end-of-list
 * scroll trigger, and creates the presenter. initData then asks the presenter for the categories
 * and the first goods page. Every goods request goes through loadGoods, which sets the loading
 * flag and builds the category filter from firstLevelId. The presenter answers through
 * onTakeAwayListLoad or onTakeAwayListError, which both clear that flag, so scrolling asks for the
 * next page only after the last one has answered; pageIndex decides whether a page replaces the
 * list or is appended.
 */
package app.zalletix.a15921.view.product.productMenu.takeAwayProduce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15921.presenter.productList.TakeAwayPresenter;
import app.zalletix.center.ActivityRouter;

import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods tab of a take-away store: its categories on the left ("全部" first), the goods of the one chosen
 * on the right, loaded page by page as the list is scrolled to its end, which go into the cart from the list
 * ({@link TakeAwayCartController}); the search bar opens the goods search.
 */
public class TakeAwayGoodsFragment extends BaseFragment implements TakeAwayListView {
    /**
     * Goods asked for per request; with a total of 45 the list fills over pages 1, 2 and 3.
     */
    private static final int PAGE_SIZE = 20;

    private TakeAwayPresenter presenter;
    private TakeAwayGoodsAdapter goodsAdapter;
    private U1CityAdapter<GoodsClassBean.FirstLevelList> classAdapter;
    private View emptyView;
    /**
     * Category id put into every goods request. "0" is also the id of the entry that onClassLoad
     * puts first, so the fragment starts on that entry, matching selectedClass 0.
     */
    private String firstLevelId = "0";
    /**
     * Row of classAdapter drawn as selected; 0 is the entry onClassLoad adds in front of the
     * server's categories, and reloading the categories does not reset it.
     */
    private int selectedClass;
    /**
     * 1-based page of the latest goods request: raised before a next-page request, set to 1 by a
     * refresh and lowered again when a next page fails.
     */
    private int pageIndex = 1;
    /**
     * totalCount from the latest answer; onScroll stops asking for pages once the adapter holds
     * this many goods, and while it is 0 it asks for none.
     */
    private int total;
    /**
     * True from each request until its answer or error; onScroll fires many times while the end of
     * the list is on screen, and this keeps it from sending the same page again and again.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_take_away_goods, false, false);
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.custom_empty_view);
        findViewById(R.id.title_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openProductSearch(getActivity(), "");
            }
        });
        ListView classLv = (ListView) findViewById(R.id.take_away_class_lv);
        classAdapter = new U1CityAdapter<GoodsClassBean.FirstLevelList>(getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so name and selected state are set again on every call,
                // whatever the view showed before.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_goods_class_first, parent, false);
                }
                TextView nameTv = (TextView) convertView.findViewById(R.id.item_class_name_tv);
                nameTv.setText(getItem(position).getFirstLevelName());
                // Only the row at selectedClass is selected, so the notifyDataSetChanged in the
                // click handler is what moves the highlight.
                nameTv.setSelected(position == selectedClass);
                return convertView;
            }
        };
        classLv.setAdapter(classAdapter);
        classLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order matters: selectedClass must change before notifyDataSetChanged so getView
                // draws the new highlight, and firstLevelId before loadGoods, which reads it into
                // the request.
                selectedClass = position;
                classAdapter.notifyDataSetChanged();
                firstLevelId = classAdapter.getItem(position).getFirstLevelId();
                // A refresh goes back to page 1, so the answer replaces the goods of the previous
                // category instead of being appended to them.
                loadGoods(true);
            }
        });
        ListView goodsLv = (ListView) findViewById(R.id.take_away_goods_lv);
        goodsAdapter = new TakeAwayGoodsAdapter(getActivity());
        goodsLv.setAdapter(goodsAdapter);
        // Lets the rows of goodsAdapter put goods into the cart; the controller is not kept in a
        // field.
        new TakeAwayCartController(getActivity(), goodsAdapter, "takeAway").bindGoodsListener();
        goodsLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible row 12 and 8 rows on screen reach totalItemCount 20; with
                // 20 goods held, total 45 and nothing loading, page 2 is asked for. totalItemCount
                // > 0 keeps an empty list from counting as scrolled to its end.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && goodsAdapter.getCount() < total && !loading) {
                    // Raised before the call because loadGoods sends pageIndex as it stands;
                    // onTakeAwayListError lowers it again if this page fails.
                    pageIndex++;
                    loadGoods(false);
                }
            }
        });
        // Created last in initView; initData and every loadGoods call use it, so initView must run
        // before them.
        presenter = new TakeAwayPresenter(this, this);
    }

    @Override
    public void initData() {
        // Both requests go out at once and can answer in either order.
        presenter.loadClassList();
        loadGoods(true);
    }

    private void loadGoods(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // Set before the request; only onTakeAwayListLoad and onTakeAwayListError clear it.
        loading = true;
        TakeAwayConfigBean config = new TakeAwayConfigBean();
        config.setCustomerId(String.valueOf(AppSession.getCustomerId()));
        config.setOrderType("0");
        config.setOrderTypeIndex("0");
        // Only the first category level filters, the second and third are always "0". firstLevelId
        // "12" gives
        // {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"0","ThirdCategoryId":"0"}]};
        // the id is placed in the string as is.
        config.setJsonItemCategoryId("{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + firstLevelId
                + "\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}");
        config.setPageIndex(pageIndex);
        config.setPageSize(PAGE_SIZE);
        presenter.loadTakeAwayList(config);
    }

    @Override
    public void onTakeAwayListLoad(List<TakeAwayGoodsBean> pageGoodsList, int totalCount) {
        // Cleared first so a further scroll may ask for the next page once this one is shown.
        loading = false;
        total = totalCount;
        // Reads pageIndex at answer time: page 1 (first load or a new category) replaces the
        // goods, any later page appends to them.
        if (pageIndex == 1) {
            goodsAdapter.setModels(pageGoodsList);
        } else {
            goodsAdapter.addData(pageGoodsList);
        }
        // The empty view shows only when the adapter holds no goods after this answer, so an empty
        // later page leaves the list in place.
        emptyView.setVisibility(goodsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTakeAwayListError() {
        // Undoes the raise made in onScroll, so the next scroll to the end asks for the same page
        // again; page 1 stays 1. total and the goods shown are kept.
        loading = false;
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onClassLoad(GoodsClassBean goodsClass) {
        // The "全部" entry with id "0" always comes first; a null answer or a null category list
        // leaves it as the only entry.
        List<GoodsClassBean.FirstLevelList> classes = new ArrayList<GoodsClassBean.FirstLevelList>();
        GoodsClassBean.FirstLevelList all = new GoodsClassBean.FirstLevelList();
        all.setFirstLevelId("0");
        all.setFirstLevelName("\u5168\u90e8");
        classes.add(all);
        if (goodsClass != null && goodsClass.getFirstLevelList() != null) {
            classes.addAll(goodsClass.getFirstLevelList());
        }
        classAdapter.setModels(classes);
    }
}

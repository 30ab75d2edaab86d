/*
 * Loads the category tree once in initData through GoodsListModel and shows it in two lists: the
 * first-level categories in a ListView, and the second-level ones of the chosen first-level
 * category in a GridView. selectedFirst holds the chosen first-level index. showFirst updates it,
 * redraws the first list so only that row is marked, and swaps the grid's rows. A grid click opens
 * GoodsCategoryLevelActivity with both level ids, and the search button opens the goods search
 * with an empty keyword.
 */
package app.zalletix.a15921.view.product.productMenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsListModel;
import app.zalletix.a15921.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelActivity;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * The goods tab by category: the first-level categories on the left, the categories under the one chosen on
 * the right; a click on one of those opens its goods (the category level screen). The search bar opens the
 * goods search.
 */
public class GoodsClassFragment extends BaseFragment {
    private U1CityAdapter<GoodsClassBean.FirstLevelList> firstAdapter;
    private U1CityAdapter<GoodsClassBean.SecondLevelList> secondAdapter;
    private View emptyView;
    /**
     * Index into firstAdapter; it starts at 0 and is changed only by showFirst. The grid click
     * reads the first-level id through it, so it has to match the category whose children the grid
     * shows.
     */
    private int selectedFirst;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_goods_class, false, false);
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
        firstAdapter = new U1CityAdapter<GoodsClassBean.FirstLevelList>(getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_goods_class_first, parent, false);
                }
                TextView nameTv = (TextView) convertView.findViewById(R.id.item_class_name_tv);
                nameTv.setText(getItem(position).getFirstLevelName());
                // Rows are recycled, so the selected state is set on every bind, including back to
                // false.
                nameTv.setSelected(position == selectedFirst);
                return convertView;
            }
        };
        secondAdapter = new U1CityAdapter<GoodsClassBean.SecondLevelList>(getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_goods_class_second, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.item_class_name_tv)).setText(getItem(position).getSecondLevelName());
                return convertView;
            }
        };
        ListView firstLv = (ListView) findViewById(R.id.goods_class_first_lv);
        GridView secondGv = (GridView) findViewById(R.id.goods_class_second_gv);
        firstLv.setAdapter(firstAdapter);
        secondGv.setAdapter(secondAdapter);
        firstLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFirst(position);
            }
        });
        secondGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
                intent.putExtra(GoodsCategoryLevelActivity.COME_FROM, GoodsCategoryLevelActivity.GOODS_CATEGORY);
                // The first-level id comes from selectedFirst, since the grid click only gives the
                // position of the second-level row.
                intent.putExtra("firstLevelId", firstAdapter.getItem(selectedFirst).getFirstLevelId());
                intent.putExtra("secondLevelId", secondAdapter.getItem(position).getSecondLevelId());
                startActivity(intent, false);
            }
        });
    }

    private void showFirst(int position) {
        selectedFirst = position;
        // Redraws all first-level rows so the old selection is cleared and the new one is marked.
        firstAdapter.notifyDataSetChanged();
        // The grid's rows are replaced by the second-level list of the chosen category.
        secondAdapter.setModels(firstAdapter.getItem(position).getSecondLevelList());
    }

    @Override
    public void initData() {
        GoodsListModel.getInstance(getActivity()).getClassList(new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                GoodsClassBean goodsClass = JsonUtils.getInstance().fromJson(response.getResult(), GoodsClassBean.class);
                // A null answer, a missing list or an empty list all count as empty; then the
                // empty view shows and the adapters are left as they were.
                boolean empty = goodsClass == null || goodsClass.getFirstLevelList() == null || goodsClass.getFirstLevelList().isEmpty();
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    firstAdapter.setModels(goodsClass.getFirstLevelList());
                    // Selects the first category so the grid is filled right after loading; with
                    // three categories the grid shows the children of the first one.
                    showFirst(0);
                }
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }
}

/*
 * Builds the drawer from a layout and turns each click into a presenter call: switch a row, choose
 * all, reset, or apply. The presenter owns the category state. invalidateData pulls the
 * presenter's menu tree and flattens it depth first into the adapter's rows, keeping only the
 * first-level branch named by firstCategoryId. setCategoryPresenter must come before any click or
 * invalidateData. onCreateView must come before invalidateData or selectAll, because both use
 * views made there.
 */
package app.zalletix.a15921.view.productList.brand;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15921.model.javabean.productList.SecondCategoryBean;
import app.zalletix.a15921.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.a15921.presenter.productList.brand.CategoryItem;
import app.zalletix.a15921.presenter.productList.brand.CategoryPresenter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.MenuNode;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The category filter as a list in the drawer: each category under its parent, indented by its level; a
 * click on a category chooses it or lets it go, "全部" chooses all, and the reset and confirm buttons reset
 * the choice or apply it.
 */
public class CategoryViewImpl implements CategoryView {
    private CategoryPresenter presenter;
    private TextView allTv;
    private CategoryAdapter adapter;
    /**
     * The value "0" means no first-level filter, so every branch is shown.
     */
    private String firstCategoryId = "0";

    @Override
    public void setCategoryPresenter(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateView(Activity activity, ViewGroup container) {
        // Inflated without attaching, then added to the container by hand.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_category_drawer, container, false);
        container.addView(view);
        allTv = (TextView) view.findViewById(R.id.category_all_tv);
        ListView categoryLv = (ListView) view.findViewById(R.id.category_lv);
        adapter = new CategoryAdapter(activity);
        categoryLv.setAdapter(adapter);
        categoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row handed over is the tree node itself, as addRows put it in the list.
                presenter.switchState(adapter.getItem(position));
            }
        });
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectAll();
            }
        });
        view.findViewById(R.id.category_reset_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
            }
        });
        view.findViewById(R.id.category_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applySelected();
            }
        });
        // The filter starts with "all" marked as chosen.
        selectAll(true);
    }

    @Override
    public void invalidateData() {
        List<CategoryItem> rows = new ArrayList<CategoryItem>();
        // A null menu list leaves the list empty rather than failing.
        List<MenuNode> menus = presenter.createMenus();
        if (menus != null) {
            for (MenuNode menu : menus) {
                FirstCategoryBean first = (FirstCategoryBean) menu.getData();
                // Example: with id "12", only the first-level node whose id is "12" and its
                // subtree are kept.
                if ("0".equals(firstCategoryId) || firstCategoryId.equals(first.getFirstLevelId())) {
                    addRows(rows, menu);
                }
            }
        }
        // The rows are rebuilt wholly each time, so any change in presenter state needs another
        // call here.
        adapter.setModels(rows);
    }

    private void addRows(List<CategoryItem> rows, MenuNode node) {
        // Each node is cast to CategoryItem. A parent is added before its children, so the flat
        // list reads top to bottom as the tree.
        rows.add((CategoryItem) node);
        for (MenuNode child : node.getChildren()) {
            addRows(rows, child);
        }
    }

    @Override
    public void selectAll(boolean selected) {
        allTv.setSelected(selected);
    }

    @Override
    public void refreshList(String firstCategoryId) {
        // A null or empty id falls back to "0", which shows all branches.
        this.firstCategoryId = StringUtils2.isEmpty(firstCategoryId) ? "0" : firstCategoryId;
        invalidateData();
    }

    /** The rows of the tree: a category's name, indented by its level, marked when chosen. */
    private static class CategoryAdapter extends U1CityAdapter<CategoryItem> {

        CategoryAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_category_drawer, parent, false);
            }
            CategoryItem item = getItem(position);
            TextView nameTv = (TextView) convertView.findViewById(R.id.item_category_name_tv);
            Object data = item.getData();
            String name;
            // The name comes from the bean of the matching level; any data that is not first or
            // second level is cast to the third-level bean.
            if (data instanceof FirstCategoryBean) {
                name = ((FirstCategoryBean) data).getFirstLevelName();
            } else if (data instanceof SecondCategoryBean) {
                name = ((SecondCategoryBean) data).getSecondLevelName();
            } else {
                name = ((ThirdCategoryBean) data).getThirdLevelName();
            }
            nameTv.setText(name);
            nameTv.setSelected(item.isChecked());
            // Indent is 16 dp per level, truncated to pixels: at density 1.5, (int) 24.0 × level 2
            // gives 48 px. Only the left padding changes.
            int indent = (int) (16 * context.getResources().getDisplayMetrics().density) * item.getLevel();
            nameTv.setPadding(indent, nameTv.getPaddingTop(), nameTv.getPaddingRight(), nameTv.getPaddingBottom());
            return convertView;
        }
    }
}

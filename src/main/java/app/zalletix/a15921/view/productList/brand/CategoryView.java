package app.zalletix.a15921.view.productList.brand;

import android.app.Activity;
import android.view.ViewGroup;

import app.zalletix.a15921.presenter.productList.brand.CategoryPresenter;

/**
 * The category filter of a goods list (in a side drawer): it shows the category tree its presenter builds,
 * "全部" when nothing is chosen, and passes the choices, resets and confirmations to the presenter.
 */
public interface CategoryView {
    void setCategoryPresenter(CategoryPresenter presenter);

    /** Builds the filter's views in the container. */
    void onCreateView(Activity activity, ViewGroup container);

    /** Shows the presenter's categories and their state again. */
    void invalidateData();

    /** Marks "全部" (all categories) as chosen or not. */
    void selectAll(boolean selected);

    /** Shows only the categories under the first-level category (all for "0" or none). */
    void refreshList(String firstCategoryId);
}

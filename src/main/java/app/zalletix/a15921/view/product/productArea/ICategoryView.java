/*
 * Contract through which a category screen receives the first-level category list for its top
 * tabs.
 */
package app.zalletix.a15921.view.product.productArea;

import app.zalletix.a15921.model.javabean.productList.FirstCategoryBean;

import java.util.List;

public interface ICategoryView {
    /**
     * 设置顶部CategoryTab
     */
    void setClassificationTab(List<FirstCategoryBean> categoryTabList);
}

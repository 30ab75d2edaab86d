package app.zalletix.a15921.model.modelWork.productList.produceArea.category;

import com.sylarix.module.common.HttpCallback;

/**
 * Where a goods page gets its category filter (the answer's firstLevelList): each page's model asks its own
 * call with what the page gives (a number: an id or page; a text: a filter; a size).
 */
public interface CategoryBaseModel {
    void requestCategoryList(int id, int pageSize, String filter, HttpCallback handler);
}

package app.zalletix.a15921.model.modelWork.productList.produceArea.category;

import com.sylarix.module.common.HttpCallback;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

/**
 * The category filter of a brand's goods: the categories of the brand (the number is the brand's id).
 */
public class CategoryModelImpl implements CategoryBaseModel {

    @Override
    public void requestCategoryList(int brandId, int pageSize, String filter, HttpCallback handler) {
        EasySupportApi.getInstance().getBrandCategoryFilterList(String.valueOf(AppSession.getCustomerId()), String.valueOf(brandId), handler);
    }
}

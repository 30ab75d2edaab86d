package app.zalletix.a15921.model.modelWork.productList.produceArea.category;

import com.sylarix.module.common.HttpCallback;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

/**
 * The category filter of the next-day service goods: the categories served in a region (the filter text is
 * the region's code).
 */
public class CategoryModel implements CategoryBaseModel {

    @Override
    public void requestCategoryList(int id, int pageSize, String regionCode, HttpCallback handler) {
        EasySupportApi.getInstance().getNextDayServiceCategoryFilterList(String.valueOf(AppSession.getCustomerId()), handler, regionCode);
    }
}

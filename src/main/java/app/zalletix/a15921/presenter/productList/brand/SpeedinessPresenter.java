/*
 * Requests quick-delivery items for the current customer and store and passes the parsed
 * SpeedinessBean, or an error code, to an IBaseView. requestSpeediness filters by area, delivery
 * date, type, category and brand through ProduceAreaModel. getQuickDeliveryItemList searches with
 * paging, ordering, a category JSON and a keyword through EasySupportApi. Both calls report
 * results to the same view method.
 */
package app.zalletix.a15921.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.modelWork.productList.produceArea.ProduceAreaModel;
import app.zalletix.a15921.view.productList.IBaseView;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 商品列表speediness 页面
 */
public class SpeedinessPresenter {

    private Activity activity;
    private IBaseView view;
    /**
     * Obtained once through getInstance and used only by requestSpeediness.
     */
    private final ProduceAreaModel produceAreaModel;

    public SpeedinessPresenter(Activity activity, IBaseView mView) {
        this.activity = activity;
        this.view = mView;
        // The activity is kept for the HttpCallback constructors, which are tied to it on every
        // request.
        this.produceAreaModel = ProduceAreaModel.getInstance();
    }

    /**
     * 请求速达商品列表
     */
    public void requestSpeediness(String areaCode, String deliveryDate, String deliveryType, String firstCategoryId, String secondCategoryId, String brandId) {
        // Both the customer id and the store id are converted to Strings by concatenation with an
        // empty string before being sent.
        produceAreaModel.getSpeediness("" + AppSession.CustomerSession.getCustomerId(),
                "" + AppSession.CustomerSession.getStoreId(),
                areaCode, deliveryDate, deliveryType,
                firstCategoryId,
                secondCategoryId,
                brandId, new HttpCallback(activity, false, false) {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) throws Exception {
                        SpeedinessBean resultBean = JsonUtils.getInstance().fromJson(httpResponse.getData(), SpeedinessBean.class);
                        view.loadDataCommon(resultBean);
                    }

                    @Override
                    public void onFailure(int i) {
                        view.loadDataError(null, 0);
                    }

                    @Override
                    public void onError(HttpResponse httpResponse) {
                        super.onError(httpResponse);
                        // The same mapping as the next-day presenter: "001" becomes 1, "002"
                        // becomes 2, and any other code, null included, becomes 0.
                        if ("001".equals(httpResponse.getCode())) {
                            view.loadDataError(null, 1);
                        } else if ("002".equals(httpResponse.getCode())) {
                            view.loadDataError(null, 2);
                        } else {
                            view.loadDataError(null, 0);
                        }
                    }
                });
    }

    /**
     * 搜索速达商品（分页、排序、分类、关键字）
     */
    public void getQuickDeliveryItemList(String pageIndex, String pageSize, String orderType, String orderTypeIndex, String jsonItemCategoryId, String keyWord) {
        // All paging and ordering arguments are already Strings and are passed through without
        // checks, so their format is up to the caller.
        EasySupportApi.getInstance().getQuickDeliveryItemList("" + AppSession.CustomerSession.getCustomerId(),
                "" + AppSession.CustomerSession.getStoreId(),
                pageIndex, pageSize, orderType, orderTypeIndex, jsonItemCategoryId, keyWord,
                new HttpCallback(activity, false, false) {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) throws Exception {
                        // Search results are parsed into the same SpeedinessBean type as
                        // requestSpeediness, so the view cannot tell the two sources apart.
                        SpeedinessBean resultBean = JsonUtils.getInstance().fromJson(httpResponse.getData(), SpeedinessBean.class);
                        view.loadDataCommon(resultBean);
                    }

                    @Override
                    public void onFailure(int i) {
                        // There is no onError override in this callback, so server error codes are
                        // not mapped to 1 or 2 here; only transport failures reach the view, with
                        // code 0.
                        view.loadDataError(null, 0);
                    }
                });
    }
}

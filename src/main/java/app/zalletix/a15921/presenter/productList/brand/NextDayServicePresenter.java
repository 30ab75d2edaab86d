/*
 * Requests the next-day delivery item list for the current customer and store and passes the
 * parsed NextDayServiceBean, or an error code, to an IBaseView. Server error codes are mapped to
 * small integers so the view can show a specific message.
 */
package app.zalletix.a15921.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15921.view.productList.IBaseView;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 商品列表next day 页面
 */

public class NextDayServicePresenter {
    private Activity activity;
    private IBaseView view;

    public NextDayServicePresenter(Activity activity, IBaseView mView) {
        this.activity = activity;
        this.view = mView;
    }

    /**
     * 请求次日达商品列表
     */
    public void requestNextDayService(String areaCode, String deliveryDate, String batchCode, String deliveryType, String firstCategoryId, String secondCategoryId, String brandId) {
        // The customer id is turned into a String by concatenating it with an empty string; the
        // store id is passed unchanged from the session.
        EasySupportApi.getInstance().getNextDayServiceItemList("" + AppSession.CustomerSession.getCustomerId(),
                areaCode,
                deliveryDate,
                batchCode,
                deliveryType,
                AppSession.CustomerSession.getStoreId(),
                firstCategoryId,
                secondCategoryId,
                brandId,
                new HttpCallback(activity, false, false) {

                    @Override
                    public void onSuccess(HttpResponse httpResponse) throws Exception {
                        // The data body is parsed into one NextDayServiceBean and handed to the
                        // view's generic loadDataCommon.
                        NextDayServiceBean resultBean = JsonUtils.getInstance().fromJson(httpResponse.getData(), NextDayServiceBean.class);
                        view.loadDataCommon(resultBean);
                    }

                    @Override
                    public void onFailure(int i) {
                        // A transport failure carries no throwable, so null is passed with the
                        // generic code 0.
                        view.loadDataError(null, 0);
                    }

                    @Override
                    public void onError(HttpResponse httpResponse) {
                        // The base handler runs first, and then the server code is mapped for the
                        // view.
                        super.onError(httpResponse);
                        // Comparing from the literal keeps a null code safe: it matches neither
                        // case and ends in the generic 0. Example: code "002" gives
                        // loadDataError(null, 2), and code "500" gives 0.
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
}

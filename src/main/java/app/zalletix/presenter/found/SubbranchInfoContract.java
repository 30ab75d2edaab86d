/*
 * Defines a single store-sale-info query with its model, presenter and view. Unlike the
 * raw-response contracts, the model here emits an already-parsed NewSubbranchInfoBean. Coordinates
 * and the search text are passed as strings.
 */
package app.zalletix.presenter.found;

import app.zalletix.a15921.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface SubbranchInfoContract {

    interface Model{
        Observable<NewSubbranchInfoBean> getStoreSaleInfoList(BaseActivity baseActivity, String customerId, String storeId, String businessId, String itemId, String latitude, String longitude, String search);
    }

    interface Presenter{
        void getStoreSaleInfoList(String customerId, String storeId, String businessId, String itemId, String latitude, String longitude, String search);
    }

    /**
     * The view supplies the activity used for the request and its lifecycle binding, and shows
     * either the data or a toast.
     */
    interface View {

        BaseActivity getAppContext();

        void toast(String msg);

        void showSubbranchInfoData(NewSubbranchInfoBean model);

    }

}

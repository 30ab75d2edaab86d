/*
 * Declares the view and model for a service order detail screen. The model loads an order's detail
 * and submits a cancellation, both as Observables taking a Context, customer id and order id. The
 * view renders a loaded ServiceOrderDetailBean.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface ServiceOrderDetailContract {

    interface View extends MvpView {
        void showData(ServiceOrderDetailBean detailBean);
    }

    interface Model extends MvpModel {
        Observable<ServiceOrderDetailBean> getServiceOrderDetailByOrderId(Context context, String customerId, String orderId);

        Observable<String> submitCancleServiceOrder(Context context, String customerId, String orderId);
    }
}

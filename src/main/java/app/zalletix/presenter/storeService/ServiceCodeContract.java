/*
 * Declares the view, model and presenter contracts for loading the service codes a customer can
 * return for an order. The model returns an Rx Observable, and the presenter subscribes to it and
 * pushes the result to the view.
 */
package app.zalletix.presenter.storeService;

import app.zalletix.a15921.model.javabean.storeService.ServiceCodeListBean;
import app.zalletix.a15921.view.BaseView;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public class ServiceCodeContract {
    public interface  View extends BaseView{
        void showData(ServiceCodeListBean bean);
    }
    interface Model {
        Observable<ServiceCodeListBean> getEnableReturnServiceCodeList(BaseActivity activity,String customerId, String orderId);
    }
    interface Presenter{
        void getEnableReturnServiceCodeList(String customerId, String orderId);

    }
}

/*
 * Loads a service order's detail and cancels an order, and both paths end by giving a freshly
 * loaded ServiceOrderDetailBean to the view. Cancelling chains the reload after the cancel call
 * with flatMap, so the screen refreshes only after the cancel emits. mContext from BasePresenter
 * is cast to RxAppCompatActivity for lifecycle binding.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.model.javabean.storeService.ServiceOrderDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

import rx.Observable;
import rx.functions.Func1;

public class ServiceOrderDetailPresenter extends BasePresenter<ServiceOrderDetailContract.View> {


    ServiceOrderDetailModel model = new ServiceOrderDetailModel();

    public ServiceOrderDetailPresenter(Context context) {
        super(context);
    }


    public void loadServiceOrderDetail(final String customerId, final String orderId) {
        // The cast throws ClassCastException unless the presenter was constructed with an
        // RxAppCompatActivity. RxTransformers binds the stream to that activity and to the view.
        model.getServiceOrderDetailByOrderId(mContext, customerId, orderId)
                .compose(RxTransformers.<ServiceOrderDetailBean>bindLifecycle((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new ViewSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceOrderDetailBean serviceOrderDetailBean) {
                        getView().showData(serviceOrderDetailBean);
                    }

                    // This override is empty, so errors get only whatever handling ViewSubscriber
                    // itself gives them.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }


    public void cancelServiceOrder(final String customerId, final String orderId) {
        // after cancelling, reload the order detail
        model.submitCancleServiceOrder(mContext, customerId, orderId).flatMap(new Func1<String, Observable<ServiceOrderDetailBean>>() {
            @Override
            public Observable<ServiceOrderDetailBean> call(String s) {
                return model.getServiceOrderDetailByOrderId(mContext, customerId, orderId);
            }
        }).compose(RxTransformers.<ServiceOrderDetailBean>bindLifecycle((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new ViewSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceOrderDetailBean serviceOrderDetailBean) {
                        getView().showData(serviceOrderDetailBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void destroy() {
        // After the model is cleared, a later load or cancel call on this presenter throws
        // NullPointerException, so the presenter must not be reused after destroy.
        model = null;
    }
}

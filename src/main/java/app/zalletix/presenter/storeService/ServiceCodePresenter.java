/*
 * Fetches the returnable service code list through a ServiceCodeModel created in the constructor
 * and hands each result to the view. Any error is shown as a toast. The view's activity serves as
 * the model's context and also as the lifecycle source of the subscription.
 */
package app.zalletix.presenter.storeService;

import app.zalletix.a15921.model.javabean.storeService.ServiceCodeListBean;
import app.zalletix.a15921.utils.RxSchedulers;

import rx.functions.Action1;

public class ServiceCodePresenter implements ServiceCodeContract.Presenter{

    private ServiceCodeContract.Model model;
    private ServiceCodeContract.View view;
    public ServiceCodePresenter(ServiceCodeContract.View view){
        this.view=view;
        this.model=new ServiceCodeModel();
    }
    @Override
    public void getEnableReturnServiceCodeList(String customerId, String orderId) {
        // bindToLifecycle is composed before the scheduler transformer. It ties the subscription
        // to the view's activity, so showData and toast stop being called once that activity
        // reaches its matching lifecycle event. Each call starts a separate subscription.
        model.getEnableReturnServiceCodeList(view.getAppContext(),customerId,orderId).compose(view.getAppContext().<ServiceCodeListBean>bindToLifecycle())
                .compose(RxSchedulers.<ServiceCodeListBean>ioToMain())
                .subscribe(new Action1<ServiceCodeListBean>() {
                    @Override
                    public void call(ServiceCodeListBean data) {
                        view.showData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The toast shows only the throwable's message, which is null for
                        // exceptions created without one.
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

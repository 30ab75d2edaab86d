/*
 * Connects the favorited-services view to ServiceCollectModel. Each view action subscribes to the
 * matching model Observable and sends the outcome back to the view. Each stream is bound to the
 * view's activity lifecycle and passed through the shared scheduler transformer before
 * subscribing. Loading a page shows the parsed list, and submitting a favorite state asks the view
 * to refresh its list. An error from either call is shown as a toast of its message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.ServiceCollectListBean;
import app.zalletix.a15921.utils.RxSchedulers;

import rx.functions.Action1;

public class ServiceCollectPresenter implements ServiceCollectContract.Presenter {
    private ServiceCollectContract.View view;
    private ServiceCollectContract.Model model;

    public ServiceCollectPresenter(ServiceCollectContract.View view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter owns its own model
        // instance.
        model = new ServiceCollectModel();
    }

    @Override
    public void getServiceFavorList(String customerId, String pageIndex, String pageSize) {
        // Subscribing at the end of this chain is what fires the HTTP request. The lifecycle
        // binding comes from the same activity that the model uses as its callback context.
        model.getServiceFavorList(view.getAppContext(), customerId, pageIndex, pageSize).compose(view.getAppContext().<ServiceCollectListBean>bindToLifecycle()).compose(RxSchedulers.<ServiceCollectListBean>applySchedulers()).subscribe(new Action1<ServiceCollectListBean>() {
            @Override
            public void call(ServiceCollectListBean serviceCollectListBean) {
                handleResult(serviceCollectListBean);
            }

            private void handleResult(ServiceCollectListBean serviceCollectListBean) {
                view.showServiceFavorListData(serviceCollectListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {
                view.toast(throwable.getMessage());
            }
        });
    }

    @Override
    public void submitCollectState(String customerId, String serviceId, String isFaver) {
        model.submitCollectState(view.getAppContext(), customerId, serviceId, isFaver).compose(view.getAppContext().<String>bindToLifecycle()).compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                handleResult(s);
            }

            private void handleResult(String s) {
                // The returned string is ignored. A successful submit only triggers the view's
                // list refresh.
                view.refreshList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {
                // For API failures, this message is the server response message that the model put
                // into the Throwable.
                view.toast(throwable.getMessage());
            }
        });
    }
}

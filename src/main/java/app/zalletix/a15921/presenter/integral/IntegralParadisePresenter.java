/*
 * Drives the paged exchange list. Page index and size are kept through BaseRxPresenter, the
 * current page is requested from IntegralParadiseModelImpl, and the result goes to the view. A
 * refresh resets the index before the request. The index advances only after a page arrives, so a
 * failed load requests the same page again next time. Each request is bound to the lifecycle of
 * the activity held in context.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.model.javabean.integral.IntegralExchangePageBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseRxPresenter;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.rx.RxSchedulers;

public class IntegralParadisePresenter extends BaseRxPresenter<IntegralParadiseContract.View> implements IntegralParadiseContract.Presenter {

    private IntegralParadiseModelImpl model;

    public IntegralParadisePresenter(Context context) {
        super(context);
        // Every request from this presenter asks for 20 items per page.
        setPageSize(20);
        model = new IntegralParadiseModelImpl();
    }

    @Override
    public void getNewPointExchaneList(final boolean isRefresh, String customerId) {
        // After destroy sets model to null, further calls do nothing.
        if (model != null) {
            if (isRefresh) {
                resetPageIndex();
            }
            // The cast requires context to be an RxAppCompatActivity; any other Context throws a
            // ClassCastException here.
            model.getNewPointExchaneList(context, customerId, getPageIndex(), getPageSize())
                    .compose(RxSchedulers.bindToLifecycle((RxAppCompatActivity) context))
                    .subscribe(new ViewSubscriber<IntegralExchangePageBean>(getView()) {
                        @Override
                        public void onSuccess(IntegralExchangePageBean integralExchangePageBean) {
                            IntegralParadisePresenter.this.getView().showData(isRefresh, integralExchangePageBean);
                            IntegralParadisePresenter.this.addPageIndex();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // The toast shows the Throwable message, which is either the server's
                            // message or the status code, before the view's failure callback runs.
                            IntegralParadisePresenter.this.getView().showToast(e.getMessage());
                            IntegralParadisePresenter.this.getView().showDataFail(isRefresh);
                        }

                    });
        }
    }

    @Override
    public void destroy() {
        model = null;
    }
}

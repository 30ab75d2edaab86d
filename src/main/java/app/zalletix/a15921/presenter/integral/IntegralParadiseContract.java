/*
 * Declares the model, presenter and view roles for a paged exchange list. The presenter asks the
 * model for one page by customer id, page index and page size, then passes either the page or a
 * failure to the view, together with the isRefresh flag it was called with.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface IntegralParadiseContract {

    interface Model {
        Observable<IntegralExchangePageBean> getNewPointExchaneList(Context context, String customerId, int pageIndex, int pageSize);
    }

    interface Presenter {
        void getNewPointExchaneList(boolean isRefresh, String customerId);
    }

    interface View extends MvpView {
        void showData(boolean isRefresh, IntegralExchangePageBean bean);

        void showDataFail(boolean isRefresh);
    }
}

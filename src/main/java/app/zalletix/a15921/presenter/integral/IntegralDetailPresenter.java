/*
 * Loads the customer's point details page by page: each call asks the model for the current page,
 * then hands the loaded list to the view.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseRxPresenter;
import com.sylarix.androidframe.rx.RxSchedulers;

import java.util.List;

import rx.functions.Action1;

/**
 * 积分明细
 */

public class IntegralDetailPresenter extends BaseRxPresenter<IntegralDetailContract.View>{

    private IntegralDetailContract.Model model;

    public IntegralDetailPresenter(Context context) {
        super(context);
        model = new IntegralDetailModelImpl();
    }

    /**
     * When isRefresh is true, paging restarts before the request; when false, it continues from
     * the page reached by the last successful load.
     */
    public void loadPointDetailList(final boolean isRefresh, String detailType) {
        if(isRefresh){
            resetPageIndex();
        }
        // The customer id comes from the current session, and the page index and size are read
        // from the base presenter when the call is made.
        model.getPointDetailList(context, String.valueOf(AppSession.customer.getCustomerId()),detailType,
                getPageIndex(),String.valueOf(getPageSize()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        new Action1<List<IntegralDetailBean>>() {
                            @Override
                            public void call(List<IntegralDetailBean> pointDetailList) {
                                // The page counter advances only after a successful load, so a
                                // failed request asks for the same page next time.
                                addPageIndex();
                                getView().getPointDetailListFinish(isRefresh, pointDetailList);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable){
                                // Errors reach the user as a toast of the throwable's message.
                                getView().showToast(throwable.getMessage());
                            }
                        });
    }

    @Override
    public void destroy() {
        model = null;
    }
}

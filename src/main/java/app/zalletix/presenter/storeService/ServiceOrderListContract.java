/*
 * Declares the contract for paged lists of after-sales service orders. The model offers an
 * order-list query and a refund-list query. Each takes a page index, page size and money id as
 * strings. The view receives each page along with an isRefresh flag.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 售后服务订单
 */
public interface ServiceOrderListContract {

    interface View extends MvpView {
        void showServiceOrderListData(boolean isRefresh, ServiceOrderListBean listBean);
    }

    interface Model {
        Observable<ServiceOrderListBean> getCustomerServiceOrderList(Context context, String customerId, String pageIndex, String pageSize, String moneyId);

        Observable<ServiceOrderListBean> getCustomerServiceRefundList(Context context, String customerId, String pageIndex, String pageSize, String moneyId);
    }
}

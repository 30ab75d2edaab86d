/*
 * Defines the service favorites screen: a paged list of favored services for a city, and a call
 * that changes one service's favorite state. The view shows the list bean and offers a refreshList
 * callback.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.ServiceCollectListBean;
import app.zalletix.a15921.view.BaseView;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface ServiceCollectContract {

    interface View extends BaseView {
        void showServiceFavorListData(ServiceCollectListBean listBean);
        void refreshList();
    }

    interface Model {
        Observable<ServiceCollectListBean> getServiceFavorList(BaseActivity appContext, String accessToken,
                                                               String cityId, String pageIndex);
        /**
         * The state change returns only a String result, not a bean.
         */
        Observable<String> submitCollectState(BaseActivity appContext, String accessToken, String tradeServiceId,
                                              String operate);
    }

    interface Presenter {
        void getServiceFavorList(String accessToken, String cityId, String pageIndex);
        void submitCollectState(String accessToken,String tradeServiceId,String status);
    }
}

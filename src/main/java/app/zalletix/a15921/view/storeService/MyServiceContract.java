package app.zalletix.a15921.view.storeService;

import app.zalletix.a15921.model.javabean.storeService.MyServiceBeanList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * The contract of the customer's service list ("my services"): the view gets a page of the list or its failure.
 */
public interface MyServiceContract {

    interface View extends MvpView {
        void getCustomerServiceListFinish(boolean isRefresh, MyServiceBeanList myServiceBeanList);

        void getCustomerServiceListError();
    }
}

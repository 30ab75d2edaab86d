/*
 * Declares the view, presenter and work interfaces for a subscription-success screen: an order id
 * goes in, and a ServiceSuccessInfoBean is shown.
 */
package app.zalletix.a15921.contract.storeService;

import app.zalletix.a15921.model.javabean.storeService.ServiceSuccessInfoBean;

import com.sylarix.module.common.HttpCallback;

public class ServiceSubscribeSuccessContract {

    public interface View {
        void showServiceInfo(ServiceSuccessInfoBean result);
    }

    public interface Presenter {
        void getPayServiceSuccessInfo(String orderId);
    }

    public interface Work {
        /**
         * Same order id as the presenter method, plus an HttpCallback handler that the
         * implementation is given.
         */
        void getPayServiceSuccessInfo(String orderId, HttpCallback handler);
    }
}

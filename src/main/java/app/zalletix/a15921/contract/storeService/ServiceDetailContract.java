/*
 * Defines the roles for the store service detail screen. Presenter loads service details and
 * submits the collect state. Work runs each request through an HttpCallback. View gets a bean or a
 * failure callback.
 */
package app.zalletix.a15921.contract.storeService;

import app.zalletix.a15921.model.javabean.storeService.ServiceDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class ServiceDetailContract {

    public interface View extends MvpView {

        /**
         * This gets the raw HttpResponse, not a parsed bean, so the View reads the switch-shop
         * details from the response itself.
         */
        void showSwitchShop(HttpResponse response);

        void showServiceDetailInfoSucess(ServiceDetailBean serviceDetailBean);

        void showServiceDetailInfoFail();

        void collectStateSuccess();

        void collectStateFail();
    }

    public interface Presenter {

        void getServiceDetailInfo(String serviceId, String storeId, String customerId, String mobileCode);

        /**
         * Unlike the detail request, this takes a codeKey and no customerId or mobileCode.
         */
        void submitCollectState(String serviceId, String storeId, String codeKey);

    }

    public interface Work {

        void getServiceDetailInfo(String serviceId, String storeId, String customerId, String mobileCode, HttpCallback handler);

        void submitCollectState(String serviceId, String storeId, String codeKey, HttpCallback handler);

    }
}

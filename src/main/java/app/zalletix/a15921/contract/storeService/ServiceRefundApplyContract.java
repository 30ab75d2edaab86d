/*
 * Defines the roles for applying for a service refund and changing one. Refund info can be loaded
 * by order and store id or by a single money id. Work reports each request through an
 * HttpCallback.
 */
package app.zalletix.a15921.contract.storeService;

import app.zalletix.a15921.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.module.common.HttpCallback;

public class ServiceRefundApplyContract {

    /**
     * Only success callbacks are declared, so failures are not reported through this interface.
     */
    public interface View {
        void showRefundInfo(ServiceRefundInfoBean result);
        void submitRefundSuccess();
    }

    public interface Presenter {
        void getServiceRefundInfoByOrderId(String orderId,String storeId);
        void getServiceRefundInfoByMoneyId(String moneyId);
        /**
         * The money amount is passed as a String, and up to three proof strings can be sent.
         */
        void submitApplyServiceRefund(String orderId, String customerId, String mobileCode, String depict, String money, String moneyScheduleId,String proof1, String proof2, String proof3);
        /**
         * A change sends two proof strings where a new application sends three.
         */
        void submitModifyServiceRefund(String orderId, String customerId, String  mobileCode,String depict, String money, String moneyScheduleId,String proof1, String proof2);
    }

    public interface Work {
        void getServiceRefundInfoByOrderId(String orderId,String storeId, HttpCallback handler);
        void getServiceRefundInfoByMoneyId(String moneyId, HttpCallback handler);
        void submitApplyServiceRefund(String orderId, String customerId, String mobileCode, String depict, String money, String moneyScheduleId, String proof1, String proof2, String proof3, HttpCallback handler);
        void submitModifyServiceRefund(String orderId, String customerId,String mobileCode, String depict, String money, String moneyScheduleId,String proof1, String proof2, HttpCallback handler);
    }
}

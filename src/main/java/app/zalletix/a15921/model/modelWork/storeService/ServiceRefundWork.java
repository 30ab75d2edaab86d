/*
 * Forwards service refund calls to EasySupportApi unchanged, and each caller's HttpCallback
 * receives the raw response. Refund info can be loaded by order id or by customer id alone. A new
 * refund can be applied for against an order, or an existing one changed by its
 * moneyAllReturnAuditId.
 */
package app.zalletix.a15921.model.modelWork.storeService;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.storeService.ServiceRefundApplyContract;

import com.sylarix.module.common.HttpCallback;

public class ServiceRefundWork implements ServiceRefundApplyContract.Work {



    @Override
    public void getServiceRefundInfoByOrderId(String customerId, String orderId, HttpCallback callback) {
        EasySupportApi.getInstance().getServiceRefundInfoByOrderId(customerId, orderId,callback);
    }

    @Override
    public void getServiceRefundInfoByMoneyId(String customerId, HttpCallback callback) {
        EasySupportApi.getInstance().getServiceRefundInfoByMoneyId(customerId,callback);
    }

    /**
     * A new application is tied to an order id and carries both a contact name and a contact
     * mobile.
     */
    @Override
    public void submitApplyServiceRefund(String customerId, String orderId, String refundType, String refundReason, String refundMoney, String refundDescription, String imgPaths, String contactName, String contactMobile, HttpCallback callback) {
        EasySupportApi.getInstance().submitApplyServiceRefund(customerId, orderId, refundType, refundReason, refundMoney, refundDescription, imgPaths, contactName, contactMobile,callback);
    }

    /**
     * A modification is keyed by moneyAllReturnAuditId instead of an order id and sends only the
     * contact mobile, not a contact name.
     */
    @Override
    public void submitModifyServiceRefund(String moneyAllReturnAuditId, String customerId, String refundType, String refundReason, String refundMoney, String refundDescription, String imgPaths, String contactMobile, HttpCallback callback) {
        EasySupportApi.getInstance().submitModifyServiceRefund(moneyAllReturnAuditId, customerId, refundType, refundReason, refundMoney, refundDescription, imgPaths, contactMobile,callback);
    }
}

/*
 * Forwards the steps of placing a service order to EasySupportApi without changing the arguments:
 * submitting the order, listing service staff for a slot, and checking a chosen slot. Each method
 * passes the caller's HttpCallback along, so the caller handles parsing and errors.
 */
package app.zalletix.a15921.model.modelWork.storeService;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.storeService.ServiceSubmitOrderContract;

import com.sylarix.module.common.HttpCallback;

public class ServiceSubmitOrderWork implements ServiceSubmitOrderContract.Work {


    @Override
    public void submitOrder(String customerId, String guiderId, String storeId, String serviceId, String remark, String skuId, String reservationDate, String reservationPeriod, String reservationPath, String contact, String consumerGuiderInformId, HttpCallback callback) {
        EasySupportApi.getInstance().submitServiceOrder(customerId, guiderId, storeId, serviceId, remark, skuId, reservationDate, reservationPeriod, reservationPath, contact, consumerGuiderInformId,callback);
    }

    @Override
    public void getServicePersonList(String checkStoreId, String serviceSkuId, String reservationDate, String reservationPeriod, String consumerAddressId, HttpCallback callback) {
        // Calls getServicePersionList, identifying the slot by reservation date and period plus
        // the consumer's address id.
        EasySupportApi.getInstance().getServicePersionList(checkStoreId, serviceSkuId, reservationDate, reservationPeriod, consumerAddressId,callback);

    }

    @Override
    public void submitServiceOrderCheck(String checkStoreId, String customerId, String serviceSkuId, String serviceDateTime, String reservationPath, String guiderId, HttpCallback callback) {
        // Sends the same request, with the same arguments, as
        // StoreServiceSubscribeWork.submitServiceOrderCheck.
        EasySupportApi.getInstance().submitServiceOrderCheck(checkStoreId, customerId, serviceSkuId, serviceDateTime, reservationPath,guiderId,callback);
    }

}

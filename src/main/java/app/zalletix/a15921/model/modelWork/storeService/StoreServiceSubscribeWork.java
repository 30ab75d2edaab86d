/*
 * Forwards the booking steps for a store service to EasySupportApi: the SKU info for a service,
 * the reservation dates for a store, and the times for a customer, guider and SKU. It also
 * forwards a check of the chosen slot and the list of available staff. The class holds no state,
 * and each method passes the caller's HttpCallback along unchanged.
 */
package app.zalletix.a15921.model.modelWork.storeService;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.storeService.StoreServiceSubscribeContract;

import com.sylarix.module.common.HttpCallback;

public class StoreServiceSubscribeWork implements StoreServiceSubscribeContract.Work {


    @Override
    public void getServiceSkuInfo(String serviceId, HttpCallback callback) {
        EasySupportApi.getInstance().getServiceSkuInfo(serviceId,callback);

    }

    @Override
    public void getServiceReservationDateList(String checkStoreId, HttpCallback callback) {
        EasySupportApi.getInstance().getServiceReservationDateList(checkStoreId,callback);
    }

    @Override
    public void getServiceReservationTimeList(String checkStoreId, String customerId, String guiderId, String serviceSkuId, HttpCallback callback) {
        // Available times depend on the customer and the guider as well as on the store and SKU.
        EasySupportApi.getInstance().getServiceReservationTimeList(checkStoreId,customerId,guiderId,serviceSkuId,callback);

    }

    @Override
    public void submitServiceOrderCheck(String checkStoreId, String customerId, String serviceSkuId, String serviceDateTime, String reservationPath, String guiderId, HttpCallback callback) {
        // Identical in arguments and target to ServiceSubmitOrderWork.submitServiceOrderCheck.
        EasySupportApi.getInstance().submitServiceOrderCheck(checkStoreId, customerId, serviceSkuId, serviceDateTime, reservationPath,guiderId,callback);

    }

    @Override
    public void getServicePersonList(String checkStoreId, String serviceSkuId, String reservationDate, String reservationPeriod, String consumerAddressId, HttpCallback callback) {
        // Identical in arguments and target to ServiceSubmitOrderWork.getServicePersonList.
        EasySupportApi.getInstance().getServicePersionList(checkStoreId, serviceSkuId, reservationDate, reservationPeriod, consumerAddressId,callback);
    }
}

/*
 * Implements ServiceDetailContract.Work by forwarding requests unchanged to EasySupportApi. One
 * method loads a service's detail for a store and SKU; the other submits a favourite state for a
 * store through submitFavorService. Responses go to the caller's HttpCallback.
 */
package app.zalletix.a15921.model.modelWork.storeService;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.storeService.ServiceDetailContract;

import com.sylarix.module.common.HttpCallback;

public class ServiceDetailWork implements ServiceDetailContract.Work {


    @Override
    public void getServiceDetailInfo(String customerId, String storeId, String serviceId, String skuId, HttpCallback callback) {
        EasySupportApi.getInstance().getServiceDetail(customerId, storeId, serviceId, skuId, callback);
    }

    @Override
    public void submitCollectState(String customerId, String storeId, String state, HttpCallback callback) {
        EasySupportApi.getInstance().submitFavorService(customerId, storeId, state, callback);
    }
}

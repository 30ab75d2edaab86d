/*
 * Requests the paid-service success information for an order code from EasySupportApi, passing the
 * caller's callback through unchanged.
 */
package app.zalletix.a15921.model.modelWork.storeService;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.storeService.ServiceSubscribeSuccessContract;

import com.sylarix.module.common.HttpCallback;

/**
 * 服务订阅成功
 */
public class ServiceSubscribeSuccessWork implements ServiceSubscribeSuccessContract.Work {


    @Override
    public void getPayServiceSuccessInfo(String orderCode, HttpCallback callback) {
        EasySupportApi.getInstance().getPayServiceSuccessInfo(orderCode,callback);
    }

}

/*
 * Implements the phone area contract's Work by passing the customer id and the caller's
 * HttpCallback straight to EasySupportApi's getPhoneAreaCodeType request, with no parsing here.
 */
package app.zalletix.a15921.model.modelWork.phoneArea;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.phoneArea.PhoneAreaCodeTypeContract;

import com.sylarix.module.common.HttpCallback;

public class PhoneAreaCodeTypeWork implements PhoneAreaCodeTypeContract.Work {




    /**
     * 获取电话区码
     * @param customerId
     * @param callback
     */
    @Override
    public void getPhoneAreaCodeType(String customerId, HttpCallback callback) {
        EasySupportApi.getInstance().getPhoneAreaCodeType(customerId, callback);

    }



}

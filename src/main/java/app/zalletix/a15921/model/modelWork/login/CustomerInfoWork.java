/*
 * Reads the logged-in customer's id from AppSession, turns it into text, and sends it to the API's
 * getAppAdvertisementInfo request; the caller's callback receives the response.
 */
package app.zalletix.a15921.model.modelWork.login;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

import com.sylarix.module.common.HttpCallback;

public class CustomerInfoWork {
    public void  getCustomerInfo(HttpCallback httpCallback){
        String customerId = AppSession.CustomerSession.getCustomerId()+"";
        EasySupportApi.getInstance().getAppAdvertisementInfo(customerId,httpCallback);
    }
}

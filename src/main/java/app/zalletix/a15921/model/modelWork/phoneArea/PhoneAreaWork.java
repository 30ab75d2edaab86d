/*
 * Fetches the phone area code list for the given area type by forwarding it, with the caller's
 * callback, to EasySupportApi without change.
 */
package app.zalletix.a15921.model.modelWork.phoneArea;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.phoneArea.PhoneAreaContract;

import com.sylarix.module.common.HttpCallback;

public class PhoneAreaWork implements PhoneAreaContract.Work {



    @Override
    public void getPhoneArea(String areaType, HttpCallback callback) {
        EasySupportApi.getInstance().getPhoneAreaCodeList(areaType, callback);

    }
}

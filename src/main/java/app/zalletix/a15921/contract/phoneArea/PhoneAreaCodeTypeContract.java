/*
 * Declares the roles for loading phone area-code types for a customer: Presenter takes the id,
 * Work answers through an HttpCallback, and View gets the bean or a failure.
 */
package app.zalletix.a15921.contract.phoneArea;

import app.zalletix.a15921.model.javabean.PhoneAreaCodeTypeBean;

import com.sylarix.module.common.HttpCallback;

public class PhoneAreaCodeTypeContract {
    public interface View {

        void getPhoneAreaCodeTypeSuccess(PhoneAreaCodeTypeBean result);

        /**
         * The failure callback carries no reason.
         */
        void getPhoneAreaCodeTypeFail();
    }

    public interface Presenter {
        void getPhoneAreaCodeType(String customerId);
    }

    public interface Work {
        void getPhoneAreaCodeType(String customerId,HttpCallback callback);
    }
}

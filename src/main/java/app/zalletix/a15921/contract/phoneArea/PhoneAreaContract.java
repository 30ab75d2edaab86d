/*
 * Declares the roles for loading phone areas for a customer: Presenter takes the id, Work answers
 * through an HttpCallback, and View gets the bean or a failure.
 */
package app.zalletix.a15921.contract.phoneArea;

import app.zalletix.a15921.model.javabean.PhoneAreaCodeBean;

import com.sylarix.module.common.HttpCallback;

public class PhoneAreaContract {

    public interface View {

        void getPhoneAreaSuccess(PhoneAreaCodeBean result);

        void getPhoneAreaFail();
    }

    public interface Presenter {
        void getPhoneArea(String customerId);
    }

    public interface Work {
        void getPhoneArea(String customerId, HttpCallback callback);
    }
}

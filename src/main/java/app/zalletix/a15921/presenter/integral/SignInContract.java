/*
 * Declares the sign-in screen's view callbacks: one receives the customer's sign-in points list,
 * and the other signals that the sign-push-tips submission finished.
 */
package app.zalletix.a15921.presenter.integral;

import app.zalletix.a15921.model.javabean.integral.CustomerSignPointList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface SignInContract {
    interface View extends MvpView{
        void getCustomerSignPointListFinish(CustomerSignPointList customerSignPointList);
        void submitSignPushTipsFinish();
    }
}

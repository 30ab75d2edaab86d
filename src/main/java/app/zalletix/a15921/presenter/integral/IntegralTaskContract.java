/*
 * Declares the single view callback that receives the customer's points task list once it has
 * loaded.
 */
package app.zalletix.a15921.presenter.integral;

import app.zalletix.a15921.model.javabean.integral.IntegralTaskListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface IntegralTaskContract {

    interface View extends MvpView {


        void getPointNumTaskListFinish(IntegralTaskListBean pointNumTaskList);
    }
}

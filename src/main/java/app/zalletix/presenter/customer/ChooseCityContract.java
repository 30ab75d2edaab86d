/*
 * Declares only the view role of city selection: an MvpView that displays an AreaBean.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface ChooseCityContract {
    interface View extends MvpView {
        void showData(AreaBean areaBean);
    }
}

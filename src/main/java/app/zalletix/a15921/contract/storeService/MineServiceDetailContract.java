/*
 * Declares only a View, which extends MvpView and has one callback for a service detail bean. No
 * Presenter or Work is declared here.
 */
package app.zalletix.a15921.contract.storeService;

import app.zalletix.a15921.model.javabean.storeService.MyServiceDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public class MineServiceDetailContract {

    public interface View extends MvpView {

        void showServiceDetail(MyServiceDetailBean result);
    }

}

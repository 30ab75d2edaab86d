/*
 * MVP view callbacks for loading the group activity list, each flagged by whether the load was a
 * refresh.
 */
package app.zalletix.a15921.view.groupOn;

import app.zalletix.a15921.model.javabean.groupOn.GroupOnListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface GroupOnContract {
    interface View extends MvpView {
        void getAllGroupActivityListSuccess(boolean isRefresh, GroupOnListBean bean);

        void getAllGroupActivityListFail(boolean isRefresh, String msg);
    }
}

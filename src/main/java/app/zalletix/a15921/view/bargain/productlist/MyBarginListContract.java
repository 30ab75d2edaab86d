/*
 * MVP contract for the bargain list. The model returns one page of bargains for a status and
 * customer, with the page index and size passed as strings. The view receives either that page,
 * flagged as a refresh or an appended page, or an error.
 */
package app.zalletix.a15921.view.bargain.productlist;

import android.content.Context;

import app.zalletix.a15921.model.javabean.bargain.MyBarginListBean;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 跟我一起砍啊-列表页的契约
 */
public interface MyBarginListContract {

    interface View extends MvpView {
        void getMyBarginListSuccess(boolean isRefresh, MyBarginListBean bean);

        void getDataError();
    }

    interface Model extends MvpModel {
        Observable<MyBarginListBean> getMyBarginList(Context context, int status, int customerId, String pageIndex, String pageSize);
    }
}

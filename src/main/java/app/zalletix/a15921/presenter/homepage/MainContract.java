/*
 * Defines the three roles for fetching unread coupons: the presenter takes a customer id, the
 * model returns an Observable using a BaseActivity, and the view shows the data or messages.
 */
package app.zalletix.a15921.presenter.homepage;

import app.zalletix.a15921.model.javabean.homepage.NoReadCouponBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface MainContract {

    interface Presenter {

        void getNoReadCouponList(String customerId);
    }

    interface Model {

        Observable<NoReadCouponBean> getNoReadCouponList(BaseActivity baseActivity, String customerId);
    }

    interface View{

        BaseActivity getAppContext();

        void showNoReadCouponListData(NoReadCouponBean noReadCouponBean);

        void toast(String message);
    }
}

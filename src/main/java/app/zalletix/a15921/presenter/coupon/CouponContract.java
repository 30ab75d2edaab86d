/*
 * Declares the coupon list screen's roles: the presenter takes query values, the model turns them
 * into an Observable of NewCouponBean, and the view shows the result or a toast.
 */
package app.zalletix.a15921.presenter.coupon;

import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface CouponContract {

    interface View{

        BaseActivity getAppContext();

        void showCouponList(NewCouponBean obj);
        void toast(String msg);
    }

    interface Model{

        /**
         * All filter and paging values travel as strings, and the view's activity goes along with
         * them.
         */
        Observable<NewCouponBean> getCouponList(BaseActivity appContext, String couponStatus, String storeId, String pageNo, String pageSize, String updateFlag);
    }

    interface Presenter{

        void getCouponList(String couponStatus, String storeId, String pageNo, String pageSize, String updateFlag);
    }
}

/*
 * Declares the contract for showing a point-exchange coupon and submitting the exchange: the model
 * returns Observables, the presenter subscribes to them, and the view receives the results or
 * error messages.
 */
package app.zalletix.a15921.presenter.integral;

import app.zalletix.a15921.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * 积分兑换商品详情
 */

public interface IntegralExchangeProDetailContract {
    interface Model {
        Observable<CouponDetailBean> getCouponInfo(BaseActivity activity, String customerId, String CouponId);

        Observable<IntegralExchangeResultBean> submitPointExchane(BaseActivity activity, String customerId, String CouponId);
    }

    interface Presenter {
        void getCouponInfo(String customerId, String CouponId);

        void submitPointExchane(String customerId, String CouponId);

    }

    interface View {
        void showIntegralExcnangeDetailData(CouponDetailBean intergralPro);

        void showExchangeResultData(IntegralExchangeResultBean bean);

        /**
         * The presenter uses this activity both as the model's context and as the lifecycle source
         * for its subscriptions.
         */
        BaseActivity getAppContext();

        void toast(String toastMessage);
    }
}

/*
 * Drives the point-exchange detail screen: both methods call the model with the view's activity,
 * bind the request to that activity's lifecycle, run it on an IO thread and deliver the result or
 * error message to the view on the main thread.
 */
package app.zalletix.a15921.presenter.integral;

import app.zalletix.a15921.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.module.common.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class IntegralExchangeProDetailPresenter implements IntegralExchangeProDetailContract.Presenter {

private IntegralExchangeProDetailContract.View view;
        private IntegralExchangeProDetailContract.Model model;

public IntegralExchangeProDetailPresenter(IntegralExchangeProDetailContract.View view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter has its own model
        // instance.
        this.model = new IntegralExchangeProDetailModelImpl();
        }

@Override
public void getCouponInfo(final String customerId, final String CouponId) {
        // Binding to the activity's lifecycle ends the subscription along with the activity
        // instead of calling back into a finished screen.
        model.getCouponInfo(view.getAppContext(),customerId, CouponId)
        .compose(view.getAppContext().<CouponDetailBean>bindToLifecycle())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<CouponDetailBean>() {
@Override
public void call(CouponDetailBean bean) {
        // Logs the loaded coupon before it is shown.
        LogUtils.error(bean.toString());
        view.showIntegralExcnangeDetailData(bean);
        }
        },new Action1<Throwable>() {
@Override
public void call(Throwable throwable) {
        view.toast(throwable.getMessage());
        }
        });
        }

@Override
public void submitPointExchane(final String customerId, final String CouponId) {
        // Submitting uses the same chain as getCouponInfo; only the success callback differs.
        model.submitPointExchane(view.getAppContext(),customerId, CouponId)
        .compose(view.getAppContext().<IntegralExchangeResultBean>bindToLifecycle())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<IntegralExchangeResultBean>() {
@Override
public void call(IntegralExchangeResultBean bean) {
        view.showExchangeResultData(bean);
        }
        },new Action1<Throwable>() {
@Override
public void call(Throwable throwable) {
        view.toast(throwable.getMessage());
        }
        });
        }
}

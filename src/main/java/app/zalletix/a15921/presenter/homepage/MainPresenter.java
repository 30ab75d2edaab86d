/*
 * Fetches a customer's unread coupons and hands them to the view. getNoReadCouponList passes the
 * view's BaseActivity and the customer id to the model. It composes the resulting Observable with
 * that activity's bindToLifecycle transformer. It then delivers on the Android main thread,
 * forwarding each NoReadCouponBean to showNoReadCouponListData.
 */
package app.zalletix.a15921.presenter.homepage;

import app.zalletix.a15921.model.javabean.homepage.NoReadCouponBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View view;

    private MainContract.Model model;

    public MainPresenter(MainContract.View view) {
        this.view = view;
        // The model is created here rather than passed in, so this presenter always uses
        // NoReadCouponModel.
        model = new NoReadCouponModel();
    }


    @Override
    public void getNoReadCouponList(String customerId) {

           // The last observeOn decides where the subscriber runs, so the view receives results on
           // the main thread.
           model.getNoReadCouponList(this.view.getAppContext(),customerId)
                   .compose(this.view.getAppContext().<NoReadCouponBean>bindToLifecycle())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NoReadCouponBean>() {
                        @Override
                        public void call(NoReadCouponBean noReadCouponBean) {
                            handleCoupons(noReadCouponBean);
                        }

                        private void handleCoupons(NoReadCouponBean couponBean) {
                            view.showNoReadCouponListData(couponBean);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable e) {

                        }
                    });
    }
}

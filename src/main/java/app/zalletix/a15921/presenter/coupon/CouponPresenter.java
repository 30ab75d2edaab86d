/*
 * Connects the coupon view to a CouponModel. Each request is bound to the view activity's
 * lifecycle, subscribed on an IO thread and observed on the Android main thread. There, a success
 * shows the list and a failure toasts the error message.
 */
package app.zalletix.a15921.presenter.coupon;

import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponPresenter implements CouponContract.Presenter{

    private CouponContract.View view;
    private CouponContract.Model model;

    public CouponPresenter(CouponContract.View view) {
        this.view = view;
        // The presenter builds its own CouponModel, so each presenter has a separate model
        // instance.
        model = new CouponModel();
    }

    @Override
    public void getCouponList(String couponStatus, String storeId, String pageNo, String pageSize, String updateFlag) {
        // view.getAppContext() is called twice, once for the model and once for the lifecycle
        // transformer, so the view must supply its activity before this call.
        model.getCouponList(view.getAppContext(), couponStatus, storeId, pageNo, pageSize, updateFlag)
                .compose(view.getAppContext().<NewCouponBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewCouponBean>() {
                    @Override
                    public void call(NewCouponBean newCouponBean) {
                        view.showCouponList(newCouponBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

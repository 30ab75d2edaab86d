/*
 * Looks up a rechargeable card and submits it to the account balance. Both calls send the same
 * customer id, secret key and pwd to RechargeCardModel. The lookup result opens a confirmation
 * dialog, and the submit result goes to the success view. Each Observable is bound to the view's
 * lifecycle, subscribed on the Rx io scheduler and observed on the Android main thread. Errors are
 * shown as toasts of their message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.RechargeBean;

import rx.functions.Action1;

/**
 * desc   :充值卡充值Presenter
 */

public class RechargeCardPresenter implements RechargeCardContract.Presenter {
    private RechargeCardContract.View view;
    private RechargeCardContract.Model model;

    public RechargeCardPresenter(RechargeCardContract.View view){
        this.view = view;
        model = new RechargeCardModel();
    }

    /**
     * 获取充值卡的信息
     */
    @Override
    public void getRechargeableCardInfo(String customerId, String secretKey, String pwd) {

        model.getRechargeableCardInfo(view.getAppContext(), customerId, secretKey, pwd)
                .compose(view.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean rechargeBean) {

                        // This only shows the dialog. Nothing is submitted here, because
                        // submission is the separate submitRechargeableCardToAccountBalance call.
                        view.showCheckRechargeDialog(rechargeBean);

                    }
                }), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());

                    }
                });

    }

    /**
     * 充值卡充值提交
     */
    @Override
    public void submitRechargeableCardToAccountBalance(String customerId, String secretKey, String pwd) {
        model.submitRechargeableCardToAccountBalance(view.getAppContext(), customerId, secretKey, pwd)
                .compose(view.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean rechargeBean) {
                        // The submit returns the same RechargeBean type as the lookup, but it is
                        // routed to the result view instead of the dialog.
                        view.showRechargeResultSuccess(rechargeBean);

                    }
                }), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());

                    }
                });

    }

}

/*
 * Fetches a customer's wallet through MyWalletModel and shows it on the view. The Observable is
 * bound to the view's lifecycle, subscribed on the Rx io scheduler and observed on the Android
 * main thread, so showMyWalletData and toast run on the UI thread. Any error reaches the user only
 * as its message text.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.MyWalletBean;

import rx.functions.Action1;

public class MyWalletPresenter implements MyWalletContract.Presenter{
    private MyWalletContract.View view;
    private MyWalletContract.Model model;

    public MyWalletPresenter(MyWalletContract.View view){
        this.view = view;
        model = new MyWalletModel();
    }

    /**
     * 获取用户钱包
     */
    @Override
    public void getCustomerWallet(String customerId) {
        model.getCustomerWallet(view.getAppContext(),customerId).compose(view.getAppContext().<MyWalletBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((new Action1<MyWalletBean>() {
            @Override
            public void call(MyWalletBean myWalletBean) {

                view.showMyWalletData(myWalletBean);

            }
        }), new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.toast(throwable.getMessage());

            }
        });


    }


}

/*
 * Runs the two account history queries of AccountDetailModel through one shared pipeline. Each
 * Observable is bound to the view activity's lifecycle, subscribed on an IO thread and observed on
 * the Android main thread. It then either shows the bean through showDataList or toasts the error
 * message. Both queries end in the same showDataList, so the callback itself carries no sign of
 * which query produced the data.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.AccountDetailBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountDetailPresenter implements AccountDetailContract.Presenter {

    private AccountDetailContract.View view;
    private AccountDetailContract.Model model;

    public AccountDetailPresenter(AccountDetailContract.View view) {
        this.view = view;
        model = new AccountDetailModel();
    }

    @Override
    public void getAccountConsumptionList(String accessToken, int pageIndex, int column) {
        // compose is applied first, so the lifecycle binding wraps the model's Observable
        // directly; subscribeOn and observeOn then set the threads for the whole chain.
        model.getAccountConsumptionList(view.getAppContext(),accessToken,pageIndex,column)
                .compose(view.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBean) {
                        view.showDataList(accountDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getRechargeAccountList(String accessToken, int pageIndex, int column) {
        // Same pipeline as the consumption query; only the model method differs.
        model.getRechargeAccountList(view.getAppContext(),accessToken,pageIndex,column)
                .compose(view.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBean) {
                        view.showDataList(accountDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

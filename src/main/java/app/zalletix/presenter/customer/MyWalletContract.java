/*
 * Defines the wallet screen's roles: the presenter requests the wallet by access token, the model
 * returns it as an Observable of MyWalletBean, and the view shows it or toasts.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.MyWalletBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface MyWalletContract {

    public interface Presenter {
        void getCustomerWallet(String accessToken);
    }

    public interface View {
        BaseActivity getAppContext();
        void toast(String msg);
        void showMyWalletData(MyWalletBean object);
    }

    public interface Model {
        Observable<MyWalletBean> getCustomerWallet(BaseActivity appContext, String accessToken);
    }
}

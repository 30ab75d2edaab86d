/*
 * Defines two card operations: an info lookup and a transfer to the account balance. Both take an
 * access token, card number and password, and both yield a RechargeBean to the view, which shows
 * them in a check dialog or as a result.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.RechargeBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface RechargeCardContract {

    public interface Presenter {
        void getRechargeableCardInfo(String accessToken, String cardNO, String password);
        void submitRechargeableCardToAccountBalance(String accessToken, String cardNO, String password);
    }

    public interface View {
        BaseActivity getAppContext();
        void toast(String msg);
        void showCheckRechargeDialog(RechargeBean object);
        void showRechargeResultSuccess(RechargeBean object);
    }

    public interface Model {
        Observable<RechargeBean> getRechargeableCardInfo(BaseActivity appContext, String accessToken, String cardNO, String password);
        Observable<RechargeBean> submitRechargeableCardToAccountBalance(BaseActivity appContext, String accessToken, String cardNO, String password);
    }
}

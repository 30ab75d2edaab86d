/*
 * Defines the account detail screen's roles: two paged queries, for consumption records and for
 * recharge records. Both yield an AccountDetailBean, so the view has one display method for either
 * list.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.AccountDetailBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface AccountDetailContract {

    interface View {
        BaseActivity getAppContext();
        void toast(String msg);
        void showDataList(AccountDetailBean object);
    }

    interface Model {
        /**
         * pageIndex and column come from the presenter unchanged, together with the view's
         * activity.
         */
        Observable<AccountDetailBean> getAccountConsumptionList(BaseActivity appContext, String accessToken,
                                                                int pageIndex, int column);
        Observable<AccountDetailBean> getRechargeAccountList(BaseActivity appContext, String accessToken,
                                                             int pageIndex, int column);
    }

    interface Presenter {
        void getAccountConsumptionList(String accessToken, int pageIndex, int column);
        void getRechargeAccountList(String accessToken, int pageIndex, int column);
    }
}

/*
 * Declares the view-side contract for the member screen, which gets the customer's own info along
 * with a busy flag.
 */
package app.zalletix.a15921.view.customer.member;

import app.zalletix.a15921.model.javabean.customer.NewCustomerMineInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface MeFragmentContract {

    interface View extends MvpView {
        void loadMineInfo(NewCustomerMineInfoBean mineInfo, boolean isBusy);
    }
}

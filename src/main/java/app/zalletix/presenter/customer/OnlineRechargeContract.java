/*
 * Defines the online recharge flow in three calls: load recharge info for a card, submit a payment
 * with an amount and pay mode, and query the result by trade code. The first two return
 * Observables. The result query instead takes an HttpCallback, so its reply arrives through that
 * callback rather than a stream.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;

import rx.Observable;

public interface OnlineRechargeContract {

    interface Presenter {
        void getOnlineRechargeInfo(String accessToken, String cardId);
        void submitPayOnlineRecharge(String accessToken, String inputPrice, String tradePayMode);
        void getRechargeSuccessInfo(String accessToken, String tradeCode);
    }

    interface Model {
        Observable<OnlineRechargeBean> getOnlineRechargeInfo(BaseActivity appContext, String accessToken, String cardId);
        Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(BaseActivity appContext, String accessToken,
                                                                   String inputPrice, String tradePayMode);
        void getRechargeSuccessInfo(BaseActivity appContext, String accessToken, String tradeCode,
                                    HttpCallback httpCallback);
    }

    interface View {
        BaseActivity getAppContext();
        void toast(String msg);
        void setData(OnlineRechargeBean data);
        /**
         * startPay takes the bean returned by the payment submission, and
         * showRechargeResultSuccess takes the bean from the trade-code query.
         */
        void startPay(OnlineRechargeDataBean data);
        void showCheckRechargeDialog(OnlineRechargeBean data);
        void showRechargeResultSuccess(OnlineRechargeSuccessBean data);
    }
}

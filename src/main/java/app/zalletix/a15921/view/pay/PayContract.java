/*
 * Declares the Model, Presenter and View roles for the payment screen as nested interfaces. Each
 * Presenter method mirrors a Model method without the Context argument, and the Model returns Rx
 * Observables that a presenter subscribes to. The View receives the results through success and
 * error callbacks, some of which carry the raw HttpResponse.
 */
package app.zalletix.a15921.view.pay;

import android.content.Context;

import app.zalletix.a15921.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15921.model.javabean.pay.WaitPayInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;

public class PayContract {

    /**
     * Each method takes the Context first and returns a cold Observable that emits a single
     * result.
     */
    public interface Model {

        Observable<WaitPayInfoBean> getWaitPayOrderInfoByOrderId(Context context, String orderId);

        Observable<String> getAccountVerifyCode(Context context, String mobileNumber, String customerId);

        Observable<BusinessPayMethodBean> getBusinessPayMethod(Context context, String business);

        Observable<Integer> getOrderStatusByOrderId(Context context, int orderId, int orderStatus);

        /**
         * Marking lastTimeStamp final in an interface declaration has no effect on implementers.
         */
        Observable<String> submitNewPayOrderByOrderId(Context context, int orderId, String channelId, int method, final int lastTimeStamp, String verifyCode, String customerId);

        Observable<String> batchAddShoppingCart(Context context,int type,String orderId);

        Observable<String> submitCancleOrder(Context context, int payType , String orderId);


    }

    /**
     * Same operations as Model minus Context, returning nothing; results reach the View through
     * its callbacks.
     */
    public interface Presenter {

        void getWaitPayOrderInfoByOrderId(String orderId);

        void getAccountVerifyCode(String mobileNumber, String customerId);

        void getBusinessPayMethod(String business);

        void submitCancleOrder(int payType, String orderId);

        void getOrderStatusByOrderId(int orderId, int orderStatus);
        
        void submitNewPayOrderByOrderId(int orderId, String channelId, int method, final int lastTimeStamp, String verifyCode, String customerId);

        void batchAddShoppingCart(int type,String orderId);

    }

    /**
     * Error callbacks receive the whole HttpResponse rather than a message string, so the View
     * decides what to display.
     */
    public interface View extends MvpView{

        void getWaitPayOrderInfoSuccess(WaitPayInfoBean waitPayOrderInfo);

        void getWaitPayOrderInfoError(HttpResponse responseBean);

        void getAccountVerifyCodeError(HttpResponse responseBean);

        void getAccountVerifyCodeSuccess(String flag);

        void getBusinessPayMethodSuccess(BusinessPayMethodBean methodBean);

        void setShouldPay(boolean isPaySuccess);

        /**
         * Success and error both carry an int status along with the response, letting the View
         * branch on it.
         */
        void submitPaySuccess(int status, HttpResponse responseBean);

        void submitPayError(int status, HttpResponse responseBean);

        void getOrderStatusSuccess(final int orderStatus);

        void batchAddShoppingCartSuccess();

        void cancelOrderReturn();

    }
}

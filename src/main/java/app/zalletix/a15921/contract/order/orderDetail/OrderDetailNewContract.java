/*
 * Defines the order detail screen's three roles: View is told of each outcome, Presenter takes the
 * user's requests, and Work makes the requests and returns rx Observables. Presenter methods take
 * no Context while every Work method needs one, so a Presenter implementation must have a Context
 * to hand to Work. Results come back to View through one callback per request.
 */
package app.zalletix.a15921.contract.order.orderDetail;

import android.content.Context;

import app.zalletix.a15921.model.javabean.login.GuideBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.sdk.IM.ContactInfo;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;

public class OrderDetailNewContract {

    /**
     * Each callback matches one Presenter request; showPayTimeOutDialog's isFinish flag is passed
     * along with the message.
     */
    public interface View extends MvpView {
        void showOrderDetail(OrderBean orderBean);
        void showPayTimeOutDialog(String msg,boolean isFinish);
        void submitCancleResult(boolean result);
        void submitOrderConfirmReceiptSuccess();
        void getGuiderInfoSuccess(ContactInfo info);
        void getNewCustomerRefundAccountSuccess(RefundAccountBean refundAccountBean);
        /**
         * Work's getScanPurchaseCodeByOrderId has no isShowLoading parameter, so the presenter has
         * to carry the flag it was given across the call and pass it back here.
         */
        void getScanPurchaseCodeSuccess(HttpResponse response, boolean isShowLoading);
    }

    public interface Presenter {
        void getOrderDetailByOrderId(String orderId,String customerId);
        /**
         * The order id is an int here, while every other order id in this contract is a String.
         */
        void submitCancleOrder(int orderId, String reason);
        void submitOrderConfirmReceipt(final String orderId, final String token);
        void getGuiderInfoByGuiderId(String imMobileCode, String imStoreId, String customerId,String token);
        void getScanPurchaseCodeByOrderId(String orderId, boolean isShowLoading);
        void getNewCustomerRefundAccount(String orderId,int couponId, String token,String imMobileCode);

    }

    /**
     * Every method returns an Observable, so nothing is requested until something subscribes.
     */
    public interface Work {
        Observable<OrderBean> getOrderDetailByOrderId(Context context, String orderId, String customerId);
        Observable<HttpResponse> submitCancleOrder(Context context, int orderId, String reason);
        Observable<HttpResponse> submitOrderConfirmReceipt(Context context, String orderId, String customerId);
        Observable<GuideBean> getGuiderInfoByGuiderId(Context context, String imMobileCode, String imStoreId, String customerId, String token);
        Observable<HttpResponse> getScanPurchaseCodeByOrderId(Context context,String orderId);
        Observable<RefundAccountBean> getNewCustomerRefundAccount(Context context, String orderId, int couponId, String token, String imMobileCode);
    }
}

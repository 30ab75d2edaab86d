/*
 * Defines the roles for placing a service booking order. Presenter can list the staff free for a
 * date and time, check a booking, and submit the order. Each request goes through Work with an
 * HttpCallback. View gets results, including separate callbacks for different rejection cases that
 * each carry the raw HttpResponse.
 */
package app.zalletix.a15921.contract.storeService;

import app.zalletix.a15921.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class ServiceSubmitOrderContract {

    public interface View extends MvpView {
        void submitOrderSuccess(ServiceOrderBean orderBean);
        void showServicePersonList(ServicePersonLisBean personLisBean);
        void submitOrderFail();
        /**
         * Each HttpResponse callback from here down to showPeopleAlreadyReserve is for one
         * rejection case, and the View reads the details from the response.
         */
        void showSwitchShop(HttpResponse response);
        void showWaitPayDialog(HttpResponse response);
        void showPeopleNumNotEnough(HttpResponse response);
        void showPeopleAlreadyReserve(HttpResponse response);
        void subscribeResult(ServiceOrderCheckBean checkBean);
        /**
         * View shows and hides loading itself through these calls, not through MvpView.
         */
        void startLoading();
        void stopLoading();
    }

    public interface Presenter{
        /**
         * The first six parameters are the same as submitServiceOrderCheck's, and this one adds
         * remark, contact and card or coupon ids.
         */
        void submitOrder(String serviceId, String storeId, String customerId, String reservationDate,String time ,String empid,String remark,String phoneNumber,String contactsName,String cardItemID,String couponId);
        void submitServiceOrderCheck(String serviceId, String storeId, String customerId, String reservationDate,String time ,String empid);
        /**
         * This takes the same first five parameters as submitServiceOrderCheck, without empid.
         */
        void getServicePersonList(String serviceId, String storeId, String customerId, String reservationDate,String time);
    }

    public interface Work{
        void submitOrder(String serviceId, String storeId, String customerId, String reservationDate,String time ,String empid,String remark,String phoneNumber,String contactsName,String cardItemID,String couponId, HttpCallback callback);
        void submitServiceOrderCheck(String serviceId, String storeId, String customerId, String reservationDate,String time ,String empid, HttpCallback callback);
        void getServicePersonList(String serviceId, String storeId, String customerId, String reservationDate,String time, HttpCallback callback);
    }
}

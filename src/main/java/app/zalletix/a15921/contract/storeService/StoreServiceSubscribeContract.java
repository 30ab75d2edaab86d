/*
 * Defines the roles for the service booking screen, where each request needs more of the user's
 * choices. The date list needs only the store. The time list also needs the service, date and
 * customer. The staff list adds the time, and the booking check adds the employee id. Work runs
 * each step through an HttpCallback and View shows the result.
 */
package app.zalletix.a15921.contract.storeService;

import app.zalletix.a15921.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.a15921.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class StoreServiceSubscribeContract {

    public interface View {

        /**
         * Only the time list and staff list have their own error callbacks. SKU and date list
         * failures have no callback here.
         */
        void getTimeError();

        void getServicePersonError();

        void startLoading();

        void stopLoading();

        void showSkuInfo(ServiceSkuInfoBean result);

        void showDateList(ReservationDateListBean result);

        void showTimeList(ReservationTimeListBean result);

        void showServicePersonList(ServicePersonLisBean result);

        void showSwitchShop(HttpResponse response);

        /**
         * The booking check can fail with the raw HttpResponse passed here, or succeed through
         * subscribeResult.
         */
        void subscribeFail(HttpResponse response);

        void subscribeResult(ServiceOrderCheckBean checkBean);
    }

    public interface Presenter {
        void getServiceSkuInfo(String storeId);
        void getServiceReservationDateList(String storeId);
        /**
         * The date is called reservationDate here but date in the Work method.
         */
        void getServiceReservationTimeList(String serviceId, String storeId,String reservationDate, String customerId);
        void getServicePersonList(String serviceId, String storeId, String customerId, String reservationDate, String time);
        /**
         * These parameters are the ones chosen in the earlier steps plus the empid picked from the
         * staff list.
         */
        void submitServiceOrderCheck(String serviceId, String storeId, String customerId, String reservationDate,String time ,String empid);
    }

    public interface Work {
        void getServiceSkuInfo(String storeId, HttpCallback callback);
        void getServiceReservationDateList(String storeId, HttpCallback callback);
        void getServiceReservationTimeList(String serviceId, String storeId,String date, String customerId, HttpCallback callback);
        void getServicePersonList(String serviceId, String storeId, String customerId, String reservationDate,String time, HttpCallback callback);
        void submitServiceOrderCheck(String serviceId, String storeId, String customerId, String reservationDate,String time ,String empid, HttpCallback callback);

    }
}

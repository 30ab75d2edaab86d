/*
 * Defines the sign-up result screen. The presenter requests an activity detail by customer id,
 * detail id and coordinates, all given as strings. The model returns an Observable of
 * OffLineActivityBean, and the view shows that bean or a toast message.
 */
package app.zalletix.a15921.presenter.offlineActivities;

import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface ActivitySignUpResultContract {

    interface View {
        void showResultData(OffLineActivityBean offLineActivityBeen);

        void toast(String msg);

        BaseActivity getAppContext();
    }

    interface Presenter {

        /**
         * 获取详情
         *
         * @param customerId
         * @param activityDetailId
         * @param longitude
         * @param latitude
         */
        void getCustomerActivityDetail(String customerId, String activityDetailId, String longitude, String latitude);
    }

    interface Model {
        Observable<OffLineActivityBean> getCustomerActivityDetail(BaseActivity context, String customerId, String activityDetailId, String longitude, String latitude);
    }


}

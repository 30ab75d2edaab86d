/*
 * Defines the offline activity sign-up flow. The presenter submits an activity id, a name and a
 * mobile number, and the model returns an Observable of the resulting detail id. The view then
 * opens the result page with that id or shows a toast.
 */
package app.zalletix.a15921.presenter.offlineActivities;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface ActivitySignUpContract {

    interface View {
        void toResultPage(String activityDetailId);

        void toast(String msg);

        BaseActivity getAppContext();
    }

    interface Presenter {
        /**
         * 报名
         *
         * @param activityId 活动id
         * @param name       姓名
         * @param mobile     电话
         */
        void submitBusinessActivitySignUp(String activityId, String name, String mobile);
    }

    interface Model {
        Observable<String> submitBusinessActivitySignUp(BaseActivity context, String activityId, String name, String mobile);
    }


}

/*
 * Submits an activity sign-up through the model and routes the outcome to the view: an emitted
 * detail id opens the result page, and any error is shown as a toast of its message.
 */
package app.zalletix.a15921.presenter.offlineActivities;

import rx.functions.Action1;

public class ActivitySignUpPresenter implements ActivitySignUpContract.Presenter {
    private ActivitySignUpContract.View view;
    private ActivitySignUpContract.Model model;

    public ActivitySignUpPresenter(ActivitySignUpContract.View view) {
        this.view = view;
        // The model is always created here, so the view is the only dependency a caller supplies.
        this.model = new ActivitySignUpModelImpl();
    }

    @Override
    public void submitBusinessActivitySignUp(String activityId, String name, String mobile) {
        // The request is tied to the activity's lifecycle, subscribed on the io scheduler and
        // observed on the Android main thread, so both view callbacks below run on the UI thread.
        model.submitBusinessActivitySignUp(view.getAppContext(), activityId, name, mobile)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String activityDetailId) {
                        showResultPage(activityDetailId);
                    }

                    private void showResultPage(String activityDetailId) {
                        view.toResultPage(activityDetailId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

/*
 * Fetches one activity detail through the model and hands it to the view. The request is bound to
 * the view activity's lifecycle and run on the io scheduler. Its result or error message is
 * delivered on the Android main thread.
 */
package app.zalletix.a15921.presenter.offlineActivities;

import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;

import rx.functions.Action1;

public class ActivitySignUpResultPresenter implements ActivitySignUpResultContract.Presenter{
    private ActivitySignUpResultContract.View view;
    private ActivitySignUpResultContract.Model model;

    public ActivitySignUpResultPresenter(ActivitySignUpResultContract.View view) {
        this.view = view;
        // The model is fixed to ActivitySignUpResultModelImpl, so the view is the only dependency
        // passed in.
        this.model = new ActivitySignUpResultModelImpl();
    }

    @Override
    public void getCustomerActivityDetail(String customerId, String activityDetailId, String longitude, String latitude) {
        // bindToLifecycle gets the explicit OffLineActivityBean type argument so that the composed
        // transformer keeps the stream's element type.
        model.getCustomerActivityDetail(view.getAppContext(),
                customerId,
                activityDetailId,
                longitude,
                latitude)
                .compose(view.getAppContext().<OffLineActivityBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<OffLineActivityBean>() {
                               @Override
                               public void call(OffLineActivityBean offLineActivityBeen) {
                                   showDetail(offLineActivityBeen);
                               }

                               private void showDetail(OffLineActivityBean offLineActivityBeen) {
                                   view.showResultData(offLineActivityBeen);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showError(throwable);
                               }

                               private void showError(Throwable throwable) {
                                   // The toast text is the throwable's message; for a failed
                                   // response, that is the server message set by the model.
                                   view.toast(throwable.getMessage());
                               }
                           }

                );
    }
}

/*
 * Fetches store sale information through SubbranchInfoModel and passes it to the view. The request
 * runs on the io scheduler and is delivered on the main thread. Data goes straight to the view
 * without any success check, because the model already emits a parsed bean.
 */
package app.zalletix.presenter.found;

import app.zalletix.a15921.model.javabean.found.NewSubbranchInfoBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class SubbranchInfoPresenter implements SubbranchInfoContract.Presenter{
    private SubbranchInfoContract.View view;
    private SubbranchInfoContract.Model model;

    public SubbranchInfoPresenter(SubbranchInfoContract.View view) {
        this.view = view;
        this.model = new SubbranchInfoModel();
    }

    @Override
    public void getStoreSaleInfoList(String customerId, String storeId, String businessId, String itemId,
                                     String latitude, String longitude, String search) {
        // Here compose(bindToLifecycle) comes after observeOn, so lifecycle unbinding is applied
        // to the main-thread stream.
        model.getStoreSaleInfoList(view.getAppContext(), customerId, storeId, businessId,
                itemId, latitude, longitude, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.getAppContext().bindToLifecycle())
                .subscribe(new Action1<NewSubbranchInfoBean>() {
                    @Override
                    public void call(NewSubbranchInfoBean notEmptyModel) {
                        onResponse(notEmptyModel);
                    }

                    public void onResponse(NewSubbranchInfoBean responseSub) {
                        // The bean is shown as received; any empty or failure state inside it is
                        // for the view to handle.
                        view.showSubbranchInfoData(responseSub);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        // Any stream error, including a parsing or network failure, is shown as a
                        // toast of its message.
                        view.toast(e.getMessage());
                    }

                });
    }
}

/*
 * Runs the three discount-package requests through the model and sends the results to a view. Each
 * request runs on the io scheduler, is delivered on the Android main thread and is tied to the
 * view activity's lifecycle. Successful title and list responses are decoded from JSON into beans;
 * failed ones become empty-view calls. A presenter is built for either an activity view or a
 * fragment view, and each method uses only one of them.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.a15921.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.a15921.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class DiscountPackagePresenter implements DiscountPackageContract.Presenter {

    /**
     * The Model instance is created inside each constructor, not passed in.
     */
    private DiscountPackageContract.Model model;
    private DiscountPackageContract.ActivityView activityView;
    private DiscountPackageContract.FragmentView fragmentView;

    /**
     * Leaves fragmentView null, so only getItemPackageList and submitBuyPackageItem may be called
     * on a presenter built this way.
     */
    public DiscountPackagePresenter(DiscountPackageContract.ActivityView view) {
        this.activityView = view;
        this.model = new DiscountPackageModel();
    }

    /**
     * Leaves activityView null, so only getPackageItemList may be called on a presenter built this
     * way.
     */
    public DiscountPackagePresenter(DiscountPackageContract.FragmentView view) {
        this.fragmentView = view;
        this.model = new DiscountPackageModel();
    }

    //获取商品活动类型以及活动列表
    @Override
    public void getItemPackageList(String customerId, String salerId, String itemId) {
        // subscribeOn(io) moves the request off the UI thread, and observeOn(mainThread) lets the
        // callbacks touch views; bindToLifecycle ties the subscription to the activity.
        model.getItemPackageList(activityView.getAppContext(), customerId, salerId, itemId)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResponse>() {
                    @Override
                    public void call(HttpResponse response) {
                        onResponse(response);
                    }

                    public void onResponse(HttpResponse responseSub) {
                        // A success response has its data parsed into a title bean; otherwise the
                        // server code and message are logged and handed to the empty view.
                        if (responseSub.isSuccess()) {
                            DiscountPackageTitleBean dBean = JsonUtils.getInstance().fromJson(responseSub.getData(), DiscountPackageTitleBean.class);
                            activityView.showTitleData(dBean);
                        } else {
                            LogUtils.log( "errorMsg:" + responseSub.getMessage());
                            activityView.showEmptyView(responseSub.getCode(), responseSub.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {

                    }
                });
    }

    //获取券包商品列表
    @Override
    public void getPackageItemList(String customerId, String salerId, String packageId, String itemId, String packageItemIds) {
        // Uses the same threading and lifecycle chain as the title request, but takes the activity
        // from the fragment view.
        model.getPackageItemList(fragmentView.getAppContext(), customerId, salerId, packageId, itemId, packageItemIds)
                .compose(fragmentView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResponse>() {
                    @Override
                    public void call(HttpResponse response) {
                        onResponse(response);
                    }

                    public void onResponse(HttpResponse responseSub) {
                        // Unlike the title request, a failed list response is not logged before
                        // reaching the empty view.
                        if (responseSub.isSuccess()) {
                            DiscountPackageBean dBean = JsonUtils.getInstance().fromJson(responseSub.getData(), DiscountPackageBean.class);
                            fragmentView.showListData(dBean);
                        } else {
                            fragmentView.showEmptyView(responseSub.getCode(), responseSub.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                    }
                });
    }

    //购买分仓权益包商品
    @Override
    public void submitBuyPackageItem(String customerId, String packageId, String itemId) {
        model.submitBuyPackageItem(activityView.getAppContext(), customerId, packageId, itemId)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResponse>() {
                    @Override
                    public void call(HttpResponse response) {
                        onResponse(response);
                    }

                    public void onResponse(HttpResponse responseSub) {
                        // Passes the response on whether or not it succeeded, so goOrderCheck must
                        // check isSuccess itself.
                        activityView.goOrderCheck(responseSub);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    // Stream errors such as network failures reach the user only as a toast of the
                    // exception message, which may be null.
                    public void onError(Throwable e) {
                        activityView.toast(e.getMessage());
                    }
                });
    }

}

/*
 * Handles three online recharge requests: loading the recharge information, submitting a payment,
 * and fetching the outcome of a recharge. The first two use Observables from OnlineRechargeModel.
 * These are bound to the view's lifecycle, run on the Rx io scheduler and delivered on the Android
 * main thread, and their results go to setData and startPay. The third passes an HttpCallback
 * straight to the model, so it has no lifecycle binding and no scheduler set here. Errors
 * delivered through the error handlers or onError are shown as a toast of their message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.a15921.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.functions.Action1;

/**
 * desc   :线上充值Presenter
 */

public class OnlineRechargePresenter implements OnlineRechargeContract.Presenter{
    private OnlineRechargeContract.View view;
    private OnlineRechargeContract.Model model;

    public OnlineRechargePresenter(OnlineRechargeContract.View view){
        this.view = view;
        model = new OnlineRechargeModel();
    }


    /**
     * 获取线上充值信息
     */
    @Override
    public void getOnlineRechargeInfo(String customerId, String businessId) {
        // compose is applied before subscribeOn and observeOn. The lifecycle binding therefore
        // wraps the source, and the subscription ends when the view's bound lifecycle event
        // arrives.
        model.getOnlineRechargeInfo(view.getAppContext(), customerId,businessId)
                .compose(view.getAppContext().<OnlineRechargeBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((new Action1<OnlineRechargeBean>() {
                    @Override
                    public void call(OnlineRechargeBean onlineRechargeBean) {
                        view.setData(onlineRechargeBean);

                    }
                }), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());

                    }
                });

    }

    /**
     * 发起在线支付
     */
    @Override
    public void submitPayOnlineRecharge(String customerId, String amount, String payChannelId) {
        model.submitPayOnlineRecharge(view.getAppContext(),customerId,amount,payChannelId)
                .compose(view.getAppContext().<OnlineRechargeDataBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((new Action1<OnlineRechargeDataBean>() {
                    @Override
                    public void call(OnlineRechargeDataBean onlineRechargeDataBean) {
                        // amount and payChannelId go to the model as given, with no checks in this
                        // class. The returned bean is handed to startPay unchanged.
                        view.startPay(onlineRechargeDataBean);

                    }
                }), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());

                    }
                });
    }

    /**
     * 获取充值成功后的信息
     */
    @Override
    public void getRechargeSuccessInfo(String customerId, String rechargeId) {
        model.getRechargeSuccessInfo(view.getAppContext(), customerId,rechargeId, new HttpCallback(view.getAppContext()) {
            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // The result is parsed in the callback itself rather than in a model Observable. A
                // parse exception leaves onSuccess before showRechargeResultSuccess is called.
                OnlineRechargeSuccessBean result = JsonUtils.getInstance().fromJson(response.getResult(), OnlineRechargeSuccessBean.class);
                view.showRechargeResultSuccess(result);
            }

            @Override
            public void onError(HttpResponse response) {

                super.onError(response);
                view.toast(response.getMessage());

            }
        });
    }

}

/*
 * Loads the signed-in customer's "mine" profile and hands it to the view. requestMineInfo wraps
 * the asynchronous EasySupportApi callback in an Rx Observable, so the HTTP result becomes a
 * single emission. Before it is emitted, the response is stored through AppUtils and passed to
 * IMManager, then parsed into NewCustomerMineInfoBean, cached, and its wallet and SVIP flags
 * recorded. The observable is scheduled through RxTransformers, tied to the hosting activity and
 * the view, and a successful emission ends in the view's loadMineInfo.
 */
package app.zalletix.a15921.view.customer.member;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.GoodsCache;
import app.zalletix.a15921.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View> {

    public MeFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * mContext must be an RxAppCompatActivity because it is cast to one when the schedulers are
     * composed; isShowProgress is only passed through to that transformer.
     */
    public void requestMineInfo(final int customerId, boolean isShowProgress) {
        Observable.create(new Observable.OnSubscribe<NewCustomerMineInfoBean>() {
            @Override
            public void call(Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                // The request is sent only when the observable is subscribed, which happens at the
                // end of this method.
                fetchMineInfo(subscriber);
            }

            public void fetchMineInfo(final Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                EasySupportApi.getInstance().getCustomerMineInfo(customerId, new HttpCallback(mContext) {

                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        try {
                            // Saving the customer info and reinitialising IM run before parsing,
                            // so they take effect even if parsing later throws.
                            AppUtils.saveCustomerInfo(response);
                            // 更新IM信息
                            IMManager.getInstance().init(response);

                            NewCustomerMineInfoBean customerMineInfoBean = JsonUtils.getInstance().fromJson(response.getResult(), NewCustomerMineInfoBean.class);

                            // The cache is written only while a customer session exists; the flag
                            // setters below run either way.
                            if (customerMineInfoBean != null && AppSession.CustomerSession != null) {
                                // 缓存我的页面信息
                                GoodsCache.getInstance().cacheMineInfo(customerMineInfoBean);
                            }
                            AppUtils.setOpenWallet(customerMineInfoBean.getIsOpenWallet());
                            AppUtils.setSvip(customerMineInfoBean.getIsSVIP());
                            AppUtils.setSvipLabel(customerMineInfoBean.getSvipLabel());

                            subscriber.onNext(customerMineInfoBean);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(1);
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        // A server-side failure becomes a Throwable carrying the response message,
                        // so the subscriber receives it like any other error.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxTransformers.applySchedulers((RxAppCompatActivity) mContext, getView(), isShowProgress))
                .subscribe(new ViewSubscriber<NewCustomerMineInfoBean>(getView()) {
                    @Override
                    public void onSuccess(NewCustomerMineInfoBean memberVo) {
                        MeFragmentPresenter.this.getView().loadMineInfo(memberVo, false);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}

/*
 * Loads one customer service record's detail by id and hands it to the view. A cold Observable
 * wraps the callback-based API call. On a successful response, Gson parses the JSON result into a
 * MyServiceDetailBean, which is emitted once. Network errors and failure responses become stream
 * errors carrying the error code or the server message. The stream is bound to the hosting
 * activity's lifecycle before subscribing, and the ViewSubscriber passes the parsed bean to the
 * view.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.storeService.MineServiceDetailContract;
import app.zalletix.a15921.model.javabean.storeService.MyServiceDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

public class MineServiceDetailPresenter extends BasePresenter<MineServiceDetailContract.View>{

    public MineServiceDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Each call sends one new request, because the OnSubscribe body runs only when the subscribe
     * below attaches. mContext must be an RxAppCompatActivity, since it is cast for lifecycle
     * binding; any other Context type throws ClassCastException when this method runs.
     */
    public void getMineServiceDetail(final String serviceId){
        Observable.create(new Observable.OnSubscribe<MyServiceDetailBean>() {
            @Override
            public void call(final Subscriber<? super MyServiceDetailBean> subscriber) {
                EasySupportApi.getInstance().getCustomerServiceDetail(serviceId, new HttpCallback(mContext) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // Only a response reporting success is parsed and emitted. onNext comes
                        // before onCompleted so the subscriber receives the bean before the stream
                        // ends.
                        if(response.isSuccess()){
                            MyServiceDetailBean bean = JsonUtils.getGson().fromJson(response.getResult(), MyServiceDetailBean.class);
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The parent handler runs first, then the numeric code becomes the error
                        // message, e.g. code 500 yields a Throwable whose message is "500".
                        super.onError(errorCode);
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxTransformers.<MyServiceDetailBean>bindLifecycle((RxAppCompatActivity) mContext, getView(),true))
                .subscribe(new ViewSubscriber<MyServiceDetailBean>(getView()) {
                    @Override
                    public void onSuccess(MyServiceDetailBean myServiceDetailBean) {
                        // Runs with the parsed bean and passes it unchanged to the view for
                        // display.
                        getView().showServiceDetail(myServiceDetailBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void destroy() {

    }
}

/*
 * Loads one page of a customer's service list from the server and hands it to the view.
 * loadCustomerServiceList wraps the callback-based HTTP call in an Observable and builds its
 * request from the customer id and the page index and size held by BasePresenter. It parses the
 * response data into a MyServiceBeanList. RxSchedulers.ioToMain then delivers the result on the
 * main thread, tied to the activity's lifecycle. Both the success and the error branch hide the
 * loading indicator, which only a refresh shows.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.MyServiceBean;
import app.zalletix.a15921.model.javabean.storeService.MyServiceBeanList;
import app.zalletix.a15921.model.javabean.storeService.ServicePayMethodBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.RxSchedulers;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class StoreServicePresenter extends BasePresenter<MyServiceContract.View> {

    public StoreServicePresenter(Context context) {
        super(context);
    }
    /**
     * isRefresh is passed through unchanged to the view, so it can tell a first page from a later
     * one. Only a refresh shows the loading indicator.
     */
    public void loadCustomerServiceList(boolean isRefresh, String customerId){
        if (isRefresh)
            showLoading();
        // The chain below casts mContext to RxAppCompatActivity, so this presenter must be built
        // with such an activity, or a ClassCastException is thrown when the chain is assembled.
        Observable.create(new Observable.OnSubscribe<MyServiceBeanList>() {
            @Override
            public void call(Subscriber<? super MyServiceBeanList> subscriber) {
                Map<String,String> map =  new HashMap<>();
                map.put("CustomerId",customerId);
                // Page index and size are only read here, never advanced, so the page must be set
                // before this call.
                map.put("PageIndex",String.valueOf(getPageIndex()));
                map.put("PageSize",String.valueOf(getPageSize()));
                EasySupportApi.getInstance().getCustomerServiceList(map, new HttpCallback(mContext) {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The response data string is parsed with the shared Gson instance.
                        MyServiceBeanList  myServiceBeanList =JsonUtils.getGson().fromJson(response.getData(),MyServiceBeanList.class);
                        // Each request emits exactly one item followed by completion, so the
                        // success action runs at most once per call.
                        subscriber.onNext(myServiceBeanList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        // The server's failure message becomes the Throwable's message. The error
                        // action below ignores it and only notifies the view.
                        subscriber.onError(new Throwable(response.getMsg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        super.onError(statusCode);
                        // An HTTP status code is turned into a message string, for example 500
                        // becomes "500". It ends in the same error action as a server failure.
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RxSchedulers.<MyServiceBeanList>ioToMain((RxAppCompatActivity) mContext)).subscribe(new Action1<MyServiceBeanList>() {
            @Override
            public void call(MyServiceBeanList myServiceBeanList) {
                getView().getCustomerServiceListFinish(isRefresh,myServiceBeanList);
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getView().getCustomerServiceListError();
                hideLoading();
            }
        });
    }

    @Override
    public void destroy() {

    }

    // 测试用模拟数据
    private MyServiceBeanList buildMockServiceList(){
        MyServiceBeanList listBean =new MyServiceBeanList();
        List<MyServiceBean> myServiceBeanList =new ArrayList<>();
        for (int i =0;i<10;i++){
            List<ServicePayMethodBean> servicePayMethodBeanArrayList =new ArrayList<>();
            ServicePayMethodBean servicePayMethodBean =new ServicePayMethodBean();
            servicePayMethodBean.setPayMethod("2");
            servicePayMethodBean.setPayMethodTips("支付余款");
            servicePayMethodBean.setOrderAmount("300");
            servicePayMethodBean.setWaitPayTitle("待支付余款");
            servicePayMethodBean.setPayMethodTips("该服务需付完余款才可使用\n已付定金￥20");
            servicePayMethodBeanArrayList.add(servicePayMethodBean);
            MyServiceBean myServiceBean =new MyServiceBean();
            myServiceBean.setPicUrl("http://images.example/test/sample.jpg");
            myServiceBean.setTitle("测试商品");
            myServiceBean.setSkuInfo("洗护套餐 3周岁");
            myServiceBean.setNum("2");
            myServiceBean.setOrderStatus("2");
            myServiceBean.setOrderStatusTips("已完成");
            myServiceBean.setServiceOrderCode("FWZ01247854521");
            myServiceBean.setDate("2017-08-10 20:00");
            myServiceBean.setDateTips("服务时间");
            myServiceBean.setPayMethodList(servicePayMethodBeanArrayList);
            myServiceBeanList.add(myServiceBean);
        }
        listBean.setCustomerServiceList(myServiceBeanList);
        listBean.setTotal("10");
        return listBean;
    }
}

/*
 * Runs the service booking screen's requests in order: SKU info, available dates, time slots for a
 * date, service staff, and a final pre-submit check. Each method calls one
 * StoreServiceSubscribeWork request and passes the JSON result, parsed into its bean, to a
 * matching view method. The context and view set in the constructor are shared by all callbacks.
 * Every callback except the check overrides onFinish with an empty body.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.contract.storeService.StoreServiceSubscribeContract;
import app.zalletix.a15921.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.a15921.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.a15921.model.modelWork.storeService.StoreServiceSubscribeWork;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 服务预约页的Presenter
 */

public class StoreServiceSubscribePresenter implements StoreServiceSubscribeContract.Presenter {

    private Context context;
    private StoreServiceSubscribeContract.View view;
    private StoreServiceSubscribeWork model;

    public StoreServiceSubscribePresenter(Context context, StoreServiceSubscribeContract.View view) {
        this.context = context;
        this.view = view;
        model = new StoreServiceSubscribeWork();
    }

    /**
     * 获取SKU信息
     *
     */
    @Override
    public void getServiceSkuInfo(String skuCode){
        // Loading starts here. onError stops it, while onResult only parses and shows the SKU
        // info.
        view.startLoading();
        model.getServiceSkuInfo(skuCode,new HttpCallback(context,true) {
            @Override
            public void  onResult(HttpResponse response) throws Exception {
                ServiceSkuInfoBean bean = JsonUtils.getInstance().fromJson(response.getResult(),ServiceSkuInfoBean.class);
                view.showSkuInfo(bean);
            }

            @Override
            public void onError(int errorCode) {
                view.stopLoading();
            }

            // This empty override does not call super, so any completion handling the base
            // HttpCallback has in onFinish does not run for this request.
            @Override
            public void onFinish() {}
        });
    }

    /**
     * 获取预约日期
     *
     */
    @Override
    public void getServiceReservationDateList(String fourleafStoreId) {
        // No startLoading is called for the date list, yet onError still calls stopLoading.
        model.getServiceReservationDateList(fourleafStoreId,new HttpCallback(context,true) {
            @Override
            public void  onResult(HttpResponse response) throws Exception {
                ReservationDateListBean bean = JsonUtils.getInstance().fromJson(response.getResult(),ReservationDateListBean.class);
                view.showDateList(bean);
            }

            @Override
            public void onError(int errorCode) {
                view.stopLoading();
            }

            @Override
            public void onFinish() {}
        });
    }

    /**
     * 获取预约的时间
     *
     */
    @Override
    public void getServiceReservationTimeList(String fourleafStoreId, String spec, String quantity, String date) {
        view.startLoading();
        model.getServiceReservationTimeList(fourleafStoreId, spec, quantity, date, new HttpCallback(context,true) {
            @Override
            public void  onResult(HttpResponse response) throws Exception {
                // The list is shown before loading is hidden. If fromJson throws, stopLoading on
                // this path is never reached.
                ReservationTimeListBean bean = JsonUtils.getInstance().fromJson(response.getResult(),ReservationTimeListBean.class);
                view.showTimeList(bean);
                view.stopLoading();
            }

            @Override
            public void onError(int errorCode) {
                // The loading is hidden and then getTimeError is called, so the view learns that
                // no time list arrived.
                view.stopLoading();
                view.getTimeError();
            }

            @Override
            public void onFinish() {}
        });
    }



    /**
     * 提交预约检查
     *
     */
    @Override
    public void submitServiceOrderCheck(String fourleafStoreId, String specId, String quantity, String topCategoryId, String reservationDate, String reservationTime) {
        view.startLoading();
        // The six arguments go to the model unchanged. The result comes back through
        // subscribeResult, and rejections come back through onResultError below.
        model.submitServiceOrderCheck(fourleafStoreId, specId, quantity, topCategoryId, reservationDate, reservationTime,new HttpCallback(context,false,false) {
            @Override
            public void  onResult(HttpResponse response) throws Exception {
                // stopLoading runs before parsing, so a parse failure cannot leave the indicator
                // showing.
                view.stopLoading();
                ServiceOrderCheckBean bean = JsonUtils.getInstance().fromJson(response.getResult(),ServiceOrderCheckBean.class);
                view.subscribeResult(bean);
            }

            @Override
            public void onError(int errorCode) {
                view.stopLoading();
            }

            @Override
            public void onResultError(HttpResponse response) {
                view.stopLoading();
                // A switch-shop rejection goes to showSwitchShop. Every other rejection, whatever
                // its code, goes to subscribeFail with the whole response.
                if(response.isNeedSwitchShop()){
                    view.showSwitchShop(response);
                }else {
                    view.subscribeFail(response);
                }
            }


        });
    }

    /**
     * 获取服务人员列表
     *
     */
    @Override
    public void getServicePersonList(String fourleafStoreId, String skuCode, String specId, String quantity, String reservationTime) {
        // This follows the time-list pattern: the list is shown and then loading is hidden, while
        // an error hides loading and calls getServicePersonError.
        view.startLoading();
        model.getServicePersonList(fourleafStoreId, skuCode, specId, quantity, reservationTime,new HttpCallback(context,true) {
            @Override
            public void  onResult(HttpResponse response) throws Exception {
                ServicePersonLisBean bean = JsonUtils.getInstance().fromJson(response.getResult(),ServicePersonLisBean.class);
                view.showServicePersonList(bean);
                view.stopLoading();
            }

            @Override
            public void onError(int errorCode) {
                view.stopLoading();
                view.getServicePersonError();
            }

            @Override
            public void onFinish() {}
        });
    }
}

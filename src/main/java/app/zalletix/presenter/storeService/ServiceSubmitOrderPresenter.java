/*
 * Drives the service order submit screen by passing each call's arguments to a
 * ServiceSubmitOrderWork request and reporting the outcome to the view returned by getView(). Each
 * anonymous HttpCallback parses the JSON result into a bean and hands it to one view method.
 * Rejected responses are sorted into separate view calls by a switch-shop flag or a response code.
 * The presenter keeps no state between calls beyond the context and the model set in the
 * constructor.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.contract.storeService.ServiceSubmitOrderContract;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.a15921.model.modelWork.storeService.ServiceSubmitOrderWork;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 服务提交页的presenter
 */

public class ServiceSubmitOrderPresenter extends BasePresenter<ServiceSubmitOrderContract.View> implements ServiceSubmitOrderContract.Presenter {

    /**
     * Kept so that every HttpCallback built here receives the same context that was given to the
     * constructor.
     */
    private Context context;
    /**
     * Created once in the constructor and shared by all three requests.
     */
    private ServiceSubmitOrderWork model;

    public ServiceSubmitOrderPresenter(Context context) {
        super(context);
        this.context = context;
        model = new ServiceSubmitOrderWork();
    }

    /**
     * The body is empty, so nothing is cancelled or released when the presenter is destroyed.
     */
    @Override
    public void destroy() {

    }


    @Override
    public void submitOrder(String storeId, String guiderId, String serviceId, String skuCode, String numOfPorts, String topCategoryId, String reservationTime, String remark, String specAttributes, String reservationPersonName, String reservationPersonMobile) {
        // The eleven strings go to the model unchanged and in the same order. No loading indicator
        // is started for this request.
        model.submitOrder(storeId, guiderId, serviceId, skuCode, numOfPorts, topCategoryId, reservationTime, remark, specAttributes, reservationPersonName, reservationPersonMobile,new HttpCallback(context,false,false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                // When isSuccess() is false, no view method is called, so the screen stays as it
                // is.
                if(response.isSuccess()){
                    ServiceOrderBean bean=JsonUtils.getInstance().fromJson(response.getResult(),ServiceOrderBean.class);


                    ServiceSubmitOrderPresenter.this.getView().submitOrderSuccess(bean);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Every errorCode leads to the same submitOrderFail call, and the code itself is
                // not passed to the view.
                ServiceSubmitOrderPresenter.this.getView().submitOrderFail();
            }

            /**
             * 当返回的结果是需要切店、已预约、人数不足，或者是需要等待支付时
             * @param response
             */
            @Override
            public void onResultError(HttpResponse response) {
                // The switch-shop flag is tested before the codes, so a switch-shop response
                // always goes to showSwitchShop whatever its code is. Codes other than "002",
                // "003" and "005" fall through with no view call. The code is compared with
                // "002".equals-style checks on getCode(), so getCode() must not be null here.
                if(response.isNeedSwitchShop()){
                    ServiceSubmitOrderPresenter.this.getView().showSwitchShop(response);
                }else if(response.getCode().equals("002")){
                    ServiceSubmitOrderPresenter.this.getView().showPeopleAlreadyReserve(response);
                }else if(response.getCode().equals("003")){
                    ServiceSubmitOrderPresenter.this.getView().showPeopleNumNotEnough(response);
                }else if(response.getCode().equals("005")){//说明需要等待支付
                    ServiceSubmitOrderPresenter.this.getView().showWaitPayDialog(response);
                }

            }
        });
    }

    @Override
    public void getServicePersonList(String storeId, String serviceId, String categoryId, String skuCode, String reservationTime) {
        // Loading is shown before the request, and both onResult and onError hide it.
        getView().startLoading();
        model.getServicePersonList(storeId, serviceId, categoryId, skuCode, reservationTime,new HttpCallback(context,true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                // stopLoading runs before parsing, so the indicator is already hidden even if
                // fromJson throws.
                ServiceSubmitOrderPresenter.this.getView().stopLoading();
                ServicePersonLisBean bean = JsonUtils.getInstance().fromJson(response.getResult(), ServicePersonLisBean.class);
                ServiceSubmitOrderPresenter.this.getView().showServicePersonList(bean);
            }

            @Override
            public void onError(int errorCode) {
                ServiceSubmitOrderPresenter.this.getView().stopLoading();
            }
        });
    }

    @Override
    public void submitServiceOrderCheck(String storeId, String serviceId, String skuCode, String topCategoryId, String reservationTime, String reservationType) {
        // This follows the same loading pattern as getServicePersonList, but it also handles
        // rejected responses.
        getView().startLoading();
        model.submitServiceOrderCheck(storeId, serviceId, skuCode, topCategoryId, reservationTime, reservationType,new HttpCallback(context,true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                ServiceSubmitOrderPresenter.this.getView().stopLoading();
                ServiceOrderCheckBean bean = JsonUtils.getInstance().fromJson(response.getResult(),ServiceOrderCheckBean.class);
                ServiceSubmitOrderPresenter.this.getView().subscribeResult(bean);
            }

            @Override
            public void onError(int errorCode) {
                ServiceSubmitOrderPresenter.this.getView().stopLoading();
            }

            @Override
            public void onResultError(HttpResponse response) {
                // Result, error and rejection all hide the loading first. Only a switch-shop
                // rejection is shown to the user, and any other rejection ends silently.
                ServiceSubmitOrderPresenter.this.getView().stopLoading();
                if(response.isNeedSwitchShop()){
                    ServiceSubmitOrderPresenter.this.getView().showSwitchShop(response);
                }
            }
        });
    }
}

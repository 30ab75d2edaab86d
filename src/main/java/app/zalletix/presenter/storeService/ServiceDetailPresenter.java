/*
 * Drives a service detail screen through ServiceDetailWork: it loads the detail and submits a
 * collect state. Each request gets an anonymous HttpCallback built on the context stored at
 * construction. Successful detail JSON is parsed with Gson into ServiceDetailBean and pushed to
 * the attached view. Failure responses map to a fail call or a switch-shop call.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.contract.storeService.ServiceDetailContract;
import app.zalletix.a15921.model.javabean.storeService.ServiceDetailBean;
import app.zalletix.a15921.model.modelWork.storeService.ServiceDetailWork;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class ServiceDetailPresenter extends BasePresenter<ServiceDetailContract.View> implements ServiceDetailContract.Presenter {

    private Context context;
    private ServiceDetailWork work;
    public ServiceDetailPresenter(Context context) {
        super(context);
        this.context = context;
        work = new ServiceDetailWork();
    }

    @Override
    public void getServiceDetailInfo(String customerId, String serviceId, String storeId, String guiderId) {
        work.getServiceDetailInfo(customerId, serviceId, storeId, guiderId, new HttpCallback(context,true,false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // The result is parsed as JSON. A body Gson cannot map makes fromJson throw, which
                // onSuccess passes on through its throws clause instead of calling the view.
                ServiceDetailBean bean = JsonUtils.getGson().fromJson(response.getResult(), ServiceDetailBean.class);
                getView().showServiceDetailInfoSucess(bean);
            }

            // Transport errors are dropped here, so the view gets neither a fail nor a switch-shop
            // call.
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onFailure(HttpResponse response) {
                // The base HttpCallback handling runs first, and then the screen-specific
                // reactions follow.
                super.onFailure(response);
                // The two checks are independent. A failure response whose code is "002" triggers
                // both showServiceDetailInfoFail and showSwitchShop.
                if (response.isFailure()) {
                    getView().showServiceDetailInfoFail();
                }
                // "002": the service belongs to another shop
                if (response.getCode().equals("002"))
                    getView().showSwitchShop(response);
            }
        });
    }

    @Override
    public void submitCollectState(String customerId, String serviceId, String storeId) {
        // Only onSuccess and onError are overridden here. Failure responses therefore fall to
        // HttpCallback's own onFailure, and the view is not told about them.
        work.submitCollectState(customerId, serviceId, storeId, new HttpCallback(context) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // Even inside onSuccess, isSuccess is checked before the view is notified. A
                // response that reaches here without isSuccess produces no view call at all.
                if (response.isSuccess()) {
                    getView().collectStateSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                getView().collectStateFail();
            }
        });

    }

    @Override
    public void destroy() {

    }
}

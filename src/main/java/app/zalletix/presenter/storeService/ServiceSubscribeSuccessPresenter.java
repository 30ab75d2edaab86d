/*
 * Loads the details of a completed service payment and gives them to the success screen's view.
 * Loading feedback is drawn only when that view is a BaseActivity, because the contract view
 * itself is not sent any loading calls.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.contract.storeService.ServiceSubscribeSuccessContract;
import app.zalletix.a15921.model.javabean.storeService.ServiceSuccessInfoBean;
import app.zalletix.a15921.model.modelWork.storeService.ServiceSubscribeSuccessWork;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 服务预约成功的presenter
 */

public class ServiceSubscribeSuccessPresenter implements ServiceSubscribeSuccessContract.Presenter {

    private Context context;
    private ServiceSubscribeSuccessContract.View view;
    private ServiceSubscribeSuccessWork model;

    public ServiceSubscribeSuccessPresenter(Context context, ServiceSubscribeSuccessContract.View view) {
        this.context = context;
        this.view = view;

        model = new ServiceSubscribeSuccessWork();
    }

    @Override
    public void getPayServiceSuccessInfo(String paymentMasterId) {
        // The same instanceof test guards every stopLoading below, so each stop is paired with
        // this start.
        if(view instanceof BaseActivity){
            ((BaseActivity) view).startLoading();
        }
        model.getPayServiceSuccessInfo(paymentMasterId, new HttpCallback(context) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                if(view instanceof BaseActivity){
                    ((BaseActivity) view).stopLoading();
                }
                // A response that is not successful still hides the loading, but nothing is parsed
                // or shown.
                if(response.isSuccess()){
                    ServiceSuccessInfoBean bean = JsonUtils.getInstance().fromJson(response.getResult(), ServiceSuccessInfoBean.class);
                    view.showServiceInfo(bean);
                }
            }

            @Override
            public void onError(int errorCode) {
                if(view instanceof BaseActivity){
                    ((BaseActivity) view).stopLoading();
                }
            }
        });
    }
}

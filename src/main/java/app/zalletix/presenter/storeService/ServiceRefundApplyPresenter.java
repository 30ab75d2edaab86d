package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.contract.storeService.ServiceRefundApplyContract;
import app.zalletix.a15921.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.a15921.model.modelWork.storeService.ServiceRefundWork;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * Handles applying for, or editing, an after-sales service refund. It loads existing refund info
 * either by order id plus money id or by money id alone, and it submits new or modified
 * applications. Every request goes through ServiceRefundWork with an HttpCallback built on the
 * stored context. Loaded info goes to view.showRefundInfo, and both submit paths end in
 * view.submitRefundSuccess.
 */
public class ServiceRefundApplyPresenter implements ServiceRefundApplyContract.Presenter {


    private ServiceRefundApplyContract.View view;
    private ServiceRefundWork work;
    private Context context;
    public ServiceRefundApplyPresenter(ServiceRefundApplyContract.View view, Context context) {
        this.view = view;
        work = new ServiceRefundWork();
        this.context = context;
    }

    @Override
    public void getServiceRefundInfoByOrderId(String orderId, String moneyId) {
        // Every callback in this class uses the two-argument HttpCallback constructor and
        // overrides only onSuccess and onError. Failure responses are therefore left to
        // HttpCallback's default handling.
        work.getServiceRefundInfoByOrderId(orderId, moneyId, new HttpCallback(context,true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // Gson maps the result JSON onto ServiceRefundInfoBean. An unparseable result
                // throws out of onSuccess instead of reaching the view.
                ServiceRefundInfoBean infoBean = JsonUtils.getGson().fromJson(response.getResult(), ServiceRefundInfoBean.class);
                view.showRefundInfo(infoBean);
            }

            // Errors are dropped, so the view receives no refund info and no error call.
            @Override
            public void onError(int errorCode) {

            }
        });
    }

    @Override
    public void getServiceRefundInfoByMoneyId(String moneyId) {
        // Parsing and the view call are the same as in the order-id lookup; only the lookup key
        // differs.
        work.getServiceRefundInfoByMoneyId(moneyId, new HttpCallback(context,true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                ServiceRefundInfoBean infoBean = JsonUtils.getGson().fromJson(response.getResult(), ServiceRefundInfoBean.class);
                view.showRefundInfo(infoBean);
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * imagePaths is a single string that is passed through unchanged. storeId is sent only on this
     * path, because the modify call has no store parameter.
     */
    @Override
    public void submitApplyServiceRefund(String customerId, String orderId,  String moneyId, String reason, String describle,
                                         String telPhone, String imagePaths, String storeId, String refundServicePrice) {
        work.submitApplyServiceRefund(customerId, orderId,  moneyId, reason, describle, telPhone, imagePaths, storeId, refundServicePrice, new HttpCallback(context,true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // The response body is never read, so reaching onSuccess alone counts as a
                // successful submission.
                view.submitRefundSuccess();
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Takes the same fields as the apply call minus storeId. It reports through the same
     * submitRefundSuccess, so the view cannot tell which of the two submissions finished.
     */
    @Override
    public void submitModifyServiceRefund(String customerId, String orderId, String moneyId, String reason, String describle,
                                          String telPhone, String imagePaths, String refundServicePrice) {
        work.submitModifyServiceRefund(customerId, orderId, moneyId, reason, describle, telPhone, imagePaths, refundServicePrice, new HttpCallback(context,true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                view.submitRefundSuccess();
            }

            // As with the other requests, an error produces no view call.
            @Override
            public void onError(int errorCode) {

            }
        });
    }
}

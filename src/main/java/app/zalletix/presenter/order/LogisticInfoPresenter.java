/*
 * Loads tracking information for one parcel of an order and moves a multi-parcel logistics view
 * through its loading, content and error states. A loading flag lets only one request run at a
 * time.
 */
package app.zalletix.presenter.order;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.LogisticInfoBean;
import app.zalletix.a15921.view.order.orderExpress.MultiLogisticView;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class LogisticInfoPresenter implements MultiLogisticPresenter<LogisticInfoBean> {
    private MultiLogisticView<LogisticInfoBean> view;
    private Context context;
    private String orderId;
    /**
     * True from the moment a request is sent until its success or error callback runs; while it is
     * true, requestLogisticInfo ignores new calls for any express number.
     */
    private boolean loading = false;

    public LogisticInfoPresenter(Context context, MultiLogisticView<LogisticInfoBean> view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void setOrderId(String orderId) {
        // Must be set before requestLogisticInfo, whose request sends this order id along with the
        // current customer id.
        this.orderId = orderId;
    }

    @Override
    public void requestLogisticInfo(final String expressNo) {
        if (!loading) {//防止重复加载
            loading = true;
            view.showLoadingView();
            EasySupportApi.getInstance().getExpressInfoListByPackage(
                    AppSession.getCustomerId(),
                    orderId,
                    expressNo,
                    new HttpCallback((Activity) context) {
                        @Override
                        public void onSuccess(HttpResponse response) throws Exception {
                            view.stopLoadingView();
                            // The flag is cleared before parsing, so a JSON parse failure still
                            // allows the next request. The express number is passed back with the
                            // bean to identify the parcel.
                            loading = false;
                            final LogisticInfoBean bean = JsonUtils.getGson().fromJson(response.getResult(),LogisticInfoBean.class);
                            view.showContent(expressNo, bean);
                        }

                        @Override
                        public void onError(int errorCode) {
                            view.stopLoadingView();
                            view.showErrorView(expressNo);
                            loading = false;
                        }

                    });
        }
    }

}

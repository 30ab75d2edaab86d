/*
 * Fetches the current customer's delivery address list through EasySupportApi. On success it hands
 * the raw HttpResponse to the view contract; on failure it calls the view's onError. The presenter
 * keeps the context and view given at construction and does no parsing itself.
 */
package app.zalletix.a15921.view.bargain.product;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class AddressPresenter {
    private AddressContract.View view;
    private Context context;

    public AddressPresenter(Context context, AddressContract.View view) {
        this.context = context;
        this.view = view;
    }

    public void loadDeliveryList() {
        // The 1 and 99 are passed unchanged. onResult forwards the whole response, so any reading
        // of the list happens in the view's GetDeliveryDetailList.
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.getCurrentCustomerId(), 1, 99, new HttpCallback(context) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                view.GetDeliveryDetailList(response);
            }

            @Override
            public void onError(int statusCode) {
                view.onError();
            }
        });
    }
}

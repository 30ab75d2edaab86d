/*
 * Toggles the liked state of a web page for the signed-in customer. It sends a favor request built
 * from the session customer id, the page id and the bean's current store flag. On success it flips
 * that flag and tells the activity to redraw. Nothing is sent when no one is logged in or when the
 * click comes too soon after the last.
 */
package app.zalletix.presenter.H5;

import android.net.Uri;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class WebPageLikePresenter {

    private U1CityWebViewActivity activity;
    private FastClickAvoider clickGuard = new FastClickAvoider();

    public WebPageLikePresenter(U1CityWebViewActivity activity) {
        this.activity = activity;
    }

    public void toggleLike(final WebPageBean bean) {
        if (!AppSession.isLoggedIn() || clickGuard.isFastClick())
            return;
        int customerId = AppSession.CustomerSession.getCustomerId();
        int businessId = NumberUtils.toInt(bean.getId());
        // The current state is sent, not the target one: 0 when the bean is already marked as
        // stored, 1 when it is not.
        int type = bean.isStore() ? 0 : 1;
        try {
            String storeId = Uri.parse(bean.getWebPageUrl()).getQueryParameter("storeId");
            NumberUtils.toInt(storeId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        EasySupportApi.getInstance().submitFavorBusiness(customerId, businessId, type, new HttpCallback(activity) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // The flag flips only after the server answers with success, and onError does
                // nothing, so a failed request leaves both the bean and the view unchanged.
                bean.setStore(!bean.isStore());
                activity.updateLike(bean.isStore());
            }

            @Override
            public void onError(int statusCode) {
                // NO-OP
            }
        });
    }
}

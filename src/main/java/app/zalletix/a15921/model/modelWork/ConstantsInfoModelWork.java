package app.zalletix.a15921.model.modelWork;

import android.content.Context;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.utils.AppUtils;

/**
 * Fetches again the business's settings the screens share (the switches of video, brands, IM, the way of
 * selling, share rewards, ...) and keeps them (AppUtils), so that the screens read the current ones.
 */
public class ConstantsInfoModelWork {

    /** Fetches and keeps the settings; the answer is handed on to the callback too when there is one. */
    public void requestConstantsInfo(Context context, final HttpCallback callback) {
        EasySupportApi.getInstance().getVisitorInfoByVersion(AppSession.getAppVersion(), AppSession.getBusinessId(),
                AppSession.getMoreStoreId(), new HttpCallback(context, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        AppUtils.saveLoginConfig(response);
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        if (callback != null) {
                            callback.onFailure(response);
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (callback != null) {
                            callback.onError(statusCode);
                        }
                    }
                });
    }
}

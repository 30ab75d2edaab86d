/*
 * Forwards a location-based store list request to the API. Longitude and latitude are turned into
 * decimal strings, so 120.5 is sent as "120.5", and the results go to the caller's callback.
 */
package app.zalletix.presenter.modular;

import app.zalletix.a15921.api.EasySupportApi;

import com.sylarix.module.common.HttpCallback;

public class StoreRequestPresenter {

    public void requestStores(int getType, String tag, double longitude, double latitude, String storeIds,
                              int page, int pageSize, HttpCallback callback) {
        EasySupportApi.getInstance().getStoreListByLocation(getType, tag,
                longitude + "", latitude + "", storeIds, page, pageSize, callback);
    }
}

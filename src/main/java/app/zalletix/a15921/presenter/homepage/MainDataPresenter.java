/*
 * Requests one page of home template modules and one page of nearby stores, sending every response
 * to a single MainDataContract. requestMainData goes through EasySupportApi and requestStores
 * through a StoreRequestPresenter built in the constructor. Both cast the constructor's context to
 * Activity for HttpCallback, so that context must be an Activity. setDataContract must be called
 * before responses arrive, because the callbacks use the contract directly.
 */
package app.zalletix.a15921.presenter.homepage;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.presenter.modular.StoreRequestPresenter;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/** 首页数据提供者 **/

public class MainDataPresenter {

    private Context context;
    private StoreRequestPresenter dataService;
    /**
     * Responses go to whichever contract is set at the moment they arrive.
     */
    private MainDataContract dataContract;



    public MainDataPresenter(Context context) {
        this.context = context;
        dataService = new StoreRequestPresenter();
    }

    /**
     * 提供数据源 ----数据请求回调
     */
    public void setDataContract(MainDataContract dataContract) {
        this.dataContract = dataContract;
    }

    /**
     * 请求首页模板的一页模块数据
     */
    public void requestMainData(int customerId, String templateId, double longitude, double latitude, String appVersion, int pageIndex, int pageSize) {
        // Customer id and coordinates are sent as strings, and the page index and page size as
        // ints.
        EasySupportApi.getInstance().getCustomerHome(String.valueOf(customerId), templateId, String.valueOf(longitude), String.valueOf(latitude),
                appVersion, pageIndex, pageSize, new HttpCallback((Activity) context) {
                    @Override
                    public void onResult(HttpResponse res) throws Exception {
                        dataContract.requestCallback(res);
                    }

                    @Override
                    public void onError(int errCode) {
                        // Passes null instead of a response, so the contract can tell a network
                        // error from a server failure.
                        dataContract.requestError(null);
                    }

                    @Override
                    public void onFailure(HttpResponse res) {
                        // The base failure handling runs before the contract is told.
                        super.onFailure(res);
                        dataContract.requestError(res);
                    }
                });
    }

    public void requestStores(int customerId, String cityId, double longitude, double latitude , String sAreaRank, int page, int defaultPageSize){
        // Uses the same contract as requestMainData, so a listener receiving both responses must
        // tell them apart itself.
        dataService.requestStores(customerId, cityId, longitude, latitude, sAreaRank, page, defaultPageSize, new HttpCallback((Activity) context) {
            @Override
            public void onResult(HttpResponse res) throws Exception {
                dataContract.requestCallback(res);
            }

            @Override
            public void onError(int errCode) {

            }

            @Override
            public void onFailure(HttpResponse res) {
                super.onFailure(res);
                // The base failure handling runs first, then the failed response is passed on.
                dataContract.requestError(res);
            }
        });
    }
}

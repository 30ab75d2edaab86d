/*
 * Loads pages of self-pickup stores through EasySupportApi and parses them into
 * StoreSelfPickUpBean lists. Results go to OnStorePickListCallBack along with the refresh flag, or
 * on failure the message and page index. A single shared instance comes from double-checked
 * getInstance. The total from the latest successful response is kept in a field and read through
 * getTotal.
 */
package app.zalletix.a15921.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.androidframe.common.javabean.ErrorInfo;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

public class SelfPickUpWorkImpl implements SelfPickUpWork {

    /**
     * Overwritten by each successful response, so it reflects the most recent page loaded, and is
     * 0 before any load.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile SelfPickUpWorkImpl instance = null;

    public static SelfPickUpWorkImpl getInstance() {
        if (instance == null) {
            synchronized (SelfPickUpWorkImpl.class) {
                if (instance == null) {
                    instance = new SelfPickUpWorkImpl();
                }
            }
        }
        return instance;
    }


    @Override
    public void getStorePickList(final boolean isrefresh,Activity activity,int businessId, String provinceId, double latitude, double longitude, final int pageIndex, final int pageSize, final OnStorePickListCallBack selfPickUpCallback) {
        // Every numeric argument is sent as String.valueOf text, so pageIndex 2 becomes "2".
        EasySupportApi.getInstance().getStorePickList(String.valueOf(businessId), provinceId, String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), String.valueOf(pageSize), new HttpCallback(activity) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                total = response.getInt("total");
                List<StoreSelfPickUpBean> mList = JsonUtils.getInstance().listFromJson(response.getString("storeList"), StoreSelfPickUpBean.class);

                // isrefresh is passed back unchanged alongside the list and the total.
                selfPickUpCallback.getStorePickListDataSuccess(isrefresh,mList, total);
            }

            @Override
            public void onError(int errorType) {

            }

            @Override
            public void onFailure(HttpResponse response) {
                ErrorInfo error = new ErrorInfo();
                error.setCode(1);
                error.setMessage(response.getMessage());
                // The page index is returned with the message so the caller knows which page
                // failed.
                selfPickUpCallback.getnStorePickListDataFail(response.getMessage(), pageIndex);
            }
        });
    }


}

package app.zalletix.a15921.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;

import java.util.List;

public interface SelfPickUpWork {
    interface OnStorePickListCallBack {
        void getStorePickListDataSuccess(boolean isrefresh, List<StoreSelfPickUpBean> storeList,int total);
        void getnStorePickListDataFail(String error, int pIndex);
    }



    /**
     * 门店自提 门店列表传
     * @param isrefresh
     * @param activity
     * @param businessId
     *@param provinceId
     * @param latitude
     * @param longitude
     * @param pageIndex
     * @param pageSize
     * @param selfPickUpCallback
     */
    void getStorePickList(boolean isrefresh, Activity activity, int businessId, String provinceId, double latitude, double longitude, int pageIndex, int pageSize, OnStorePickListCallBack selfPickUpCallback);

}

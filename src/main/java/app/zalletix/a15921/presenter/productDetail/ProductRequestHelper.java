/*
 * Forwards product-detail load requests to the EasySupportApi singleton with their arguments
 * unchanged, leaving all result handling to the HttpCallback that ProductPresenter supplies.
 */
package app.zalletix.a15921.presenter.productDetail;

import app.zalletix.a15921.api.EasySupportApi;

import com.sylarix.module.common.HttpCallback;

/**
 * 商品详情 网络请求类
 **/

class ProductRequestHelper {

    /**
     * 优惠券列表
     */
    void loadCouponRequest(String customerId, String itemId, HttpCallback callback) {
        EasySupportApi.getInstance().getItemCouponList(customerId, itemId, callback);
    }

    /**
     * 加载详情
     */
    void loadDetailRequest(String customerId, String itemId, double customerLat, double customerLng, String bargainId, String businessId, String regionCode, HttpCallback callback) {
        // customerLat comes before customerLng both here and in the API call, so swapping
        // arguments at the call site would swap the coordinates sent.
        EasySupportApi.getInstance().getUpdateItemDetail(customerId, itemId, customerLat, customerLng, bargainId, businessId, regionCode, callback);
    }

    /**
     * 直播信息
     */
    void loadLiveRequest(int itemType, String itemId, HttpCallback callback) {
        // itemType stays an int here, as ProductPresenter receives it.
        EasySupportApi.getInstance().getItemLiveInfo(itemType, itemId, callback);
    }

    /**
     * 评价信息
     */
    void loadEvaluationRequest(int itemType, String itemId, HttpCallback callback) {
        EasySupportApi.getInstance().getItemEvaluationInfo(itemType, itemId, callback);
    }

}

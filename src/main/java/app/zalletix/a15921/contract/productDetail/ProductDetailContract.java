/*
 * Defines the product detail screen's roles. Presenter and View extend ProductSkuContract, so SKU
 * lookup and its itemSkuInfo callback come with them, while Work declares its own methods. The
 * presenter calls Work methods that report through HttpCallback and then gives the parsed beans to
 * the matching View callbacks.
 */
package app.zalletix.a15921.contract.productDetail;

import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;
import java.util.Map;

public class ProductDetailContract {

    /**
     * getDetailData takes no arguments, but Work's getUpdateItemDetail needs item, customer,
     * location, mobile code, token and store ids, so an implementation must already hold those
     * values.
     */
    public interface Presenter extends ProductSkuContract.Presenter{
        void getDetailData();

        void getPackageItemInfo(String itemId);

        void submitNewCustomerFavor(int couponId,int storeId,String customerId,int itemId,String mobileCode);

        /**
         * The full name android.view.View is needed because the name View alone refers to the
         * nested interface.
         */
        void submitShopCart(android.view.View view, Map<String,String> paraMap);

        void submitBuyItem(android.view.View view, ProDetailBean detailBean,int sType, Map<String,String> paraMap);
    }

    public interface View extends ProductSkuContract.View{
        void submitCollectionSuccess();

        void onGetProductDetailBean(ProDetailBean detailBean);

        void onGetDetailError(HttpResponse response);

        void OnGetItemEvaluationInfo(ProEvaluationInfoBean infoBean);

        void onGetPackageItemInfo(ProDetailPackageInfoBean infoBeans);

        /**
         * Coupons come as two lists, one for coupons that can be used and one for coupons that
         * cannot.
         */
        void OnGetItemCouponList(List<CashCouponBean> availableList, List<CashCouponBean> unavailableList);

        void OnGetItemLiveInfo(List<LiveInfoBean> infoBeans);
    }

    public interface Work {

        /**
         * latitude and longitude are passed as doubles along with the string ids.
         */
        void getUpdateItemDetail(String itemId, String customerId, double latitude, double longitude, String mobileCode,String token, String storeId, HttpCallback handler);

        /**
         * Unlike the other Work methods, this one and the next two take no HttpCallback, so their
         * results are not reported through this contract.
         */
        void submitShopCart(android.view.View view, Map<String,String> paraMap);

        void submitBuyItem(android.view.View view, ProDetailBean detailBean,int sType, Map<String,String> paraMap);

        void getPackageItemInfo(String itemId);

        /**
         * Item ids are ints here and in getItemLiveInfo, but Strings in the other methods.
         */
        void getItemEvaluationInfo(int itemId, String customerId,HttpCallback callback);

        void getItemCouponList(String itemId, String storeId, String customerId,HttpCallback callback);

        void getItemLiveInfo(int itemId, String storeId,HttpCallback callback);
    }

}

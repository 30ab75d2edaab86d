/*
 * Defines the view and model roles of scan-to-buy shopping. The model exposes six Observable
 * queries and actions: statistics, SKU info, barcode lookup, adding to cart, store list and region
 * list. Each takes a Context and string arguments. The view is an MvpView with callbacks that
 * control the scanner, show each query's result bean, navigate and show dialogs.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.scan.AddShopCartBean;
import app.zalletix.a15921.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.a15921.model.javabean.scan.RegionListBean;
import app.zalletix.a15921.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.a15921.model.javabean.scan.ShopListBean;
import app.zalletix.a15921.model.javabean.scan.StatisticsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15921.view.customer.scanbuy.ScanAnimInfo;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface ScanBuyContract {

    /**
     * Apart from the scanner start and stop, navigation and dialog calls, each method receives one
     * result bean; refreshCartList and getGoodsSku carry no bean and hand the next step to the
     * view.
     */
    interface View extends MvpView {
        void startScanView();
        void stopScanView();
        void showZipData(ScanBuyZipBean data);
        void refreshCartList();
        void getGoodsSku(String itemId, String itemSkuId);
        void showCartListData(ScanBuyZipBean data);
        void showSkuInfoData(ProSkuInfoBean data);
        void showAnim(ScanAnimInfo data);
        void showShopListData(ShopListBean data);
        void setRegionData(RegionListBean data);
        void toOrderCheckPage();
        void showCheckGoodsStatusDialog(DisableGoodsBean data);
        void showCartGoodsByBardCodeData(GoodsListByBarCodeBean data);
        void showNoStoreByNearDialog();
    }

    interface Model {
        Observable<StatisticsBean> getScanPurchaseStatistics(Context appContext, String accessToken, String storeId);
        /**
         * getItemSkuInfo takes storeId before accessToken, the reverse of
         * getScanPurchaseStatistics, and all its ids and the barcode are Strings, so callers must
         * keep this exact order.
         */
        Observable<ProSkuInfoBean> getItemSkuInfo(Context appContext, String storeId, String accessToken, String itemId,
            String itemSkuId, String volume, String barcode,String skuId);
        Observable<GoodsListByBarCodeBean> getItemListByBarCode(Context appContext, String storeId, String accessToken, String barCode);
        Observable<AddShopCartBean> addShoppingCart(Context appContext, String storeId, String accessToken,
            String itemId, String skuId, String volume, String barcode, String contentInfo,
            String pictureInfo,  String expectNum,  String fromPlace);
        /**
         * Coordinates and ids are passed as strings, not numbers.
         */
        Observable<ShopListBean> getScanPurchaseStoreList(Context appContext, String accessToken, String latitude,
            String longitude, String cityId, String areaId);
        Observable<RegionListBean> getRegionListByCityPhoneCode(Context appContext, String customerId,
                                                                String phoneAreaCode);
    }
}

/*
 * Runs the scan-to-buy screen. Each public method starts one or more model requests, binds them to
 * the activity's lifecycle, and sends the result or error text to the view. Many calls pause the
 * scanner first and resume it when the request finishes, so no new scan is read while a request is
 * running. loadScanBuyZipData fetches stores and regions together, then uses the first store to
 * fetch the cart and totals, giving one combined result. Cart changes ask the view to refresh the
 * list instead of updating it here.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.scan.AddShopCartBean;
import app.zalletix.a15921.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.a15921.model.javabean.scan.RegionListBean;
import app.zalletix.a15921.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.a15921.model.javabean.scan.ShopItem;
import app.zalletix.a15921.model.javabean.scan.ShopListBean;
import app.zalletix.a15921.model.javabean.scan.StatisticsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.a15921.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.a15921.view.customer.scanbuy.ScanAnimInfo;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 扫码购
 */
public class ScanBuyPresenter extends BasePresenter<ScanBuyContract.View> {
    /**
     * Serves the store list, region list, statistics, barcode lookup, SKU info and add-to-cart
     * requests.
     */
    private ScanBuyModel scanBuyModel;
    /**
     * Serves the cart list, count update, delete and submit requests.
     */
    private ShoppingCartModel shoppingCartModel;
    /**
     * Created on the first handleScanCode call and reused by later scans. Cleared, like the two
     * models, by destroy.
     */
    private ScanGoodsModelWork scanGoodsWork;
    public ScanBuyPresenter(Context context) {
        super(context);
        // The models are built eagerly here, but the scan worker is not built until a code is
        // scanned.
        scanBuyModel=new ScanBuyModel();
        shoppingCartModel=new ShoppingCartModel();
    }

    /**
     * 扫码进入扫码购调用  调用门店列表、地区信息（地级市，区）、购物车列表和统计金额接口
     */
    public void loadScanBuyZipData(final String cityCode, String phoneCode, String longitude, String latitude,
                          String deliveryType, final String itemId, final String skuId, final String promotionId, final String quantity, final String pageSize){
        // Pauses scanning until the combined load ends. Both the success and failure paths resume
        // it.
        getView().stopScanView();
        // Every request casts mContext to RxAppCompatActivity for lifecycle binding, so the
        // presenter must be built with such an activity.
        Observable<ShopListBean> observableShop=scanBuyModel.getScanPurchaseStoreList(mContext,cityCode,phoneCode,longitude,latitude,deliveryType)
                .compose(RxTransformers.<ShopListBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true));
        Observable<RegionListBean> observableRegion=scanBuyModel.getRegionListByCityPhoneCode(mContext,cityCode,phoneCode)
                .compose(RxTransformers.<RegionListBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true));

        // zip waits for both the store and region responses and pairs them into one bean. If
        // either request fails, the whole chain fails and onFailure shows that error's message.
        Observable<ScanBuyZipBean> zipShopAndRegionObservable=Observable.zip(observableShop, observableRegion, new Func2<ShopListBean, RegionListBean, ScanBuyZipBean>() {
            @Override
            public ScanBuyZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                ScanBuyZipBean scanBuyZipBean=new ScanBuyZipBean();
                scanBuyZipBean.setShopListBean(shopListBean);
                scanBuyZipBean.setRegionListBean(regionListBean);
                return scanBuyZipBean;
            }
        });

        //没有门店时返回错误，否则取第一个门店的storeId
        zipShopAndRegionObservable.flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
            @Override
            public Observable<ScanBuyZipBean> call(final ScanBuyZipBean zipBean) {
                Observable<ScanBuyZipBean> observable;
                // A stage with no stores ends in an error whose message is the marker "nostore".
                // The subscriber checks for this marker to pick the no-store dialog over a toast.
                List<ShopItem> shopItems=zipBean.getShopListBean().getStoreList();
                if (CollectionUtils.isEmpty(shopItems)) {
                    observable=Observable.error(new Throwable("nostore"));
                }else {
                    String storeId="0";
                    if (CollectionUtils.isNotEmpty(shopItems)) {
                        // Only the first listed store is used. Its id scopes the cart update and
                        // the statistics request below.
                        storeId=shopItems.get(0).getStoreId();
                    }
                    // The second zip runs only after a store is known. It fills the same bean from
                    // the first stage, so the final value holds stores, regions, cart and
                    // statistics together.
                    Observable<ScanBuyZipBean> scanBuyZipBeanObservable=Observable.zip(
                            shoppingCartModel.getUpdateCartItemList(mContext,cityCode,itemId,skuId,promotionId,quantity,storeId)
                                    .compose(RxTransformers.<NewShoppingCartBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true)),
                            scanBuyModel.getScanPurchaseStatistics(mContext,cityCode,storeId)
                                    .compose(RxTransformers.<StatisticsBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true)), new Func2<NewShoppingCartBean, StatisticsBean, ScanBuyZipBean>() {

                        @Override
                        public ScanBuyZipBean call(NewShoppingCartBean newShoppingCartBean, StatisticsBean statisticsBean) {
                            // Changes the outer zipBean in place instead of building a new one.
                            // The shop and region data set earlier stay in the bean.
                            zipBean.setShoppingCartBean(newShoppingCartBean);
                            zipBean.setStatisticsBean(statisticsBean);
                            return zipBean;
                        }

                    });
                    observable=scanBuyZipBeanObservable;
                }
                return observable;
            }
        }).compose(RxTransformers.<ScanBuyZipBean>bindLifecycle((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new ViewSubscriber<ScanBuyZipBean>(getView()) {
                    @Override
                    public void onSuccess(ScanBuyZipBean scanBuyZipBean) {
                        // Scanning resumes before the data is shown, on success just as on
                        // failure.
                        getView().startScanView();
                      getView().showZipData(scanBuyZipBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().startScanView();
                        // The marker is compared by message text, so any other error that also
                        // carries "nostore" would show the dialog too.
                        if ("nostore".equals(e.getMessage())) {
                            getView().showNoStoreByNearDialog();
                        }else {
                            getView().showToast(e.getMessage());
                        }
                    }
                });


    }

    /**
     * 获取门店
     */
    public void loadShopList(String cityCode, String phoneCode, String longitude, String latitude,
                             String deliveryType){
        // Loads stores on its own, without pausing the scanner and without the region, cart and
        // statistics requests.
        scanBuyModel.getScanPurchaseStoreList(mContext,cityCode,phoneCode,longitude,latitude,deliveryType)
                .compose(RxTransformers.<ShopListBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<ShopListBean>(getView()) {
                    @Override
                    public void onSuccess(ShopListBean shopListBean) {
                        getView().showShopListData(shopListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });

    }

    /**
     * 修改购买数量后  商品数量
     */
    public void refreshCartItemCount(String cityCode,String phoneCode, String itemId, String skuId, String promotionId, String quantity, String showModel){
        // The returned message string is not used. The view reloads its cart both after success
        // and after a failed count change, so the screen shows the server's current state either
        // way.
        shoppingCartModel.getCartItemCountInfo(mContext, cityCode, phoneCode, itemId, skuId, promotionId, quantity, showModel)
                .compose(RxTransformers.<String>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String strMessage) {
                        getView().refreshCartList();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                        // The view also refreshes after a failure, so a count the server rejected
                        // is replaced by the stored one.
                        getView().refreshCartList();
                    }
                });
    }

    /**
     * 获取购物车内商品列表和统计金额
     */
    public void loadCartList(String cityCode,String localItemId,String skuId,String promotionId,String quantity,String storeId){
        // Same cart-plus-statistics pair as the second stage of loadScanBuyZipData, but the caller
        // supplies the store id. The new bean has no shop or region data set.
        getView().stopScanView();
        Observable<NewShoppingCartBean> newShoppingCartBeanObservable=shoppingCartModel.getUpdateCartItemList(mContext,cityCode,localItemId,skuId,promotionId,quantity,storeId)
                .compose(RxTransformers.<NewShoppingCartBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true));
        Observable<StatisticsBean> statisticsBeanObservable=scanBuyModel.getScanPurchaseStatistics(mContext,cityCode,storeId)
                .compose(RxTransformers.<StatisticsBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true));
        // Both requests must succeed for the view to get the pair. Either one failing gives a
        // single toast with that error's message.
        Observable.zip(newShoppingCartBeanObservable, statisticsBeanObservable, new Func2<NewShoppingCartBean, StatisticsBean, ScanBuyZipBean>() {
            @Override
            public ScanBuyZipBean call(NewShoppingCartBean newShoppingCartBean, StatisticsBean statisticsBean) {
                ScanBuyZipBean zipBean=new ScanBuyZipBean();
                zipBean.setShoppingCartBean(newShoppingCartBean);
                zipBean.setStatisticsBean(statisticsBean);
                return zipBean;
            }
        }).compose(RxTransformers.<ScanBuyZipBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<ScanBuyZipBean>(getView()) {

                    @Override
                    public void onSuccess(ScanBuyZipBean zipBean) {
                        // The scanner is resumed before the cart is drawn, matching the failure
                        // path.
                        getView().startScanView();
                        getView().showCartListData(zipBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().startScanView();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 删除购物车中商品
     */
    public void deleteCartItem(String cartId,String itemId){
        // Only success triggers a cart refresh. On failure the list stays as it was and the error
        // text is shown.
        shoppingCartModel.deleteCartItem(mContext,cartId,itemId)
                .compose(RxTransformers.<String>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().refreshCartList();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 提交购物车 进入订单确认页面
     */
    public void submitCartCalc(String cityCode,String phoneCode,String localItemId,String skuId,String promotionId,String quantity){
        // This request is not bound to a store id, unlike loadCartList. Success moves straight to
        // the order confirmation page.
        shoppingCartModel.submitNewShoppingCartCalc(mContext, cityCode, phoneCode, localItemId, skuId, promotionId, quantity).
                compose(RxTransformers.<String>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().toOrderCheckPage();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The failure message is read as a JSON object with Code, Message and
                        // Result fields, not as plain text.
                        JSONObject jsonObject = JSON.parseObject(e.getMessage());
                        String code = jsonObject.getString("Code");
                        // Code "001" and any unmatched code both toast the Message field. Only
                        // "002" takes a different path.
                        if ("001".equals(code)) {
                            getView().showToast(jsonObject.getString("Message"));
                        } else if ("002".equals(code)) {
                            // For "002", Result is parsed into a DisableGoodsBean, and the view
                            // shows it in a dialog about goods that cannot be bought.
                            DisableGoodsBean disableGoodsBean = JsonUtils.getInstance().fromJson(jsonObject.getString("Result"), DisableGoodsBean.class);
                            getView().showCheckGoodsStatusDialog(disableGoodsBean);
                        } else {
                            getView().showToast(jsonObject.getString("Message"));
                        }
                    }
                });
    }

    /**
     * 获取地区列表
     */
    public void loadRegionList(String cityCode,String phoneCode){
        // Loads regions alone, without pausing the scanner.
        scanBuyModel.getRegionListByCityPhoneCode(mContext,cityCode,phoneCode)
                .compose(RxTransformers.<RegionListBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<RegionListBean>(getView()) {
                    @Override
                    public void onSuccess(RegionListBean regionListBean) {
                        getView().setRegionData(regionListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 扫码购获取商品信息
     */
    public void loadGoodsByBarCode(String cityCode,String phoneCode,String barCode){
        // Pauses scanning during the barcode lookup. Both outcomes resume it before the list or
        // error is shown.
        getView().stopScanView();
        scanBuyModel.getItemListByBarCode(mContext,cityCode,phoneCode,barCode)
                .compose(RxTransformers.<GoodsListByBarCodeBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<GoodsListByBarCodeBean>(getView()) {
                    @Override
                    public void onSuccess(GoodsListByBarCodeBean goodsListByBarCodeBean) {
                        getView().startScanView();
                        getView().showCartGoodsByBardCodeData(goodsListByBarCodeBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().startScanView();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 获取商品的具体信息
     */
    public void loadGoodsSkuInfo(String cityCode, String phoneCode, String localItemId,String skuId,String promotionId,String quantity,String showModel){
        // Scanning is paused here, but only the failure path resumes it. On success the scanner
        // stays stopped while the SKU info is shown, and resuming is left to the view.
        getView().stopScanView();
        scanBuyModel.getItemSkuInfo(mContext, cityCode, phoneCode, localItemId, skuId, promotionId, quantity, showModel)
                .compose(RxTransformers.<ProSkuInfoBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<ProSkuInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProSkuInfoBean skuInfoBean) {
                       getView().showSkuInfoData(skuInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().startScanView();
                        getView().showToast(e.getMessage());
                    }
                });
    }


    /**
     * 添加购物车
     */
    public void addToCart(final String cityCode,final String phoneCode,final String longitude,final String latitude,final String operator,final String itemId
                            ,final String skuId,final String promotionId,final String quantity,final String showModel,final ScanAnimInfo anim){
        // The scanner stays paused until the add-to-cart response arrives.
        getView().stopScanView();
        scanBuyModel.addShoppingCart(mContext,cityCode,phoneCode,longitude,latitude,operator,itemId,skuId,promotionId,quantity,showModel)
                .compose(RxTransformers.<AddShopCartBean>bindLifecycle((RxAppCompatActivity)mContext,getView(),true))
                .subscribe(new ViewSubscriber<AddShopCartBean>(getView()) {
                    @Override
                    public void onSuccess(AddShopCartBean addShopCartBean) {
                       // The caller's animation object is filled with the picture, title and
                       // member price from the response before it is shown. The view then gets an
                       // object built partly by the caller and partly by the server.
                       anim.setPicUrl(addShopCartBean.getPicUrl());
                       anim.setTitle(addShopCartBean.getTitle());
                       anim.setMemberPrice(addShopCartBean.getMemberPrice());
                       // Order on success: resume scanning, play the add animation, then reload
                       // the cart so it includes the new item.
                       getView().startScanView();
                       getView().showAnim(anim);
                       getView().refreshCartList();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().startScanView();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 处理扫码结果，识别到商品时获取其规格
     */
    public void handleScanCode(String barCode){
        // Scanning is paused while the code is parsed. It resumes only on a lookup failure or a
        // read error, not on success.
        getView().stopScanView();
        if (null == scanGoodsWork) {
            // The first scan builds the worker with the argument 1 and this listener, and later
            // scans reuse it, so the listener's view calls go to whatever getView returns at
            // callback time.
            scanGoodsWork=new ScanGoodsModelWork(mContext, 1, new ScanGoodsModelWork.OnScanResultListener() {
                @Override
                public void onCateringSuccess(HttpResponse response, int cateringScanAction) {
                    // Actions 1 and 2 are handled the same way. Any other action value does
                    // nothing, so the scanner stays paused.
                    switch (cateringScanAction) {
                        case 1:
                        case 2:
                            try {
                                // Reads the item and store ids from the response and hands them to
                                // the view to fetch the SKU. Resuming the scanner is then left to
                                // the view.
                                String itemId=response.getString("localItemId");
                                String storeId=response.getString("storeId");
                                getView().getGoodsSku(itemId,storeId);
                            }catch (Exception e){
                                e.printStackTrace();
                                getView().startScanView();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCateringFail(HttpResponse response, int cateringScanAction) {
                    // A failed lookup only resumes scanning and shows nothing to the user.
                    getView().startScanView();
                }
            });
      }
          // The result comes back through the listener above, not as a return value.
          scanGoodsWork.parseScanCode(barCode);


    }
    @Override
    public void destroy() {
        // Drops the models and the scan worker. A later handleScanCode call would build a new
        // worker, while the model-based methods have no models left to use.
        scanBuyModel=null;
        shoppingCartModel=null;
        scanGoodsWork=null;
    }
}

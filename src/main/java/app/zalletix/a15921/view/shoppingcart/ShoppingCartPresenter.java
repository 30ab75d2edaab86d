/*
 * Drives the shopping cart screen: each public method runs one or two ShoppingCartModel requests
 * and routes the outcome to ShoppingCartContract.View. Loading the cart zips the cart count and
 * the cart list into one bean. Changing an item's quantity or deleting items posts a
 * CartCountEvent over EventBus on success. The pre-checkout check decodes the JSON error that the
 * model packs into a Throwable. Most requests are bound to the view's lifecycle by casting the
 * context to RxAppCompatActivity, so the presenter must be built with such an activity. The model
 * is created with the presenter and dropped in destroy().
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;

import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.LogUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.View> {
    /**
     * Created once per presenter and set to null by destroy().
     */
    private ShoppingCartContract.Model model=new ShoppingCartModel();
    public ShoppingCartPresenter(Context context) {
        super(context);

    }

   /**
    * Shows the loading state, then runs both requests together; the view gets showShoppingCartList
    * only after both have emitted, and an error from either one ends the zip and reaches showToast
    * with that error's message.
    */
   public void getShoppingCartList(String customerId,  String storeId,String cartItemIds, String deliveryType, String cityCode,
                                  String districtCode,String lat, String lon, String channelId) {

        getView().showRequestLoading();

        // 使用zip合并两个请求：购物车数量与购物车列表
        Observable.zip(model.getShopCartCount(context,customerId, cartItemIds,deliveryType, lon),
                model.getUpdateCartItemList(context, customerId, storeId,cartItemIds, deliveryType, lon, channelId),
                new Func2<Integer, NewShoppingCartBean, NewShoppingCartBean>() {
                    @Override
                    public NewShoppingCartBean call(Integer s, NewShoppingCartBean newShoppingCartBean) {
                        return mergeCartNum(s, newShoppingCartBean);
                    }

                    //合并购物车信息与购物车数量
                    private NewShoppingCartBean mergeCartNum(Integer s, NewShoppingCartBean cartBean) {
                        // The count is stored as text, so a count of 3 sets cartNum to "3"; the
                        // bean from the list request is changed in place and returned.
                        cartBean.setCartNum(s + "");
                        return cartBean;
                    }

                }

        ).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView())).subscribe(new ViewSubscriber<NewShoppingCartBean>(getView()) {

            @Override
            public void onSuccess(NewShoppingCartBean bean) {
                ShoppingCartPresenter.this.getView().showShoppingCartList(bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ShoppingCartPresenter.this.getView().showToast(throwable.getMessage());
            }
        });

    }


    /**
     * On success, posts CartCountEvent.REFRESH_CART and tells the view the count update finished;
     * on failure, shows the error and asks the view to refresh its list.
     */
    public void modifyCartItemNum(String customerId,  String storeId,String cartItemIds, String deliveryType, String cityCode,
                                 String districtCode) {
        model.getCartItemCountInfo(context,customerId,storeId,cartItemIds,deliveryType,cityCode,districtCode,"").compose(RxTransformers.bindLifecycleWithOption((RxAppCompatActivity) context, getView(),true)).subscribe(new ViewSubscriber<String>(getView()) {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new CartCountEvent(CartCountEvent.REFRESH_CART));
                ShoppingCartPresenter.this.getView().updateCartGoodsCountFinish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                ShoppingCartPresenter.this.getView().onRequestError(throwable.getMessage());
                ShoppingCartPresenter.this.getView().refreshList();
            }
        });

    }

   /**
    * On success, both posts REFRESH_CART and refreshes the list; this subscriber's onFailure adds
    * no handling of its own.
    */
   public void deleteCartItems(String isFinish, String cartItemIds) {
       model.deleteCartItem(context, isFinish,cartItemIds).compose(RxTransformers.bindLifecycleWithOption((RxAppCompatActivity) context, getView(),true)).subscribe(new ViewSubscriber<String>(getView()) {
           @Override
           public void onSuccess(String s) {
               EventBus.getDefault().post(new CartCountEvent(CartCountEvent.REFRESH_CART));
               ShoppingCartPresenter.this.getView().refreshList();
           }

           @Override
           public void onFailure(Throwable throwable) {

           }

       });
   }


    /**
     * Asks the server to calculate the selected items before checkout; on success, the returned
     * order info goes straight to toOrderCheckPage.
     */
    public void checkGoodsStatus(String customerId, String storeId, String cartItemIds, String selectedDistributionModeId, String cityCode,
                               String districtCode) {
        model.submitNewShoppingCartCalc(context,customerId,storeId,cartItemIds,selectedDistributionModeId,cityCode,districtCode)
        .compose(RxTransformers.bindLifecycleWithOption((RxAppCompatActivity)context,getView(),true)).subscribe(new ViewSubscriber<String>(getView()) {
            @Override
            public void onSuccess(String orderInfo) {
                ShoppingCartPresenter.this.getView().toOrderCheckPage(orderInfo);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The message is the full response JSON built in
                // ShoppingCartModel.submitNewShoppingCartCalc, so it is parsed back into a
                // JSONObject here.
                JSONObject jMessage = JSON.parseObject(throwable.getMessage());
                String code = jMessage.getString("Code");
                if ("001".equals(code)) {
                    ShoppingCartPresenter.this.getView().showToast(jMessage.getString("Message"));
                } else if ("002".equals(code)) {
                    // Code "002" carries a Result that is parsed into a DisableGoodsBean for the
                    // status dialog, while "001" and every other code only toast the Message
                    // field.
                    DisableGoodsBean disableGoodsBean = JsonUtils.getInstance().fromJson(jMessage.getString("Result"), DisableGoodsBean.class);
                    ShoppingCartPresenter.this.getView().showCheckGoodsStatusDialog( disableGoodsBean);

                } else {
                    ShoppingCartPresenter.this.getView().showToast(jMessage.getString("Message"));
                }
            }
        });
   }

    /**
     * Subscribes with a raw Action1 and only the applySchedulers transformer, with no lifecycle
     * binding; the Object it receives is cast back to DeliveryTypeBean before it reaches the view.
     */
    public void getDeliveryBusinessList(String customerId, String storeId,String cartItemIds, String selectedDistributionModeId) {
        model.getNewDeliveryBusinessList(context,customerId,storeId,cartItemIds,selectedDistributionModeId)
                .compose(RxTransformers.applySchedulers()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showDeliveryTypes((DeliveryTypeBean)o);
            }

            private void showDeliveryTypes(DeliveryTypeBean deliveryTypeBean) {
                getView().showDeliveryBusinessList(deliveryTypeBean);
            }
        });
    }


    /**
     * Fetches the count only to log it through LogUtils.e; nothing is passed to the view.
     */
    public void loadCartCount(String customerId, String storeId,String cartItemIds, String selectedDistributionModeId) {
        model.getShopCartCount(context,customerId,storeId,cartItemIds,selectedDistributionModeId).compose(RxTransformers.applySchedulers()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                logCount((Integer)o);
            }

            private void logCount(Integer count) {
                LogUtils.e("getShopCartCount:"+count);
            }
        });
    }


    /**
     * Releases the model reference when the presenter is destroyed.
     */
    @Override
    public void destroy() {
        model=null;
    }
}

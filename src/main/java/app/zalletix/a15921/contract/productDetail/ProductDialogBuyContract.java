/*
 * Defines the roles for the buy dialog. Presenter and View extend ProductSkuContract, so SKU
 * lookup comes with them. Presenter requests changes to cart quantity and purchases. Work carries
 * them out and reports through HttpCallback. View receives the quantity, the order id or an error.
 */
package app.zalletix.a15921.contract.productDetail;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.Map;

public class ProductDialogBuyContract {

    public interface Presenter extends ProductSkuContract.Presenter {
        /**
         * Work's changeCartNum takes a customerId and has no skuId, so an implementation gets the
         * customer id from somewhere other than these parameters.
         */
        void changeCartNum(final String itemId, String itemNum, final String skuId,final String shopCartId, int type, String shopId, int cartId, String mobileCode);

        void buy(String shopId, String storeid,String buttonName,Map<String, Object> wxData, String additionalItems, int sType, final String buyItems, String cartItems, String customerId,String isGift);
    }

    public interface View extends ProductSkuContract.View{
        void takeAwayCartResult(String buyType, int itemQuantity,int err);

        void buyResult(String orderId);

        void addCartSuccess(int itemQuantity);

        /**
         * skuId is passed along with the error code and raw response so the View can tell which
         * SKU failed.
         */
        void contractError(int errorCode, HttpResponse response,String skuId);
    }

    public interface Work {
        void changeCartNum(String itemId, String itemQuantity, String storeId, String customerId,int type, String cartShopId, int cartId,String mobileCode,HttpCallback handler);

        void buy(String shopId, String storeid,String buttonName,Map<String, Object> wxData, String additionalItems, int cartId, final String buyItems, String cartItems, String customerId,String isGift,HttpCallback handler);

        /**
         * No Presenter method has this name.
         */
        void addCartData(String itemId, String itemQuantity, String storeId, Map<String, Object> wxData, String pid, int isInvite, String scode,String installMaterialType,String installMaterialTypeCode,String remark,String customerId,HttpCallback handler);
    }
}

/*
 * String key constants for shopping-cart parameters: business, store, sort type, default address
 * and the page the cart was opened from.
 */
package app.zalletix.a15921.view.shoppingcart;

public interface ShopCardIntent {
    String BUSINESS_ID = "businessId";
    String SORT_TYPE = "sortType";
    String STORE_ID = "storeId";
    String IS_DEFAULT_ADDRESS = "isDefaultAddress";
    String IS_FROM_FAST_SEND_PAGE = "isFromFastSendPage";
    String IS_FROM_NEXT_DAY_PAGE = "isFromNextDayPage";
    String IS_FROM_ARRIVE_SHOP_PAGE = "isFromArriveShopPage";

}

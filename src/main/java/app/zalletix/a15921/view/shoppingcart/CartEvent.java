/*
 * Holds an int event type and a Kv parameter map for shopping-cart events. The String constants
 * serve as keys into that map, and the EVENT_CODE constants are numeric event codes. Parameters
 * come in through the constructor or the chainable setParams, and getParams hands back the same Kv
 * typed as a HashMap.
 */
package app.zalletix.a15921.view.shoppingcart;

import app.zalletix.a15921.utils.Kv;

import java.util.HashMap;

public class CartEvent {

    /**
     * Key names used in the params map; each constant's string value is the actual key.
     */
    public final static String DIALOG_TYPE = "dialogType";

    public final static String SHOPPING_CART_BEAN = "shoppingCartBean";
    public final static String CART_NUM = "cartNum";
    public final static String EVENT_TYPE = "eventType";
    public final static int EVENT_CODE_1 = 1;
    public final static int EVENT_CODE_2 = 2;
    public final static int EVENT_CODE_3 = 3;
    public final static int EVENT_CODE_4 = 4;
    public final static int EVENT_CODE_5 = 5;
    public final static int EVENT_CODE_6 = 6;
    public final static int EVENT_CODE_7 = 7;
    public final static int EVENT_CODE_8 = 8;
    public final static int EVENT_CODE_9 = 9;
    public final static int EVENT_CODE_10 = 10;
    public final static int EVENT_CODE_11 = 11;
    public final static int EVENT_CODE_12 = 12;
    public final static int EVENT_CODE_21 = 21;
    public final static int EVENT_CODE_22 = 22;
    public final static int EVENT_CODE_23 = 23;
    public final static String ITEM_CART_ID = "itemCartId";
    public final static String GOODS_ID = "goodsId";
    public final static String SELECT_CART_ITEM_LIST = "selectCartItemList";
    public final static String CLEAR_CART_ITEM_IDS = "clearCartItemIds";
    public final static String SELF_PICKUP_DATA = "selfPickupData";
    public final static String GOODS_NUM = "goodsNum";
    public final static String CART_ACTIVITY_ITEM_TYPE_ID = "cartActivityItemTypeId";
    public final static String DELIVERY_ADDRESS_DATA = "deliveryAddressData";
    public final static String NEXT_DAY_ADDRESS_TYPE = "nexDayAddressType";
    public final static String STATUS = "status";
    private int eventType;
    /**
     * Stays null when the no-argument constructor is used and setParams is never called, so
     * getParams then returns null.
     */
    private Kv params;

    public CartEvent() {
    }

    public CartEvent(Kv params) {
        this.params = params;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * Returns the stored Kv itself rather than a copy, so callers that change it change this
     * event's parameters.
     */
    public HashMap<Object, Object> getParams() {
        return params;
    }

    /**
     * Returns this so construction and setup can chain, as in new CartEvent().setParams(kv).
     */
    public CartEvent setParams(Kv params) {
        this.params = params;
        return this;
    }
}

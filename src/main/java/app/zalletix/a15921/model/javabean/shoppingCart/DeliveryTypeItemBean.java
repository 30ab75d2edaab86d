/*
 * Describes one delivery option: an id, a display name and a business type as text, plus a check
 * flag marking the chosen option. It is Serializable and sits in DeliveryTypeBean's type list.
 */
package app.zalletix.a15921.model.javabean.shoppingCart;

import java.io.Serializable;

/**
 * A delivery type the cart offers, and whether it is the one chosen.
 */
public class DeliveryTypeItemBean implements Serializable {
    private String deliveryTypeId;
    private String deliveryTypeName;
    private String deliveryBusinessType;
    /**
     * Primitive boolean, so a new item reads unchecked. Nothing here clears the flag on the list's
     * other entries.
     */
    private boolean check;

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public void setDeliveryBusinessType(String deliveryBusinessType) {
        this.deliveryBusinessType = deliveryBusinessType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

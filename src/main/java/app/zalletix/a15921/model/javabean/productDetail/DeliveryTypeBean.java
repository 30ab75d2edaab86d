/*
 * Describes one delivery option by an int id, a business type text and a display name. It is
 * Serializable so instances can be written with Java object serialization; every field is a
 * primitive or a String, and these serialize with no extra work.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import java.io.Serializable;

/**
 * A way the product can be delivered (delivery type id 2 parcel, 4 next day, 6 take-away ...).
 */
public class DeliveryTypeBean implements Serializable {
    private int deliveryTypeId;
    /**
     * This is a string even though the id is an int, and no conversion links the two.
     */
    private String deliveryBusinessType;
    private String deliveryTypeName;

    public int getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(int deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public void setDeliveryBusinessType(String deliveryBusinessType) {
        this.deliveryBusinessType = deliveryBusinessType;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }
}

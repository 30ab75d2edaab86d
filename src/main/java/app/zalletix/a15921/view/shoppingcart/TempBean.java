/*
 * A serializable holder for shopping-cart state: region code, cart ids to delete, delivery amount
 * thresholds, chosen delivery type and its position, and edit, address and cross-border flags. It
 * has only getters and setters with no checks, so callers must keep related values consistent,
 * such as the position matching the chosen delivery type. Because it uses Java serialization,
 * every non-transient field type, including DeliveryTypeBean, must also be serializable for the
 * object to be written.
 */
package app.zalletix.a15921.view.shoppingcart;

import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;

import java.io.Serializable;

public class TempBean implements Serializable {
    /**
     * Null until set, as is deleteItemCartIds; the amounts start at 0.0, the position at 0 and the
     * flags at false.
     */
    private String regionCode;
    private String deleteItemCartIds;
    private double mMinDeliveryAmount; //起送
    private double mMaxFreeDeliveryAmount;//免运费
    private DeliveryTypeBean mDeliveryTypeBean;
    private int mDeliveryTypePosition;
    private boolean mHasAddressContains; // 配送地址包含商品
    private boolean mEditStatus; //编辑状态
    private boolean mHasChangeAddress; //是否更换了地址
    private boolean mIsCrossBorderBusiness;//是否是跨境业务

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getDeleteItemCartIds() {
        return deleteItemCartIds;
    }

    public void setDeleteItemCartIds(String deleteItemCartIds) {
        this.deleteItemCartIds = deleteItemCartIds;
    }

    public double getMinDeliveryAmount() {
        return mMinDeliveryAmount;
    }

    /**
     * There is no range check, so a negative or NaN amount is stored as given.
     */
    public void setMinDeliveryAmount(double minDeliveryAmount) {
        mMinDeliveryAmount = minDeliveryAmount;
    }

    public double getMaxFreeDeliveryAmount() {
        return mMaxFreeDeliveryAmount;
    }

    public void setMaxFreeDeliveryAmount(double maxFreeDeliveryAmount) {
        mMaxFreeDeliveryAmount = maxFreeDeliveryAmount;
    }

    public DeliveryTypeBean getDeliveryTypeBean() {
        return mDeliveryTypeBean;
    }

    public void setDeliveryTypeBean(DeliveryTypeBean deliveryTypeBean) {
        mDeliveryTypeBean = deliveryTypeBean;
    }

    public int getDeliveryTypePosition() {
        return mDeliveryTypePosition;
    }

    public void setDeliveryTypePosition(int deliveryTypePosition) {
        mDeliveryTypePosition = deliveryTypePosition;
    }

    public boolean isHasAddressContains() {
        return mHasAddressContains;
    }

    public void setHasAddressContains(boolean hasAddressContains) {
        mHasAddressContains = hasAddressContains;
    }

    public boolean isEditStatus() {
        return mEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        mEditStatus = editStatus;
    }

    public boolean isHasChangeAddress() {
        return mHasChangeAddress;
    }

    public void setHasChangeAddress(boolean hasChangeAddress) {
        mHasChangeAddress = hasChangeAddress;
    }

    public boolean isCrossBorderBusiness() {
        return mIsCrossBorderBusiness;
    }

    public void setCrossBorderBusiness(boolean crossBorderBusiness) {
        mIsCrossBorderBusiness = crossBorderBusiness;
    }
}

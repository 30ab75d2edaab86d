/*
 * Holds an order's store, receiver, delivery, package, goods, group-buy and after-sale data, and
 * also serves as a row of a multi-type list through MultiItemEntity. toListRow makes a shallow
 * clone of the order and stamps it with a row kind and a last-goods flag; for a goods row, the
 * clone's itemList is narrowed to that one goods. Three status getters turn stored text into an
 * int through NumberUtils.toInt, and the rest return their fields unchanged.
 */
package app.zalletix.a15921.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;
import java.util.List;

/**
 * An online order as the order list and detail show it; as a row of the order list, item type 1 is its head, 2
 * one of its goods and 3 its foot.
 */
public class OrderBean implements MultiItemEntity, Serializable, Cloneable {
    /**
     * These are the row kinds getItemType returns for rows built by toListRow. An OrderBean that
     * never went through toListRow has itemType 0, which matches none of them, so a list adapter
     * given such a bean gets a type with no matching constant.
     */
    public static final int ITEM_HEAD = 1;
    public static final int ITEM_GOODS = 2;
    public static final int ITEM_FOOT = 3;

    private String tid;
    private String taobaoTradeId;
    private String customerId;
    /**
     * Stored as the text the order came with. getOrderStatus converts it on each call while
     * setOrderStatus takes text, so the property is set and read with different types.
     */
    private String orderStatus;
    private String status;
    private String createDate;
    private String sendTime;
    private String serverTime;
    private String endPayTime;
    /**
     * The amount is kept as text and never converted here; formatting and arithmetic on it are
     * left to the caller.
     */
    private String payment;
    private int orderPlatformType;
    private int orderTradeType;
    private int deliveryType;
    private String tmallShopId;
    private String tmallShopName;
    private String storeName;
    private String storeAddress;
    private String storeTelephone;
    /**
     * Store coordinates as doubles; an unset value is 0.0, which is itself a valid coordinate, so
     * 0.0 alone does not mark a missing location.
     */
    private double latitude;
    private double longitude;
    private String guiderId;
    private String guiderName;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String realName;
    private String cardNo;
    private String cardPositivePic;
    private String cardNativePic;
    private String expressName;
    private String expressNo;
    /**
     * toListRow's shallow clone copies only this reference, so every row made from one order
     * shares the same list, and changing its contents through one row changes it for all.
     */
    private List<MultiPackageBean> multiPackageList;
    private String multiPackageTips;
    /**
     * Head and foot rows, made with null goods in toListRow, keep sharing this array with the
     * order, while a goods row gets its own one-element array; the goods objects themselves are
     * shared either way.
     */
    private OrderGoodsBean[] itemList;
    private String orderExplain;
    private String invoiceInfo;
    private String cancleRemark;
    private String expectDeliverGoodsTime;
    private String expectReciveOrderTimeTips;
    private boolean storePicked;
    private String pickedUpTime;
    private boolean cityOnDelivery;
    private int cityDeliveryStatus;
    private String cityDeliveryStatusTip;
    private int quickDeliveryStatus;
    private String quickDeliveryStatusLabel;
    private boolean cashOnDelivery;
    private boolean confirmGoodsReceipt;
    private boolean scanPurchaseOrder;
    private boolean eatOrPack;
    private String takeFoodNumber;
    private boolean cateringOrder;
    private boolean cardOrder;
    private boolean giftOrder;
    private boolean integralOrder;
    private boolean preSaleOrder;
    private boolean isTakeAwayOrder;
    private int groupDetailId;
    private int groupStatus;
    private String groupEndTime;
    private int surplusNum;
    private String bargainDetailId;
    private boolean excessPayment;
    private String goodsId;
    private String moneyId;
    /**
     * These two after-sale statuses and orderStatus are the only fields stored as text but
     * returned as int.
     */
    private String refundStatus;
    private String returnGoodsStatus;
    private int afterSaleOrderType;
    private boolean multiReturnGoodsOrder;
    private boolean isEnableRefund;
    private boolean isEnableReturnGoods;
    private boolean enabledReturnBack;
    private boolean orderCancleByPayAccountFail;
    /**
     * Despite the is prefix this is text, the tip that goes with the boolean above; its getter and
     * setter keep the getIs and setIs names.
     */
    private String isOrderCancleByPayAccountFailTips;
    private int reasonId;
    private String refundReason;
    private String refundRemark;
    private String refundRejectReason;
    private String applyTime;
    /**
     * Neither this field nor lastGoodsInList has a setter. In this class only toListRow assigns
     * them, so in a bean never passed through it they stay 0 and false.
     */
    private int itemType;
    private boolean lastGoodsInList;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Parses the stored text on every call with no check of its own, so what null or non-numeric
     * text yields is whatever NumberUtils.toInt returns for it.
     */
    public int getOrderStatus() {
        return NumberUtils.toInt(orderStatus);
    }

    /**
     * Takes the text form, so a numeric status has to be converted first, e.g. String.valueOf(3).
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getOrderPlatformType() {
        return orderPlatformType;
    }

    public void setOrderPlatformType(int orderPlatformType) {
        this.orderPlatformType = orderPlatformType;
    }

    public int getOrderTradeType() {
        return orderTradeType;
    }

    public void setOrderTradeType(int orderTradeType) {
        this.orderTradeType = orderTradeType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    /**
     * Replacing the list here does not reach rows already cloned, which keep the old reference,
     * although changes made inside the old list are still seen through them.
     */
    public void setMultiPackageList(List<MultiPackageBean> multiPackageList) {
        this.multiPackageList = multiPackageList;
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public void setMultiPackageTips(String multiPackageTips) {
        this.multiPackageTips = multiPackageTips;
    }

    /**
     * Returns the array itself, not a copy, so writing into its slots affects every row that
     * shares it; see the note on the field.
     */
    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    /**
     * Replaces the reference only in this bean; rows already made by toListRow keep the array they
     * had.
     */
    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public void setCancleRemark(String cancleRemark) {
        this.cancleRemark = cancleRemark;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public String getExpectReciveOrderTimeTips() {
        return expectReciveOrderTimeTips;
    }

    public void setExpectReciveOrderTimeTips(String expectReciveOrderTimeTips) {
        this.expectReciveOrderTimeTips = expectReciveOrderTimeTips;
    }

    public boolean isStorePicked() {
        return storePicked;
    }

    public void setStorePicked(boolean storePicked) {
        this.storePicked = storePicked;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public void setPickedUpTime(String pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
    }

    public boolean isCityOnDelivery() {
        return cityOnDelivery;
    }

    public void setCityOnDelivery(boolean cityOnDelivery) {
        this.cityOnDelivery = cityOnDelivery;
    }

    public int getCityDeliveryStatus() {
        return cityDeliveryStatus;
    }

    public void setCityDeliveryStatus(int cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    public String getCityDeliveryStatusTip() {
        return cityDeliveryStatusTip;
    }

    public void setCityDeliveryStatusTip(String cityDeliveryStatusTip) {
        this.cityDeliveryStatusTip = cityDeliveryStatusTip;
    }

    public int getQuickDeliveryStatus() {
        return quickDeliveryStatus;
    }

    public void setQuickDeliveryStatus(int quickDeliveryStatus) {
        this.quickDeliveryStatus = quickDeliveryStatus;
    }

    public String getQuickDeliveryStatusLabel() {
        return quickDeliveryStatusLabel;
    }

    public void setQuickDeliveryStatusLabel(String quickDeliveryStatusLabel) {
        this.quickDeliveryStatusLabel = quickDeliveryStatusLabel;
    }

    public boolean isCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(boolean cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public boolean isConfirmGoodsReceipt() {
        return confirmGoodsReceipt;
    }

    public void setConfirmGoodsReceipt(boolean confirmGoodsReceipt) {
        this.confirmGoodsReceipt = confirmGoodsReceipt;
    }

    public boolean isScanPurchaseOrder() {
        return scanPurchaseOrder;
    }

    public void setScanPurchaseOrder(boolean scanPurchaseOrder) {
        this.scanPurchaseOrder = scanPurchaseOrder;
    }

    public boolean isEatOrPack() {
        return eatOrPack;
    }

    public void setEatOrPack(boolean eatOrPack) {
        this.eatOrPack = eatOrPack;
    }

    public String getTakeFoodNumber() {
        return takeFoodNumber;
    }

    public void setTakeFoodNumber(String takeFoodNumber) {
        this.takeFoodNumber = takeFoodNumber;
    }

    public boolean isCateringOrder() {
        return cateringOrder;
    }

    public void setCateringOrder(boolean cateringOrder) {
        this.cateringOrder = cateringOrder;
    }

    public boolean isCardOrder() {
        return cardOrder;
    }

    public void setCardOrder(boolean cardOrder) {
        this.cardOrder = cardOrder;
    }

    public boolean isGiftOrder() {
        return giftOrder;
    }

    public void setGiftOrder(boolean giftOrder) {
        this.giftOrder = giftOrder;
    }

    public boolean isIntegralOrder() {
        return integralOrder;
    }

    public void setIntegralOrder(boolean integralOrder) {
        this.integralOrder = integralOrder;
    }

    public boolean isPreSaleOrder() {
        return preSaleOrder;
    }

    public void setPreSaleOrder(boolean preSaleOrder) {
        this.preSaleOrder = preSaleOrder;
    }

    /**
     * Under JavaBeans naming this getter and setter pair defines a property called
     * isTakeAwayOrder, unlike the is-prefixed getters of the other flags.
     */
    public boolean getIsTakeAwayOrder() {
        return isTakeAwayOrder;
    }

    public void setIsTakeAwayOrder(boolean isTakeAwayOrder) {
        this.isTakeAwayOrder = isTakeAwayOrder;
    }

    public int getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(int groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public void setBargainDetailId(String bargainDetailId) {
        this.bargainDetailId = bargainDetailId;
    }

    public boolean isExcessPayment() {
        return excessPayment;
    }

    public void setExcessPayment(boolean excessPayment) {
        this.excessPayment = excessPayment;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    /**
     * Uses the same conversion as getOrderStatus: NumberUtils.toInt parses the text on each call.
     */
    public int getRefundStatus() {
        return NumberUtils.toInt(refundStatus);
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Converted the same way, on each call.
     */
    public int getReturnGoodsStatus() {
        return NumberUtils.toInt(returnGoodsStatus);
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    public int getAfterSaleOrderType() {
        return afterSaleOrderType;
    }

    public void setAfterSaleOrderType(int afterSaleOrderType) {
        this.afterSaleOrderType = afterSaleOrderType;
    }

    public boolean isMultiReturnGoodsOrder() {
        return multiReturnGoodsOrder;
    }

    public void setMultiReturnGoodsOrder(boolean multiReturnGoodsOrder) {
        this.multiReturnGoodsOrder = multiReturnGoodsOrder;
    }

    public boolean getIsEnableRefund() {
        return isEnableRefund;
    }

    public void setIsEnableRefund(boolean isEnableRefund) {
        this.isEnableRefund = isEnableRefund;
    }

    public boolean getIsEnableReturnGoods() {
        return isEnableReturnGoods;
    }

    public void setIsEnableReturnGoods(boolean isEnableReturnGoods) {
        this.isEnableReturnGoods = isEnableReturnGoods;
    }

    public boolean isEnabledReturnBack() {
        return enabledReturnBack;
    }

    public void setEnabledReturnBack(boolean enabledReturnBack) {
        this.enabledReturnBack = enabledReturnBack;
    }

    public boolean isOrderCancleByPayAccountFail() {
        return orderCancleByPayAccountFail;
    }

    public void setOrderCancleByPayAccountFail(boolean orderCancleByPayAccountFail) {
        this.orderCancleByPayAccountFail = orderCancleByPayAccountFail;
    }

    public String getIsOrderCancleByPayAccountFailTips() {
        return isOrderCancleByPayAccountFailTips;
    }

    public void setIsOrderCancleByPayAccountFailTips(String isOrderCancleByPayAccountFailTips) {
        this.isOrderCancleByPayAccountFailTips = isOrderCancleByPayAccountFailTips;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * This is the method from MultiItemEntity that the adapter reads to pick a layout. It returns
     * ITEM_HEAD, ITEM_GOODS or ITEM_FOOT only when the caller passed one of those to toListRow,
     * since toListRow accepts any int.
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * True only on a row for which toListRow was passed true; nothing here checks that it is a
     * goods row or that only one row per order has it.
     */
    public boolean isLastGoodsInList() {
        return lastGoodsInList;
    }

    /** A copy of this order as one row of the order list; a goods row holds just that goods. */
    OrderBean toListRow(int itemType, OrderGoodsBean goods, boolean lastGoodsInList) {
        // Example: for an order with goods a and b, toListRow(ITEM_GOODS, b, true) returns a copy
        // with itemType 2, lastGoodsInList true and itemList {b}, while the order keeps its own
        // itemType and itemList {a, b}.
        OrderBean row;
        try {
            // Object.clone copies every field value into a new object; references such as
            // multiPackageList, the itemList array and the goods objects are shared, not
            // duplicated.
            row = (OrderBean) clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so clone does not throw here; wrapping the exception
            // in AssertionError keeps the checked exception out of the method's signature while
            // still failing loudly if that ever stops holding.
            throw new AssertionError(e);
        }
        // Set on the copy only, so the order this was called on keeps its own values and can
        // produce head, goods and foot rows in turn.
        row.itemType = itemType;
        row.lastGoodsInList = lastGoodsInList;
        // With null goods, as for a head or foot row, the copy keeps the order's full itemList
        // array.
        if (goods != null) {
            // A fresh array, so the order's own array is left untouched; the goods inside it is
            // the same instance the caller passed.
            row.itemList = new OrderGoodsBean[]{goods};
        }
        return row;
    }
}

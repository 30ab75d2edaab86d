/*
 * Holds the full detail of one service order as plain fields: ids and number, a status code with
 * its tip text and icon, dates, customer contact, amounts and payment. It also holds five lists,
 * for the services bought, the service codes, the people booked, the service names and the buttons
 * the order offers. Several values have a matching ...Title or ...Tips String beside them, and the
 * value and its label are set separately. No method computes or checks anything, and each getter
 * returns the same object its setter stored, so changing a returned list changes the bean. Unlike
 * ServiceOrderCheckBean, this class and its nested types do not implement Serializable.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * The detail of a service order: its state, amounts, goods, service codes or people, and the buttons it offers.
 */
public class ServiceOrderDetailBean {
    /**
     * Identifies the order as a String. orderNo below is a separate field paired with
     * orderNoTitle, and no code here ties it to this id.
     */
    private String orderId;
    private String orderNo;
    private String orderNoTitle;
    /**
     * The only int field of the bean, so it reads 0 when never set. No status codes are defined
     * here. orderStatusTips and orderStatusIcon are set on their own, and nothing keeps them in
     * step with this value.
     */
    private int orderStatus;
    private String orderStatusTips;
    private String orderStatusIcon;
    private String createDate;
    private String createDateTitle;
    private String customerName;
    private String mobile;
    private String mobileTitle;
    /**
     * date, serverTime and endPayTime are plain Strings with no parsing or format check, so
     * comparing or sorting by time means parsing them first.
     */
    private String date;
    private String dateTips;
    private String serverTime;
    private String endPayTime;
    /**
     * serviceOrderAmount, waitPayOrderAmount, cardReduceMoney and payment are Strings, and the
     * bean does no arithmetic and keeps no relation between them. Code that adds or compares them
     * has to parse each one, for example with BigDecimal, and must handle null or empty values.
     */
    private String serviceOrderAmount;
    private String waitPayOrderAmount;
    private String waitPayOrderAmountTitle;
    private String cardReduceMoney;
    private String payment;
    private String buyerMessage;
    private String moneyId;
    /**
     * Held as a String rather than a boolean, so a test of it compares text. It stays null until
     * set.
     */
    private String isMultiAfterSaleOrder;
    private String guideId;
    /**
     * Any code or mapped data that refers to this value must use the name exactly as written here,
     * because the getter and setter are named from it.
     */
    private String customerSevicePhone;
    /**
     * One ItemListBean per service bought, with price and count held as Strings.
     */
    private List<ItemListBean> itemList;
    /**
     * Uses the same ServiceCodeBean element type as ServiceRefundDetailBean and
     * ServiceRefundInfoBean, so code that handles service codes can serve all three.
     */
    private List<ServiceCodeBean> serviceCodeList;
    /**
     * Uses this file's ServicePersonListBean, which adds a price to the title and name that
     * ServiceOrderCheckBean's person type holds.
     */
    private List<ServicePersonListBean> servicePersonList;
    /**
     * Holds ServiceNameListBean items, each only a service name and a count, and is a separate
     * list from itemList. Nothing here keeps the two lists consistent.
     */
    private List<ServiceNameListBean> serviceList;
    /**
     * The bean neither sorts nor removes duplicate buttons, so they stay in the order of the list
     * that was set.
     */
    private List<OperateButtonListBean> operateButtonList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNoTitle() {
        return orderNoTitle;
    }

    public void setOrderNoTitle(String orderNoTitle) {
        this.orderNoTitle = orderNoTitle;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        this.orderStatusTips = orderStatusTips;
    }

    public String getOrderStatusIcon() {
        return orderStatusIcon;
    }

    public void setOrderStatusIcon(String orderStatusIcon) {
        this.orderStatusIcon = orderStatusIcon;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDateTitle() {
        return createDateTitle;
    }

    public void setCreateDateTitle(String createDateTitle) {
        this.createDateTitle = createDateTitle;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public void setDateTips(String dateTips) {
        this.dateTips = dateTips;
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

    public String getServiceOrderAmount() {
        return serviceOrderAmount;
    }

    public void setServiceOrderAmount(String serviceOrderAmount) {
        this.serviceOrderAmount = serviceOrderAmount;
    }

    public String getWaitPayOrderAmount() {
        return waitPayOrderAmount;
    }

    public void setWaitPayOrderAmount(String waitPayOrderAmount) {
        this.waitPayOrderAmount = waitPayOrderAmount;
    }

    public String getWaitPayOrderAmountTitle() {
        return waitPayOrderAmountTitle;
    }

    public void setWaitPayOrderAmountTitle(String waitPayOrderAmountTitle) {
        this.waitPayOrderAmountTitle = waitPayOrderAmountTitle;
    }

    public String getCardReduceMoney() {
        return cardReduceMoney;
    }

    public void setCardReduceMoney(String cardReduceMoney) {
        this.cardReduceMoney = cardReduceMoney;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getIsMultiAfterSaleOrder() {
        return isMultiAfterSaleOrder;
    }

    public void setIsMultiAfterSaleOrder(String isMultiAfterSaleOrder) {
        this.isMultiAfterSaleOrder = isMultiAfterSaleOrder;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    public void setCustomerSevicePhone(String customerSevicePhone) {
        this.customerSevicePhone = customerSevicePhone;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public List<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(List<ServiceCodeBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    public List<ServicePersonListBean> getServicePersonList() {
        return servicePersonList;
    }

    public void setServicePersonList(List<ServicePersonListBean> servicePersonList) {
        this.servicePersonList = servicePersonList;
    }

    public List<ServiceNameListBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceNameListBean> serviceList) {
        this.serviceList = serviceList;
    }

    public List<OperateButtonListBean> getOperateButtonList() {
        return operateButtonList;
    }

    public void setOperateButtonList(List<OperateButtonListBean> operateButtonList) {
        this.operateButtonList = operateButtonList;
    }

    /**
     * A service bought in the order.
     */
    public static class ItemListBean {
        /**
         * Identifies the service bought. Price and count below are Strings, so a line total needs
         * both parsed.
         */
        private String serviceId;
        private String title;
        private String picPath;
        private String productSKU;
        private String productPrice;
        private String num;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getProductSKU() {
            return productSKU;
        }

        public void setProductSKU(String productSKU) {
            this.productSKU = productSKU;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * A person booked to serve.
     */
    public static class ServicePersonListBean {
        private String title;
        private String servicePersonName;
        /**
         * This person's price, held as a String with no format check.
         */
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public void setServicePersonName(String servicePersonName) {
            this.servicePersonName = servicePersonName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * A service item of the order.
     */
    public static class ServiceNameListBean {
        private String serviceName;
        /**
         * This service name's count as a String. It is not linked to the num of any ItemListBean.
         */
        private String num;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * A button the order offers (its tag says what it does) and its colours.
     */
    public static class OperateButtonListBean {
        /**
         * A text key for what the button does, held without any check. Code that acts on a button
         * matches this string and has to handle values it does not recognise.
         */
        private String buttonTag;
        private String buttonName;
        /**
         * The text, background and border colours are Strings with no format check. Converting
         * them to colour values, and handling null or malformed text, is left to whoever reads
         * them.
         */
        private String textColor;
        private String backgroundColor;
        private String borderColor;

        public String getButtonTag() {
            return buttonTag;
        }

        public void setButtonTag(String buttonTag) {
            this.buttonTag = buttonTag;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }
    }
}

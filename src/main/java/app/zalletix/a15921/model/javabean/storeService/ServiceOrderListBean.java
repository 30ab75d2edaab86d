/*
 * Holds one page of the customer's service orders as a count plus a list, and each order carries
 * its own list of services. total is an int kept separately from orderList, so it can exceed the
 * list's size. Each OrderItemBean keeps ids, a store name, a status tip and code, a payment with
 * its label, and its services. Each OrderContentBean keeps a service's title, picture, SKU, price,
 * returned count and count. No method checks or computes anything, and getters return the stored
 * references.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A page of the customer's service orders or service refunds.
 */
public class ServiceOrderListBean {
    /**
     * Defaults to 0 when unset. Nothing here ties it to orderList.size(), so a total of 25 with a
     * list of 10 entries is a valid state, and the list size must not be read as the total.
     */
    private int total;
    private List<OrderItemBean> orderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderItemBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderItemBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * A service order or refund of the list.
     */
    public static class OrderItemBean {
        private String orderId;
        /**
         * A separate String from orderId. The bean fills in neither, so either one may be null on
         * a given entry.
         */
        private String moneyId;
        private String storeName;
        private String orderStatusTips;
        private String payment;
        private String paymentTitle;
        private List<OrderContentBean> itemList;
        /**
         * Declared after itemList, with its accessors placed below the nested class. As an int it
         * is 0 when never set.
         */
        private int orderStatus;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMoneyId() {
            return moneyId;
        }

        public void setMoneyId(String moneyId) {
            this.moneyId = moneyId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getOrderStatusTips() {
            return orderStatusTips;
        }

        public void setOrderStatusTips(String orderStatusTips) {
            this.orderStatusTips = orderStatusTips;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getPaymentTitle() {
            return paymentTitle;
        }

        public void setPaymentTitle(String paymentTitle) {
            this.paymentTitle = paymentTitle;
        }

        public List<OrderContentBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<OrderContentBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * A service of the order.
         */
        public static class OrderContentBean {
            private String title;
            private String picPath;
            private String productSKU;
            private String productPrice;
            /**
             * returnNum and num below are both Strings, and nothing checks that the returned count
             * is at most the count. For example, "3" and "2" can be stored together.
             */
            private String returnNum;
            private String num;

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

            public String getReturnNum() {
                return returnNum;
            }

            public void setReturnNum(String returnNum) {
                this.returnNum = returnNum;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}

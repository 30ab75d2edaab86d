/*
 * Models one package's logistics: the express number and company, the goods in it as GoodsList
 * entries, and its trace as LogisticList steps. The outer bean only holds the two lists, and both
 * nested classes are plain text records.
 */
package app.zalletix.a15921.model.javabean.order;

import java.util.List;

/**
 * The logistics of one package: its express, goods and trace.
 */
public class LogisticInfoBean {
    private String expressNo;
    private String expressCompany;
    /**
     * Despite the names, itemList holds the goods (GoodsList) and expressList holds the trace
     * steps (LogisticList); both are returned as stored and are null until set.
     */
    private List<GoodsList> itemList;
    private List<LogisticList> expressList;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public List<GoodsList> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsList> itemList) {
        this.itemList = itemList;
    }

    public List<LogisticList> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<LogisticList> expressList) {
        this.expressList = expressList;
    }

    /**
     * A goods in the package.
     */
    public static class GoodsList {
        /**
         * Picture path, title, SKU and quantity are all strings; num is not parsed, so totals
         * across goods need a conversion.
         */
        private String picPath;
        private String title;
        private String productSKU;
        private String num;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProductSKU() {
            return productSKU;
        }

        public void setProductSKU(String productSKU) {
            this.productSKU = productSKU;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * One step of the express trace.
     */
    public static class LogisticList {
        /**
         * A step's text and time; the steps stay in whatever order the list was given, and nothing
         * here sorts them by time.
         */
        private String expressInfo;
        private String expressTime;

        public String getExpressInfo() {
            return expressInfo;
        }

        public void setExpressInfo(String expressInfo) {
            this.expressInfo = expressInfo;
        }

        public String getExpressTime() {
            return expressTime;
        }

        public void setExpressTime(String expressTime) {
            this.expressTime = expressTime;
        }
    }
}

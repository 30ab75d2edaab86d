/*
 * Describes a discount package by id, name, business id, total and saved amounts and a maximum
 * count, all as text, plus a list of PackageItem goods. Each PackageItem holds an id, title,
 * picture, price, quantity, stock, SKU id, SKU info and an int isHasSku field that isHasSku()
 * reads as a boolean. Nothing computes the total or the saving from the items; callers get the
 * values exactly as set.
 */
package app.zalletix.a15921.model.javabean.discountpackage;

import java.util.List;

/**
 * A discount package: its price, saving, how many may be bought, and its goods.
 */
public class DiscountPackageBean {
    private String packageId;
    private String packageName;
    private String businessId;
    /**
     * totalAmount, saveAmount and maxPackageNum are strings. A caller limiting quantity must parse
     * maxPackageNum and handle null or non-numeric text itself.
     */
    private String totalAmount;
    private String saveAmount;
    private String maxPackageNum;
    private List<PackageItem> packageItemList;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getMaxPackageNum() {
        return maxPackageNum;
    }

    public void setMaxPackageNum(String maxPackageNum) {
        this.maxPackageNum = maxPackageNum;
    }

    public List<PackageItem> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<PackageItem> packageItemList) {
        this.packageItemList = packageItemList;
    }

    /**
     * A goods of a discount package, with its stock and chosen SKU.
     */
    public static class PackageItem {
        private String localItemId;
        private String title;
        private String picUrl;
        private String price;
        /**
         * itemNum is an int defaulting to 0, while storeCount is text, so comparing quantity
         * against stock needs a parse first.
         */
        private int itemNum;
        private String storeCount;
        /**
         * Both getIsHasSku() and isHasSku() read this field: the first returns the raw int, the
         * second a boolean.
         */
        private int isHasSku;
        /**
         * skuId and skuInfo are stored as given. Nothing checks that they are set when isHasSku()
         * is true.
         */
        private String skuId;
        private String skuInfo;

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public int getIsHasSku() {
            return isHasSku;
        }

        public void setIsHasSku(int isHasSku) {
            this.isHasSku = isHasSku;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuInfo() {
            return skuInfo;
        }

        public void setSkuInfo(String skuInfo) {
            this.skuInfo = skuInfo;
        }

        /**
         * Only the value 1 counts as having SKUs, so 0, 2 and -1 all give false. An unset field
         * reads 0 and so also gives false.
         */
        public boolean isHasSku() {
            return isHasSku == 1;
        }
    }
}

/*
 * Holds the data of one store page as received. This covers the store record, quick-delivery
 * display options, a store-switch flag, a total and one page of sale activities. Two nested
 * classes carry the store and each activity. Every member is a plain field with a getter and
 * setter, so nothing is checked, parsed or derived here.
 */
package app.zalletix.a15921.model.javabean.found;

import java.util.List;

/**
 * A store's page: the store, its quick-delivery and switch options, and a page of its sale activities.
 */
public class NewSubbranchInfoBean {
    private TmallShopStoreModel tmallShopStoreModel;
    /**
     * A string flag, not a boolean; this class does not interpret its values.
     */
    private String isShowQuickDelivery;
    /**
     * Alias and title text for quick delivery, kept exactly as given.
     */
    private String quickDeliveryAlias;
    private String quickDeliveryTitle;
    /**
     * Read through isOpenSwitchStore() and written through setOpenSwitchStore. By the JavaBeans
     * naming rule, accessor-based mappers see the property as openSwitchStore.
     */
    private boolean isOpenSwitchStore;
    /**
     * A count kept as a string and set on its own, apart from the activity list. Parse it before
     * comparing it with the size of itemWikipediaModels.
     */
    private String total;
    /**
     * Null until set; activities keep the order they were set in.
     */
    private List<ItemWikipediaModel> itemWikipediaModels;

    public TmallShopStoreModel getTmallShopStoreModel() {
        return tmallShopStoreModel;
    }

    public void setTmallShopStoreModel(TmallShopStoreModel tmallShopStoreModel) {
        this.tmallShopStoreModel = tmallShopStoreModel;
    }

    public String getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public void setIsShowQuickDelivery(String isShowQuickDelivery) {
        this.isShowQuickDelivery = isShowQuickDelivery;
    }

    public String getQuickDeliveryAlias() {
        return quickDeliveryAlias;
    }

    public void setQuickDeliveryAlias(String quickDeliveryAlias) {
        this.quickDeliveryAlias = quickDeliveryAlias;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public void setQuickDeliveryTitle(String quickDeliveryTitle) {
        this.quickDeliveryTitle = quickDeliveryTitle;
    }

    public boolean isOpenSwitchStore() {
        return isOpenSwitchStore;
    }

    public void setOpenSwitchStore(boolean isOpenSwitchStore) {
        this.isOpenSwitchStore = isOpenSwitchStore;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ItemWikipediaModel> getItemWikipediaModels() {
        return itemWikipediaModels;
    }

    public void setItemWikipediaModels(List<ItemWikipediaModel> itemWikipediaModels) {
        this.itemWikipediaModels = itemWikipediaModels;
    }

    /**
     * The store itself.
     */
    public static class TmallShopStoreModel {
        private String storeId;
        private String storeName;
        private String address;
        /**
         * Latitude and longitude stay strings here, while SubbranchInfoBean parses its own into
         * doubles. Convert them before using them as numbers.
         */
        private String lat;
        private String lng;
        private String storeExplain;
        /**
         * Phone numbers as a list, stored and returned by reference.
         */
        private List<String> mobileList;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getStoreExplain() {
            return storeExplain;
        }

        public void setStoreExplain(String storeExplain) {
            this.storeExplain = storeExplain;
        }

        public List<String> getMobileList() {
            return mobileList;
        }

        public void setMobileList(List<String> mobileList) {
            this.mobileList = mobileList;
        }
    }

    /**
     * A sale activity of the store.
     */
    public static class ItemWikipediaModel {
        /**
         * Carries the same title, URL and time fields as FoundActivityBean, plus this id.
         */
        private String itemWikipediaId;
        private String itemWikipediaTitle;
        private String itemWikipediaUrl;
        /**
         * Start and end times are kept as text, with no order check.
         */
        private String startTime;
        private String endTime;

        public String getItemWikipediaId() {
            return itemWikipediaId;
        }

        public void setItemWikipediaId(String itemWikipediaId) {
            this.itemWikipediaId = itemWikipediaId;
        }

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public void setItemWikipediaTitle(String itemWikipediaTitle) {
            this.itemWikipediaTitle = itemWikipediaTitle;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }

        public void setItemWikipediaUrl(String itemWikipediaUrl) {
            this.itemWikipediaUrl = itemWikipediaUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

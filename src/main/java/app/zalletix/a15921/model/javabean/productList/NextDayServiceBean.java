/*
 * Carries a next-day delivery page as one flat Serializable object. It holds display texts and a
 * banner, the delivery fee and amount thresholds, an advertisement link, two address blocks and a
 * page of goods. The address blocks run in parallel: the fields named nextDayCustomer with the
 * flags nextDayIsSetCustomerAddress and nextDayIsCustomerRange, and the same fields without
 * Customer in their names with nextDayIsSetDefaultAddress and nextDayIsRange. Flags are ints and
 * money amounts are strings, so callers parse or compare them themselves. The goods page is total
 * plus an itemList of TakeAwayGoodsBean, which is Serializable too, so the object serializes as
 * long as the list implementation does.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * The next-day delivery page: its banner and tips, the customer's and the default delivery address, and a page
 * of goods.
 */
public class NextDayServiceBean implements Serializable {
    private String nextDayServiceTitle;
    private String nextDayServiceAlias;
    private String nextDayServiceBannerUrl;
    private String nextDayServiceTips;
    private String nextDayDeliveryTimeTips;
    /**
     * A string, as are the minimum and free-delivery amounts below it; comparing any of them with
     * a cart total needs parsing first.
     */
    private String nextDayDeliveryFee;
    private String nextDayMinDeliveryAmount;
    /**
     * This class doesn't check that the amount here is at least nextDayMinDeliveryAmount; the two
     * fields are set independently.
     */
    private String nextDayMaxFreeDeliveryAmount;
    private String businessLogo;
    private String businessName;
    /**
     * linkId and linkValue travel with advertisementType, but this class doesn't link their
     * meaning to any of its values.
     */
    private String linkId;
    private String linkValue;
    /**
     * An int code that this class gives no meaning to; it is 0 if never set.
     */
    private int advertisementType;
    /**
     * First flag of the customer address block, paired with nextDayIsCustomerRange and the
     * nextDayCustomer name and code fields below. Like every int flag here, it reads 0 if never
     * set.
     */
    private int nextDayIsSetCustomerAddress;
    /**
     * Kept apart from nextDayIsSetCustomerAddress, so the two flags can be set independently;
     * nothing here makes one depend on the other.
     */
    private int nextDayIsCustomerRange;
    private String nextDayCustomerProvinceName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerRegionName;
    /**
     * The customer's region code as text, the same type as RegionDate.regionCode in
     * NextDayServiceAddressBean, so the two can be matched directly.
     */
    private String nextDayCustomerRegionCode;
    /**
     * Start of the second address block, which matches the customer block field for field but
     * without Customer in its names.
     */
    private int nextDayIsSetDefaultAddress;
    /**
     * Pairs with nextDayIsSetDefaultAddress the way nextDayIsCustomerRange pairs with
     * nextDayIsSetCustomerAddress.
     */
    private int nextDayIsRange;
    private String nextDayProvinceName;
    private String nextDayCityName;
    private String nextDayRegionName;
    /**
     * Region code of this second block, also held as text.
     */
    private String nextDayRegionCode;
    /**
     * Stored apart from itemList, so nothing here keeps it equal to itemList.size(); code that
     * pages through goods should read it rather than count the list.
     */
    private int total;
    /**
     * Null until set. Its element type, TakeAwayGoodsBean, is shared with the goods page of
     * SpeedinessBean.
     */
    private List<TakeAwayGoodsBean> itemList;

    public String getNextDayServiceTitle() {
        return nextDayServiceTitle;
    }

    public void setNextDayServiceTitle(String nextDayServiceTitle) {
        this.nextDayServiceTitle = nextDayServiceTitle;
    }

    public String getNextDayServiceAlias() {
        return nextDayServiceAlias;
    }

    public void setNextDayServiceAlias(String nextDayServiceAlias) {
        this.nextDayServiceAlias = nextDayServiceAlias;
    }

    public String getNextDayServiceBannerUrl() {
        return nextDayServiceBannerUrl;
    }

    public void setNextDayServiceBannerUrl(String nextDayServiceBannerUrl) {
        this.nextDayServiceBannerUrl = nextDayServiceBannerUrl;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public void setNextDayServiceTips(String nextDayServiceTips) {
        this.nextDayServiceTips = nextDayServiceTips;
    }

    public String getNextDayDeliveryTimeTips() {
        return nextDayDeliveryTimeTips;
    }

    public void setNextDayDeliveryTimeTips(String nextDayDeliveryTimeTips) {
        this.nextDayDeliveryTimeTips = nextDayDeliveryTimeTips;
    }

    public String getNextDayDeliveryFee() {
        return nextDayDeliveryFee;
    }

    public void setNextDayDeliveryFee(String nextDayDeliveryFee) {
        this.nextDayDeliveryFee = nextDayDeliveryFee;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public void setNextDayMinDeliveryAmount(String nextDayMinDeliveryAmount) {
        this.nextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(String nextDayMaxFreeDeliveryAmount) {
        this.nextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getNextDayIsSetCustomerAddress() {
        return nextDayIsSetCustomerAddress;
    }

    public void setNextDayIsSetCustomerAddress(int nextDayIsSetCustomerAddress) {
        this.nextDayIsSetCustomerAddress = nextDayIsSetCustomerAddress;
    }

    public int getNextDayIsCustomerRange() {
        return nextDayIsCustomerRange;
    }

    public void setNextDayIsCustomerRange(int nextDayIsCustomerRange) {
        this.nextDayIsCustomerRange = nextDayIsCustomerRange;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public void setNextDayCustomerProvinceName(String nextDayCustomerProvinceName) {
        this.nextDayCustomerProvinceName = nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public void setNextDayCustomerCityName(String nextDayCustomerCityName) {
        this.nextDayCustomerCityName = nextDayCustomerCityName;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public void setNextDayCustomerRegionName(String nextDayCustomerRegionName) {
        this.nextDayCustomerRegionName = nextDayCustomerRegionName;
    }

    public String getNextDayCustomerRegionCode() {
        return nextDayCustomerRegionCode;
    }

    public void setNextDayCustomerRegionCode(String nextDayCustomerRegionCode) {
        this.nextDayCustomerRegionCode = nextDayCustomerRegionCode;
    }

    public int getNextDayIsSetDefaultAddress() {
        return nextDayIsSetDefaultAddress;
    }

    public void setNextDayIsSetDefaultAddress(int nextDayIsSetDefaultAddress) {
        this.nextDayIsSetDefaultAddress = nextDayIsSetDefaultAddress;
    }

    public int getNextDayIsRange() {
        return nextDayIsRange;
    }

    public void setNextDayIsRange(int nextDayIsRange) {
        this.nextDayIsRange = nextDayIsRange;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public void setNextDayProvinceName(String nextDayProvinceName) {
        this.nextDayProvinceName = nextDayProvinceName;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public void setNextDayCityName(String nextDayCityName) {
        this.nextDayCityName = nextDayCityName;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public void setNextDayRegionName(String nextDayRegionName) {
        this.nextDayRegionName = nextDayRegionName;
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public void setNextDayRegionCode(String nextDayRegionCode) {
        this.nextDayRegionCode = nextDayRegionCode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<TakeAwayGoodsBean> itemList) {
        this.itemList = itemList;
    }
}

/*
 * Plain mutable holder for a detailed coupon record. It has scalar coupon fields, a StoreBean
 * array, lists of applicable goods and categories in the two nested classes, and three lists of
 * product-detail SKU beans. Each accessor reads or writes one field and stores arrays and lists by
 * reference. Both nested classes implement Serializable but the outer class does not, so Java
 * serialization can write the nested entries alone but throws NotSerializableException for a
 * CouponDetailBean itself.
 */
package app.zalletix.a15921.model.javabean.coupon;

import app.zalletix.a15921.model.javabean.StoreBean;
import app.zalletix.a15921.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuPropsBean;
import java.io.Serializable;
import java.util.List;

/**
 * The detail of a coupon (also of a coupon or goods offered for points), as the server answers it.
 */
public class CouponDetailBean {
    /**
     * couponId, recordId and couponCode are separate strings; nothing here requires all of them or
     * relates one to another.
     */
    private String couponId;
    private String recordId;
    private String couponCode;
    /**
     * couponType is an int that reads 0 when unset, while couponFrom is a string here, whereas
     * CashAddValueCouponBean keeps couponFrom as an int.
     */
    private int couponType;
    private String couponName;
    private String couponFrom;
    /**
     * couponValue is text, so any arithmetic on it needs parsing and must handle null.
     */
    private String couponValue;
    private String title;
    private String subTitle;
    private String backPic;
    private String couponMemo;
    /**
     * startTime and endTime are raw strings with no format or order enforced.
     */
    private String startTime;
    private String endTime;
    /**
     * useCouponTerminal is an int that reads 0 when unset, and its tips text is set separately, so
     * the two can disagree.
     */
    private int useCouponTerminal;
    private String useCouponTerminalTips;
    private String useRangeTips;
    private String couponApplyRange;
    private String couponLimitTips;
    /**
     * isCanUseDeposit is a string flag, not a boolean, and canUseDepositTips is set independently
     * of it.
     */
    private String isCanUseDeposit;
    private String canUseDepositTips;
    /**
     * remainNum, exchangePointNum, availablePoint and exchageMethod are ints that read 0 when
     * unset. Any check such as availablePoint >= exchangePointNum is left to callers, and for an
     * unfilled bean 0 >= 0 holds, so make sure the fields were actually set first.
     */
    private int remainNum;
    private int exchangePointNum;
    private int availablePoint;
    private int exchageMethod;
    /**
     * The two increment counts are strings, but totalIncrementValue is an int, so it can hold only
     * whole numbers; a value like 2.5 has no place in this field.
     */
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    private int totalIncrementValue;
    private String shareAddValue;
    /**
     * totalStoreNum is a separate count that is not checked against storeList.length, so the two
     * may differ.
     */
    private int totalStoreNum;
    /**
     * The store array is stored and returned by reference, so element changes through the getter
     * affect this bean; it is null when absent.
     */
    private StoreBean[] storeList;
    /**
     * isApplicableItem is a text flag, and localItemId is a single id kept apart from
     * applicableItemList, with nothing tying the two together.
     */
    private String isApplicableItem;
    private String localItemId;
    /**
     * Both applicable lists are null when absent and are kept by reference.
     */
    private List<ApplicableItem> applicableItemList;
    private List<ApplicableCategory> applicableCategoryList;
    /**
     * The three SKU lists use the product-detail bean types and are stored as given, with no check
     * that they match each other in size or content.
     */
    private List<ProSkuPropsBean> skuProps;
    private List<ProPpathIdMapBean> ppathIdMap;
    private List<ProSkuItemInfoBean> itemInfoList;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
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

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(int useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    public String getCouponApplyRange() {
        return couponApplyRange;
    }

    public void setCouponApplyRange(String couponApplyRange) {
        this.couponApplyRange = couponApplyRange;
    }

    public String getCouponLimitTips() {
        return couponLimitTips;
    }

    public void setCouponLimitTips(String couponLimitTips) {
        this.couponLimitTips = couponLimitTips;
    }

    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getExchangePointNum() {
        return exchangePointNum;
    }

    public void setExchangePointNum(int exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public void setExchageMethod(int exchageMethod) {
        this.exchageMethod = exchageMethod;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public int getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(int totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public int getTotalStoreNum() {
        return totalStoreNum;
    }

    public void setTotalStoreNum(int totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public String getIsApplicableItem() {
        return isApplicableItem;
    }

    public void setIsApplicableItem(String isApplicableItem) {
        this.isApplicableItem = isApplicableItem;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public List<ApplicableItem> getApplicableItemList() {
        return applicableItemList;
    }

    public void setApplicableItemList(List<ApplicableItem> applicableItemList) {
        this.applicableItemList = applicableItemList;
    }

    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public List<ProSkuPropsBean> getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(List<ProSkuPropsBean> skuProps) {
        this.skuProps = skuProps;
    }

    public List<ProPpathIdMapBean> getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(List<ProPpathIdMapBean> ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public List<ProSkuItemInfoBean> getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(List<ProSkuItemInfoBean> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    /**
     * A goods the coupon can be used for.
     */
    public static class ApplicableItem implements Serializable {
        /**
         * localItemId is text, so matching it against another id must use equals, not ==.
         */
        private String localItemId;
        private String title;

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
    }

    /**
     * A goods category the coupon can be used for, by its ids on the three levels.
     */
    public static class ApplicableCategory implements Serializable {
        /**
         * The three level ids are independent strings, and any of them may be null when unset;
         * nothing checks that a lower level belongs to the level above it.
         */
        private String firstLevelId;
        private String secondLevelId;
        private String thirdCategoryId;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getThirdCategoryId() {
            return thirdCategoryId;
        }

        public void setThirdCategoryId(String thirdCategoryId) {
            this.thirdCategoryId = thirdCategoryId;
        }
    }
}

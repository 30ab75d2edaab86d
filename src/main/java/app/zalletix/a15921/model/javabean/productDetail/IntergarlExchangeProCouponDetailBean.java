package app.zalletix.a15921.model.javabean.productDetail;

import app.zalletix.a15921.model.javabean.StoreBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 积分兑换 ---优惠券---加价购----详情
 */

public class IntergarlExchangeProCouponDetailBean {

    /**
     * Kept as the raw text that was set. getRemainNum parses it on every call, so the setter
     * accepts any string, including a non-numeric one, and the result is whatever
     * NumberUtils.toInt yields for it.
     */
    private String remainNum;
    /**
     * Stored as a String but exposed as int through getIsRecive. The int view is recomputed on
     * each read and never stored back, so toString shows the original text.
     */
    private String isRecive;
    /**
     * getExchangePointNum parses this as a double and casts to int, which truncates toward zero. A
     * parsed 120.75 reads as 120, and -0.5 reads as 0.
     */
    private String exchangePointNum;
    /**
     * Read through the same double-then-cast path as exchangePointNum, so both lose fractions
     * alike. An available 99.9 against a cost of 100 reads as 99 against 100.
     */
    private String availablePoint;
    /**
     * Raw text parsed with NumberUtils.toInt on each read of getExchageMethod; the spelling of the
     * name is used as is.
     */
    private String exchageMethod;
    private String expressTips;
    private String couponValue;
    private String couponId;
    private String recordId;
    private String couponCode;
    private String startTime;
    private String endTime;
    private String storeLimitTips;
    private String useRangeTips;
    /**
     * Set as a String but read as int through getCouponType, so callers compare codes numerically
     * while toString prints the stored text.
     */
    private String couponType;
    private String title;
    private String couponFrom;
    private String applicableCategory;
    private String shareAddValue;
    private String totalIncrementCoupon;
    private String alreadyIncrementCoupon;
    private String totalIncrementValue;
    private String backPic;
    /**
     * Parsed to int on read, while useCouponTerminalTips beside it stays plain text. The two are
     * set independently.
     */
    private String useCouponTerminal;
    private String useCouponTerminalTips;
    private String totalStoreNum;
    private String totalNum;
    private String subTitle;
    private String couponMemo;
    private String isApplicableItem;
    private String localItemId;
    private String isCanUseDeposit;
    private String canUseDepositTips;
    /**
     * The three SKU arrays are set separately, and nothing here checks that their lengths or ids
     * match one another.
     */
    private ProSkuPropsBean[] skuProps;
    /**
     * Each entry pairs a skuPropsGroup string with a skuId, in the ProPpathIdMapBean shape.
     */
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;
    /**
     * An array, unlike the two applicable lists below it. toString therefore prints it through
     * Arrays.toString and prints the lists through their own toString.
     */
    private StoreBean[] storeList;
    /**
     * Elements are the non-static inner ApplicableCategory class, so any code building them needs
     * an enclosing IntergarlExchangeProCouponDetailBean instance.
     */
    private List<ApplicableCategory> applicableCategoryList;
    private List<ApplicableItem> applicableItemList;
    private  String couponName;
    //是否可叠加促销（是否可叠加其他优惠） 1可以 0 不可以
    private String isCanUsePromotion;
    //优惠券限时tips
    private String couponLimitTips;

    //优惠券门槛金额
    private String couponApplyRange;


    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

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

    public String getStoreLimitTips() {
        return storeLimitTips;
    }

    public void setStoreLimitTips(String storeLimitTips) {
        this.storeLimitTips = storeLimitTips;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    /**
     * Parses couponType afresh on every call rather than caching. A later setCouponType is seen on
     * the next read.
     */
    public int getCouponType() {
        return NumberUtils.toInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public String getApplicableCategory() {
        return applicableCategory;
    }

    public void setApplicableCategory(String applicableCategory) {
        this.applicableCategory = applicableCategory;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    /**
     * Converts the stored terminal text to int on each call, using the same toInt path as the
     * other numeric getters.
     */
    public int getUseCouponTerminal() {
        return NumberUtils.toInt(useCouponTerminal);
    }

    public void setUseCouponTerminal(String useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getTotalStoreNum() {
        return totalStoreNum;
    }

    public void setTotalStoreNum(String totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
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

    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public List<ApplicableItem> getApplicableItemList() {
        return applicableItemList;
    }

    public void setApplicableItemList(List<ApplicableItem> applicableItemList) {
        this.applicableItemList = applicableItemList;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getIsCanUsePromotion() {
        return isCanUsePromotion;
    }

    public void setIsCanUsePromotion(String isCanUsePromotion) {
        this.isCanUsePromotion = isCanUsePromotion;
    }

    public String getCouponLimitTips() {
        return couponLimitTips;
    }

    public void setCouponLimitTips(String couponLimitTips) {
        this.couponLimitTips = couponLimitTips;
    }

    public String getCouponApplyRange() {
        return couponApplyRange;
    }

    public void setCouponApplyRange(String couponApplyRange) {
        this.couponApplyRange = couponApplyRange;
    }

    /**
     * Returns the parsed count without storing it, so repeated calls repeat the parse.
     */
    public int getRemainNum() {
        return NumberUtils.toInt(remainNum);
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    /**
     * Same read-time parse as getRemainNum: the setter takes a String and the getter hands back an
     * int.
     */
    public int getIsRecive() {
        return NumberUtils.toInt(isRecive);
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    /**
     * The cast narrows a double to int by Java's rules: fractions are dropped, values above
     * Integer.MAX_VALUE become Integer.MAX_VALUE, and NaN becomes 0.
     */
    public int getExchangePointNum() {
        return (int) NumberUtils.toDouble(exchangePointNum);
    }

    public void setExchangePointNum(String exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    /**
     * Identical conversion to getExchangePointNum, so any comparison between the two sees equally
     * truncated numbers.
     */
    public int getAvailablePoint() {
        return (int)NumberUtils.toDouble(availablePoint);
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    /**
     * Integer code read from the raw exchageMethod text on each call.
     */
    public int getExchageMethod() {
        return NumberUtils.toInt(exchageMethod);
    }

    public void setExchageMethod(String exchageMethod) {
        this.exchageMethod = exchageMethod;
    }

    public String getExpressTips() {
        return expressTips;
    }

    public void setExpressTips(String expressTips) {
        this.expressTips = expressTips;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it by a caller show up in this
     * bean. The same holds for the other array and list getters.
     */
    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    @Override
    public String toString() {
        // Prints every field in an order that differs from declaration order. Numeric fields
        // appear as their raw strings, not as the ints the getters return, and arrays go through
        // Arrays.toString so null arrays print as null.
        return "IntergarlExchangeProCouponDetailBean{" +
                "remainNum='" + remainNum + '\'' +
                ", isRecive='" + isRecive + '\'' +
                ", exchangePointNum='" + exchangePointNum + '\'' +
                ", availablePoint='" + availablePoint + '\'' +
                ", exchageMethod='" + exchageMethod + '\'' +
                ", expressTips='" + expressTips + '\'' +
                ", skuProps=" + Arrays.toString(skuProps) +
                ", ppathIdMap=" + Arrays.toString(ppathIdMap) +
                ", itemInfoList=" + Arrays.toString(itemInfoList) +
                ", couponValue='" + couponValue + '\'' +
                ", couponId='" + couponId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", storeLimitTips='" + storeLimitTips + '\'' +
                ", useRangeTips='" + useRangeTips + '\'' +
                ", couponType='" + couponType + '\'' +
                ", title='" + title + '\'' +
                ", couponFrom='" + couponFrom + '\'' +
                ", storeList=" + Arrays.toString(storeList) +
                ", applicableCategory='" + applicableCategory + '\'' +
                ", shareAddValue='" + shareAddValue + '\'' +
                ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                ", totalIncrementValue='" + totalIncrementValue + '\'' +
                ", backPic='" + backPic + '\'' +
                ", useCouponTerminal='" + useCouponTerminal + '\'' +
                ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                ", totalStoreNum='" + totalStoreNum + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", couponMemo='" + couponMemo + '\'' +
                ", isApplicableItem='" + isApplicableItem + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", isCanUseDeposit='" + isCanUseDeposit + '\'' +
                ", canUseDepositTips='" + canUseDepositTips + '\'' +
                ", applicableCategoryList=" + applicableCategoryList +
                ", applicableItemList=" + applicableItemList +
                ", couponName='" + couponName + '\'' +
                ", isCanUsePromotion='" + isCanUsePromotion + '\'' +
                ", couponLimitTips='" + couponLimitTips + '\'' +
                ", couponApplyRange='" + couponApplyRange + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so an instance exists only alongside an enclosing detail bean.
     */
    public class ApplicableItem implements Serializable {
        /**
         * Separate from the enclosing bean's own localItemId field; no code here keeps the two in
         * step.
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

        @Override
        public String toString() {
            // Quotes both values; a null field prints as 'null' inside the quotes.
            return "ApplicableItem{" +
                    "localItemId='" + localItemId + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Also a non-static inner class, holding category ids at several levels with a name only for
     * the second level.
     */
    public class ApplicableCategory implements Serializable {

        private String firstLevelId;
        private String secondLevelId;
        private String secondLevelName;
        /**
         * Declared last but printed third by toString, ahead of secondLevelName.
         */
        private String thirdCategoryId;

        /**
         * Placed before the other accessors but behaves like them: a plain read of the stored
         * string.
         */
        public String getThirdCategoryId() {
            return thirdCategoryId;
        }

        public void setThirdCategoryId(String thirdCategoryId) {
            this.thirdCategoryId = thirdCategoryId;
        }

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

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        @Override
        public String toString() {
            // Field order here is first, second, third id, then the name, not the declaration
            // order.
            return "ApplicableCategory{" +
                    "firstLevelId='" + firstLevelId + '\'' +
                    ", secondLevelId='" + secondLevelId + '\'' +
                    ", thirdCategoryId='" + thirdCategoryId + '\'' +
                    ", secondLevelName='" + secondLevelName + '\'' +
                    '}';
        }
    }
}

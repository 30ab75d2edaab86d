/*
 * Plain mutable holder for one coupon record, mixing int codes and a double value with text
 * fields, and each accessor copies a value in or out without checks. Unlike CashCouponBean in the
 * same package, it does not implement Serializable. Several same-named fields have different types
 * here than in the sibling coupon beans, so moving data between them needs conversion.
 */
package app.zalletix.a15921.model.javabean.coupon;

/**
 * A coupon of the customer's coupon history (cash, discount, goods or welfare coupon that can grow in value when shared).
 */
public class CashAddValueCouponBean {
    private String recordId;
    private String couponCode;
    /**
     * couponType, couponFrom, status and useCouponTerminal are ints whose meanings this class does
     * not define. Each reads 0 when unset, which a caller cannot tell from a real code of 0.
     */
    private int couponType;
    private int couponFrom;
    private int status;
    /**
     * couponValue is a binary double, so amounts are not exact decimals. For example, 0.1 + 0.2
     * yields 0.30000000000000004, so round or format the value before display or equality checks.
     */
    private double couponValue;
    private String title;
    private String subTitle;
    private String backPic;
    /**
     * startTime and endTime are unparsed text, and nothing checks that the start comes before the
     * end.
     */
    private String startTime;
    private String endTime;
    private int useCouponTerminal;
    private String useCouponTerminalTips;
    private String useRangeTips;
    private String applicableCategory;
    /**
     * alreadyIncrementCoupon and totalIncrementCoupon are ints here, while CouponDetailBean and
     * NewCouponBean.CouponItemBean keep the same-named fields as strings.
     */
    private int alreadyIncrementCoupon;
    private int totalIncrementCoupon;
    /**
     * totalIncrementValue is a string here, whereas FuVoucherReceiveDetailBean holds it as a
     * double and CouponDetailBean as an int, so copying it across those beans requires parsing or
     * formatting.
     */
    private String totalIncrementValue;
    private String shareAddValue;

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

    public int getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(int couponFrom) {
        this.couponFrom = couponFrom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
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

    public String getApplicableCategory() {
        return applicableCategory;
    }

    public void setApplicableCategory(String applicableCategory) {
        this.applicableCategory = applicableCategory;
    }

    public int getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(int alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public int getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(int totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }
}

/*
 * Gathers everything the "me" tab shows into one flat bean: profile and level, SVIP details,
 * wallet, counts of cards, coupons and points, order counts by state, code images, guider and
 * business. Flags come in two forms, boolean and int, and counts are partly int and partly text,
 * so each must be read in its own type. Accessors store and return values unchanged, except
 * getStoreIdStr, which turns storeId into text. Some boolean accessors keep the field's "is" after
 * get or set while two drop it, so property names differ from field names.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * What the "me" tab shows of the customer: member level and card, wallet, counts of orders by state, guider and store, and the shop's switches.
 */
public class NewCustomerMineInfoBean {
    private String nickName;
    private String logo;
    private String backgroundPicUrl;
    /**
     * The level number is an int and its remark is text; nothing here ties them together or checks
     * the range.
     */
    private int currentVIPLevel;
    private String currentVIPLevelRemark;
    /**
     * Read with getIsSVIP and written with setIsSVIP, which under JavaBeans naming form a property
     * called isSVIP; the flag defaults to false.
     */
    private boolean isSVIP;
    private String svipName;
    private String svipLabel;
    private String svipPrivilegeLabel;
    private String svipOrderId;
    private String svipGiftTips;
    /**
     * Follows the same accessor pattern as isSVIP, getIsOpenSVIPSend and setIsOpenSVIPSend, and is
     * false until set.
     */
    private boolean isOpenSVIPSend;
    /**
     * The coupon amount and its tip are text, not numbers, so no arithmetic is done on them here.
     */
    private String sendCouponAmount;
    private String sendCouponAmountTips;
    /**
     * An int flag, unlike the boolean isOpenCustomerService and isOpenBusinessActivity; this class
     * gives its values no meaning, and it defaults to 0.
     */
    private int isOpenWallet;
    /**
     * A double here, while MyWalletBean keeps its balance as a String.
     */
    private double accountAmount;
    private int isHasBuyCard;
    /**
     * Card, coupon and point counts are strings, while the order counts further down are ints, so
     * these need parsing before any sum or comparison.
     */
    private String cardNum;
    private String couponNum;
    private String pointNum;
    /**
     * An int switch kept beside downLoadPointNum; the class does not make that count depend on the
     * switch.
     */
    private int isOpenSendPoint;
    /**
     * An int count, unlike the text pointNum above.
     */
    private int downLoadPointNum;
    private int unReadSystemMsg;
    /**
     * Its accessors are isOpenCustomerService and setOpenCustomerService, so JavaBeans
     * introspection sees a property named openCustomerService rather than the field name.
     */
    private boolean isOpenCustomerService;
    private String serviceNum;
    /**
     * Follows the same accessor pattern as isOpenCustomerService, which gives a property named
     * openBusinessActivity.
     */
    private boolean isOpenBusinessActivity;
    /**
     * The five order counts default to 0, so each shows as none until it is set.
     */
    private int waitBuyerPayNum;
    private int waitSellerSendGoodsNum;
    private int waitBuyerConfirmGoodsNum;
    private int unEvaluationItemNum;
    private int returnGoodsNum;
    /**
     * The QR code and bar code are kept as URL strings, not as decoded content.
     */
    private String qrCodeUrl;
    private String barCodeUrl;
    /**
     * An int that is also exposed as text through getStoreIdStr; it is 0 until set.
     */
    private int storeId;
    /**
     * Written with setGuiderId but read with getGuiderIdStr, so the getter and setter name
     * different bean properties.
     */
    private String guiderId;
    private String guiderNick;
    private String guiderLogo;
    private String guiderBack;
    /**
     * The business id is text, unlike the int storeId.
     */
    private String businessId;
    private String businessName;
    private String businessLogo;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public void setCurrentVIPLevel(int currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
        this.currentVIPLevelRemark = currentVIPLevelRemark;
    }

    public boolean getIsSVIP() {
        return isSVIP;
    }

    public void setIsSVIP(boolean isSVIP) {
        this.isSVIP = isSVIP;
    }

    public String getSvipName() {
        return svipName;
    }

    public void setSvipName(String svipName) {
        this.svipName = svipName;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getSvipPrivilegeLabel() {
        return svipPrivilegeLabel;
    }

    public void setSvipPrivilegeLabel(String svipPrivilegeLabel) {
        this.svipPrivilegeLabel = svipPrivilegeLabel;
    }

    public String getSvipOrderId() {
        return svipOrderId;
    }

    public void setSvipOrderId(String svipOrderId) {
        this.svipOrderId = svipOrderId;
    }

    public String getSvipGiftTips() {
        return svipGiftTips;
    }

    public void setSvipGiftTips(String svipGiftTips) {
        this.svipGiftTips = svipGiftTips;
    }

    public boolean getIsOpenSVIPSend() {
        return isOpenSVIPSend;
    }

    public void setIsOpenSVIPSend(boolean isOpenSVIPSend) {
        this.isOpenSVIPSend = isOpenSVIPSend;
    }

    public String getSendCouponAmount() {
        return sendCouponAmount;
    }

    public void setSendCouponAmount(String sendCouponAmount) {
        this.sendCouponAmount = sendCouponAmount;
    }

    public String getSendCouponAmountTips() {
        return sendCouponAmountTips;
    }

    public void setSendCouponAmountTips(String sendCouponAmountTips) {
        this.sendCouponAmountTips = sendCouponAmountTips;
    }

    public int getIsOpenWallet() {
        return isOpenWallet;
    }

    public void setIsOpenWallet(int isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public int getIsHasBuyCard() {
        return isHasBuyCard;
    }

    public void setIsHasBuyCard(int isHasBuyCard) {
        this.isHasBuyCard = isHasBuyCard;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public int getIsOpenSendPoint() {
        return isOpenSendPoint;
    }

    public void setIsOpenSendPoint(int isOpenSendPoint) {
        this.isOpenSendPoint = isOpenSendPoint;
    }

    public int getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public void setDownLoadPointNum(int downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public int getUnReadSystemMsg() {
        return unReadSystemMsg;
    }

    public void setUnReadSystemMsg(int unReadSystemMsg) {
        this.unReadSystemMsg = unReadSystemMsg;
    }

    public boolean isOpenCustomerService() {
        return isOpenCustomerService;
    }

    public void setOpenCustomerService(boolean isOpenCustomerService) {
        this.isOpenCustomerService = isOpenCustomerService;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public boolean isOpenBusinessActivity() {
        return isOpenBusinessActivity;
    }

    public void setOpenBusinessActivity(boolean isOpenBusinessActivity) {
        this.isOpenBusinessActivity = isOpenBusinessActivity;
    }

    public int getWaitBuyerPayNum() {
        return waitBuyerPayNum;
    }

    public void setWaitBuyerPayNum(int waitBuyerPayNum) {
        this.waitBuyerPayNum = waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return waitSellerSendGoodsNum;
    }

    public void setWaitSellerSendGoodsNum(int waitSellerSendGoodsNum) {
        this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return waitBuyerConfirmGoodsNum;
    }

    public void setWaitBuyerConfirmGoodsNum(int waitBuyerConfirmGoodsNum) {
        this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
    }

    public int getUnEvaluationItemNum() {
        return unEvaluationItemNum;
    }

    public void setUnEvaluationItemNum(int unEvaluationItemNum) {
        this.unEvaluationItemNum = unEvaluationItemNum;
    }

    public int getReturnGoodsNum() {
        return returnGoodsNum;
    }

    public void setReturnGoodsNum(int returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the raw guiderId, which stays null until set, unlike getStoreIdStr, which converts
     * its value and never returns null.
     */
    public String getGuiderIdStr() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    /**
     * String.valueOf renders the int in decimal and never returns null: storeId 12 gives "12", and
     * an unset storeId gives "0" rather than null or an empty string.
     */
    public String getStoreIdStr() {
        return String.valueOf(storeId);
    }
}

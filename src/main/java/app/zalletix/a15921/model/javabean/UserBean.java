/*
 * Keeps the signed-in customer as plain fields: identity, store and business, guide, and the
 * session tokens. Almost every setter stores its value as given. Only the guide id is converted,
 * from the text its setter receives into the int its getter returns. Because the class is
 * Serializable, the whole object can be stored or passed on at once.
 */
package app.zalletix.a15921.model.javabean;

import java.io.Serializable;

/**
 * The signed-in customer as the server answers it at login, and as the session keeps it.
 */
public class UserBean implements Serializable {
    /**
     * An int that stays 0 until set, so 0 is what an unfilled bean reports.
     */
    private int customerId;
    private String customerName;
    private String customerLogo;
    private String userNick;
    private String mobile;
    /**
     * Kept as the plain string it was set to, with no conversion.
     */
    private String password;
    /**
     * Store and business ids are text, unlike the int customer and guide ids.
     */
    private String storeId;
    private String storeName;
    private String businessId;
    private String businessName;
    private String businessLogo;
    private int guiderId;
    private String guiderNick;
    private String guiderLogo;
    private String guiderBack;
    /**
     * The three session tokens are independent fields kept side by side, so setting one does not
     * touch the others.
     */
    private String userToken;
    private String userSecret;
    private String refreshToken;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns the same field as getCustomerName; both names read customerName.
     */
    public String getName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public int getGuiderId() {
        return guiderId;
    }

    /**
     * Parses the text as a decimal int, so "12" gives 12. Null, "", "abc" or a number past the int
     * range all make parseInt throw NumberFormatException. That exception is caught and leaves 0,
     * the same value as an unset guide.
     */
    public void setGuiderId(String guiderId) {
        try {
            this.guiderId = Integer.parseInt(guiderId);
        } catch (NumberFormatException e) {
            this.guiderId = 0;
        }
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

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}

/*
 * Holds the customer's profile as text fields plus a point count as a double; the accessors store
 * values unchecked.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * The customer's own profile.
 */
public class MyInfoBean {
    private String nickName;
    private String fullName;
    /**
     * Sex is free text, and this class defines no fixed set of values for it.
     */
    private String sex;
    /**
     * The birthday stays a string and is never parsed here, so its date format is whatever the
     * source sent.
     */
    private String birthDay;
    private String phone;
    private String address;
    private String logo;
    /**
     * A double, unlike the int totalPointNum of CustomerPrivilegeBean and the text pointNum of
     * NewCustomerMineInfoBean.
     */
    private double integralNum;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(double integralNum) {
        this.integralNum = integralNum;
    }
}

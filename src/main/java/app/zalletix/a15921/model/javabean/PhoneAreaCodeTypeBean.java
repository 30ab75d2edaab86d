package app.zalletix.a15921.model.javabean;

/**
 * Whether the shop sends verification codes to overseas numbers ("1" yes).
 */
public class PhoneAreaCodeTypeBean {
    private String isEnableOverseasSMS;

    public String getIsEnableOverseasSMS() {
        return isEnableOverseasSMS;
    }

    public void setIsEnableOverseasSMS(String isEnableOverseasSMS) {
        this.isEnableOverseasSMS = isEnableOverseasSMS;
    }
}

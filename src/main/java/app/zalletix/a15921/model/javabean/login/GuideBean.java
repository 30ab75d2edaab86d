/*
 * Carries a guide's id, code, names, pictures, notice, phone and distance together with his store
 * and business ids and names. Besides the getters and setters, it flattens itself into a Parcel in
 * writeToParcel and is rebuilt by CREATOR.createFromParcel, which must read the values back in
 * exactly the order they were written.
 */
package app.zalletix.a15921.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop guide (guider) and the store he works for. Parcelable: the invitation code page hands the guider it
 * found to the page that joins him.
 */
public class GuideBean implements Parcelable {
    private int guiderId;
    private String guiderCode;
    private String guiderNick;
    private String guiderAlias;
    private String guiderLogo;
    private String guiderBack;
    private String guiderNotice;
    private String mobile;
    private String distance;
    private String storeId;
    private String storeName;
    private String businessId;
    private String businessName;

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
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

    public String getGuiderNotice() {
        return guiderNotice;
    }

    public void setGuiderNotice(String guiderNotice) {
        this.guiderNotice = guiderNotice;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    /**
     * Android looks up a field named CREATOR to unparcel this class, so its name and public static
     * final form must stay as they are.
     */
    public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel in) {
            // The bean is built with the no-argument constructor and then filled field by field;
            // the anonymous class sits inside GuideBean, so it may assign the private fields
            // directly.
            GuideBean bean = new GuideBean();
            // Reads follow writeToParcel one for one: the int guiderId first, then guiderCode
            // through businessName as twelve strings. Swapping two reads would silently put, say,
            // the nick into the alias, and a new field has to be added at the same position on
            // both sides.
            bean.guiderId = in.readInt();
            bean.guiderCode = in.readString();
            bean.guiderNick = in.readString();
            bean.guiderAlias = in.readString();
            bean.guiderLogo = in.readString();
            bean.guiderBack = in.readString();
            bean.guiderNotice = in.readString();
            bean.mobile = in.readString();
            bean.distance = in.readString();
            bean.storeId = in.readString();
            bean.storeName = in.readString();
            bean.businessId = in.readString();
            bean.businessName = in.readString();
            return bean;
        }

        @Override
        public GuideBean[] newArray(int size) {
            // Parcelable.Creator requires this for arrays of the type; it only allocates the
            // array, with every slot null.
            return new GuideBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 says the parcel carries no file descriptors, which holds because every value
        // written is an int or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so text fields that were
        // never set survive the round trip. The flags argument is not used.
        dest.writeInt(guiderId);
        dest.writeString(guiderCode);
        dest.writeString(guiderNick);
        dest.writeString(guiderAlias);
        dest.writeString(guiderLogo);
        dest.writeString(guiderBack);
        dest.writeString(guiderNotice);
        dest.writeString(mobile);
        dest.writeString(distance);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(businessId);
        dest.writeString(businessName);
    }
}

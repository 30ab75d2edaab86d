package app.zalletix.a15921.sdk.IM;

/**
 * A person the customer can chat with (a shop guider): id, shown name, mobile, store, distance to it, the
 * store's address, the business's name and what the shop calls its guiders.
 */
public class ContactInfo {
    private String id;
    private String showName;
    private String mMobile;
    private String mDistance;
    private String mStoreId;
    private String address;
    private String businessName;
    private String guiderAlias;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setmMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getmDistance() {
        return mDistance;
    }

    public void setmDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }
}

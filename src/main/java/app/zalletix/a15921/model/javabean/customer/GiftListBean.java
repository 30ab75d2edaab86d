/*
 * Pairs a member level with the gifts for it, held as an array of GiftBean.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * The gifts the customer gets on reaching a member level.
 */
public class GiftListBean {
    private int currentVIPLevel;
    /**
     * Null until set, and returned as the same array that was stored.
     */
    private GiftBean[] packageList;

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public void setCurrentVIPLevel(int currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    public GiftBean[] getPackageList() {
        return packageList;
    }

    public void setPackageList(GiftBean[] packageList) {
        this.packageList = packageList;
    }
}

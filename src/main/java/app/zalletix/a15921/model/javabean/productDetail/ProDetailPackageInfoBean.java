/*
 * Groups one package offer: its id, name, count, a saving amount with tips text, and the GoodsBean
 * items in it, with no logic beyond getters and setters.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import app.zalletix.a15921.model.javabean.GoodsBean;

import java.util.List;

public class ProDetailPackageInfoBean {

    /**
     * An int, while saveAmount beside it is a String. No code here relates packageNum to the size
     * of packageItemList, so a count of 3 with a two-item list is accepted.
     */
    private int packageNum;
    private String saveAmount;
    private String saveAmountTips;
    private String packageName;
    private String packageId;
    /**
     * May be null or empty; the getter returns the stored list itself, so changes a caller makes
     * to it affect this bean.
     */
    private List<GoodsBean> packageItemList;


    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getSaveAmountTips() {
        return saveAmountTips;
    }

    public void setSaveAmountTips(String saveAmountTips) {
        this.saveAmountTips = saveAmountTips;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public List<GoodsBean> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<GoodsBean> packageItemList) {
        this.packageItemList = packageItemList;
    }

}

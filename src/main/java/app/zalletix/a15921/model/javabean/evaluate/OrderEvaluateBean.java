/*
 * Serializable holder for one order item in the evaluation flow: picture path, title, item and
 * order ids, point amount and its tip text, the entered evaluation content, SKU and store id.
 * Every value is stored as a string, and only getStoreId converts, parsing the text to int on each
 * read with NumberUtils.parseInt. The setter for the store id therefore takes raw text while the
 * getter returns a number, so the original text cannot be read back.
 */
package app.zalletix.a15921.model.javabean.evaluate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class OrderEvaluateBean implements Serializable {

    private String picPath;
    private String title;
    private String localItemId;
    private String itemOrderId;
    /**
     * Points are kept and returned as text with no conversion, unlike the store id.
     */
    private String pointNum;
    private String pointNumTips;
    private String evaluationContent;
    private String sku;
    private String storeId;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Parsed on every call instead of once when set.
     */
    public int getStoreId() {
        return NumberUtils.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    /**
     * Lists the display and id fields but leaves out sku and storeId, so logs of this object will
     * not show them.
     */
    @Override
    public String toString() {
        return "OrderEvaluateBean{" +
                "picPath='" + picPath + '\'' +
                ", title='" + title + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", itemOrderId='" + itemOrderId + '\'' +
                ", pointNum='" + pointNum + '\'' +
                ", pointNumTips='" + pointNumTips + '\'' +
                ", evaluationContent='" + evaluationContent + '\'' +
                '}';
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getPointNumTips() {
        return pointNumTips;
    }

    public void setPointNumTips(String pointNumTips) {
        this.pointNumTips = pointNumTips;
    }
}

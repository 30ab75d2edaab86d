package app.zalletix.a15921.model.javabean.order;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of an order that can be sent back, by package, and the customer's choice of them (as the JSON the
 * refund calls take).
 */
public class RefundGoodsSelectionBean implements Serializable {
    private List<MultiPackageBean> returnGoodsPackageList;
    private String infoJsonItemInfo;
    private String submitJsonItemInfo;

    public List<MultiPackageBean> getReturnGoodsPackageList() {
        return returnGoodsPackageList;
    }

    public void setReturnGoodsPackageList(List<MultiPackageBean> returnGoodsPackageList) {
        this.returnGoodsPackageList = returnGoodsPackageList;
    }

    public String getInfoJsonItemInfo() {
        return infoJsonItemInfo;
    }

    public void setInfoJsonItemInfo(String infoJsonItemInfo) {
        this.infoJsonItemInfo = infoJsonItemInfo;
    }

    public String getSubmitJsonItemInfo() {
        return submitJsonItemInfo;
    }

    public void setSubmitJsonItemInfo(String submitJsonItemInfo) {
        this.submitJsonItemInfo = submitJsonItemInfo;
    }
}

/*
 * Describes one processing option for a product: id, name, remark text and fee, all kept as
 * strings in a Serializable bean.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import java.io.Serializable;

public class ProProcessingBean implements Serializable {

    //加工费id
    private String processingId;
    //加工费名称
    private String processingItemName;
    //加工费提示语
    private String remark;


    //加工费
    private  String processingFee;

    /**
     * The id comes back exactly as set; no parsing or trimming takes place.
     */
    public String getProcessingId() {
        return processingId;
    }

    public void setProcessingId(String processingId) {
        this.processingId = processingId;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the fee as stored text without parsing or formatting, so any numeric conversion is
     * left to the caller.
     */
    public String getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }
}

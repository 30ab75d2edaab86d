/*
 * Holds a store service's title, summary and picture, plus three arrays of productDetail beans:
 * ProSkuPropsBean, ProPpathIdMapBean and ProSkuItemInfoBean. The arrays are stored and returned as
 * given rather than copied, so changing an element through a getter changes the bean, and any of
 * them may be null.
 */
package app.zalletix.a15921.model.javabean.storeService;

import app.zalletix.a15921.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuPropsBean;

/**
 * A store service and its SKU choice.
 */
public class ServiceSkuInfoBean {
    private String title;
    private String summary;
    private String picUrl;
    /**
     * Arrays have a fixed length, unlike the Lists in the other beans, so adding an entry means
     * building a new array and setting it.
     */
    private ProSkuPropsBean[] skuProps;
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }
}

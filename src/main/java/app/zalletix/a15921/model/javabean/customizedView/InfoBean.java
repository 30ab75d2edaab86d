/*
 * Groups a module id, title and icon with a count and a typed list of InfoItemBean entries. Values
 * are only stored and returned.
 */
package app.zalletix.a15921.model.javabean.customizedView;

import java.util.List;

/**
 * A news module of the store's home page: its title, icon and the news it lists.
 */
public class InfoBean {
    private String modularId;
    private String modularTitle;
    private String modularIcon;
    /**
     * itemTotal defaults to 0 and is set on its own, so it need not equal the size of
     * modularDataList.
     */
    private int itemTotal;
    /**
     * Unlike CustomModularBean, which keeps its module data as one String, this list is already
     * typed.
     */
    private List<InfoItemBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }
}

/*
 * Wraps an ad module's titles, spacing flag and banner list; the list is set through
 * setModularDataList but read back through getModularDateList, whose name differs from the
 * setter's.
 */
package app.zalletix.a15921.model.javabean.homepage;

import java.util.List;

/**
 * An ad module of a page: its titles, whether it leaves space, and its banner ads.
 */
public class BannarAd {
    private String modularTitle;
    private String modularSubTitle;
    /**
     * An int, not a boolean; this class gives its values no meaning, and it reads 0 when unset.
     */
    private int isShowSpace;
    private List<BannerAdBean> modularDataList;

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public void setModularDataList(List<BannerAdBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public List<BannerAdBean> getModularDateList() {
        return modularDataList;
    }
}

/*
 * Pairs a letter key with the GoodsAllBrandBean entries filed under it, so a brand list can be
 * shown in letter groups.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.util.List;

/**
 * The brands whose names begin with one letter.
 */
public class GroupBrandBean {
    private String firstLetters;
    /**
     * Stored and returned as the same list reference.
     */
    private List<GoodsAllBrandBean> sortModels;

    public String getFirstLetters() {
        return firstLetters;
    }

    public void setFirstLetters(String firstLetters) {
        this.firstLetters = firstLetters;
    }

    public List<GoodsAllBrandBean> getSortModels() {
        return sortModels;
    }

    public void setSortModels(List<GoodsAllBrandBean> sortModels) {
        this.sortModels = sortModels;
    }
}

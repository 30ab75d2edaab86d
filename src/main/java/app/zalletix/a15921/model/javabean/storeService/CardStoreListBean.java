/*
 * Pairs an int count with a list of SubbranchInfoBean stores from the found package. The count is
 * stored apart from the list, so it may differ from the list's size, and it reads 0 until set.
 */
package app.zalletix.a15921.model.javabean.storeService;

import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;

import java.util.List;

/**
 * A page of the stores where a card can be used.
 */
public class CardStoreListBean {
    private int total;
    private List<SubbranchInfoBean> storeList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SubbranchInfoBean> storeList) {
        this.storeList = storeList;
    }
}

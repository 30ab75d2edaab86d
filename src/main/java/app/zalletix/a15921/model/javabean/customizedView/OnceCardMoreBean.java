package app.zalletix.a15921.model.javabean.customizedView;

import java.util.List;

/**
 * A page of the cards of a card module ("more" list), with the total count.
 */
public class OnceCardMoreBean {
    private int total;
    private List<OnceCardBean.ModularDataListBean> modularDataList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OnceCardBean.ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<OnceCardBean.ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }
}

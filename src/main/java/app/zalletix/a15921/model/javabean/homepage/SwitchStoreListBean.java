package app.zalletix.a15921.model.javabean.homepage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores the customer can switch to, and the stores that serve the current place.
 */
public class SwitchStoreListBean {
    private ArrayList<SwitchStoreBean> serviceStoreList;
    private List<SwitchStoreBean> storeList;

    public ArrayList<SwitchStoreBean> getServiceStoreList() {
        return serviceStoreList;
    }

    public void setServiceStoreList(ArrayList<SwitchStoreBean> serviceStoreList) {
        this.serviceStoreList = serviceStoreList;
    }

    public List<SwitchStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SwitchStoreBean> storeList) {
        this.storeList = storeList;
    }
}

package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * The service codes of an order that can be refunded.
 */
public class ServiceCodeListBean {
    private List<ServiceCodeBean> serviceCodeList;

    public List<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(List<ServiceCodeBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }
}

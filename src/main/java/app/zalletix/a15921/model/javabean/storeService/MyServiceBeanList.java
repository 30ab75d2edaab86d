/*
 * Pairs a String count with a list of MyServiceBean entries. The count is text and is not derived
 * from the list, so callers parse it and cannot assume it equals the list's size.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A page of the services the customer booked.
 */
public class MyServiceBeanList {
    private String total;
    private List<MyServiceBean> customerServiceList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<MyServiceBean> getCustomerServiceList() {
        return customerServiceList;
    }

    public void setCustomerServiceList(List<MyServiceBean> customerServiceList) {
        this.customerServiceList = customerServiceList;
    }
}

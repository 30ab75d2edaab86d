package app.zalletix.a15921.model.javabean.storeService;

import java.util.ArrayList;

/**
 * What a service refund offers: its codes, ways of refund and reasons.
 */
public class ServiceRefundInfoBean {
    private ArrayList<ServiceRefundReasonBean> reasonList;

    public ArrayList<ServiceRefundReasonBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(ArrayList<ServiceRefundReasonBean> reasonList) {
        this.reasonList = reasonList;
    }

    /**
     * A reason the customer can give for the refund.
     */
    public static class ServiceRefundReasonBean {
    }
}

package app.zalletix.a15921.model.javabean.customer;

/**
 * The customer's member code, as posted when it is refreshed.
 */
public class CustomerCodeBean {
    private String customerCode;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}

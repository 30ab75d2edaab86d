package app.zalletix.a15921.model.javabean.guiderTalking;

/**
 * A customer who praised a guide's dynamic.
 */
public class DynamicDetailPraiseBean {
    private String customerLogo;

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }
}

package app.zalletix.a15921.model.javabean.order;

/**
 * An express company the customer can choose when sending goods back.
 */
public class ExpressListBean {
    private int expressId;
    private String expressName;

    public int getExpressId() {
        return expressId;
    }

    public void setExpressId(int expressId) {
        this.expressId = expressId;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }
}

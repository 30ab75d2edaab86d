package app.zalletix.a15921.model.javabean.guiderTalking;

/**
 * A picture of a guide's dynamic.
 */
public class DynamicItemGoodsImageBean {
    private String halfUrl;

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }
}

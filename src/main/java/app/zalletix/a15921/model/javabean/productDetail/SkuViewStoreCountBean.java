package app.zalletix.a15921.model.javabean.productDetail;

/**
 * The stock of one value of a SKU prop view, given the values chosen in the others.
 */
public class SkuViewStoreCountBean {
    private int viewIndex;
    private int postion;
    private int storeCount;
    private ProSkuPropsBean.Value value;

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public ProSkuPropsBean.Value getValue() {
        return value;
    }

    public void setValue(ProSkuPropsBean.Value value) {
        this.value = value;
    }
}

/*
 * Carries three independent reload flags, one per collection list; the class only holds the flags
 * and neither posts nor reads itself.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * Posted when a collection changed, saying which collection lists must reload.
 */
public class EventRefreshBean {
    /**
     * All three flags default to false, so a new event asks for no reload until its sender sets at
     * least one; several may be true at once.
     */
    private boolean refreshGoodsCollection;
    private boolean refreshBrandCollection;
    private boolean refreshDynamicCollection;

    public boolean isRefreshGoodsCollection() {
        return refreshGoodsCollection;
    }

    public void setRefreshGoodsCollection(boolean refreshGoodsCollection) {
        this.refreshGoodsCollection = refreshGoodsCollection;
    }

    public boolean isRefreshBrandCollection() {
        return refreshBrandCollection;
    }

    public void setRefreshBrandCollection(boolean refreshBrandCollection) {
        this.refreshBrandCollection = refreshBrandCollection;
    }

    public boolean isRefreshDynamicCollection() {
        return refreshDynamicCollection;
    }

    public void setRefreshDynamicCollection(boolean refreshDynamicCollection) {
        this.refreshDynamicCollection = refreshDynamicCollection;
    }
}

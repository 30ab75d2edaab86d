/*
 * Describes one web page to open and is passed around whole as a Serializable object, for example
 * in an Intent extra. It holds state only, with no logic.
 */
package app.zalletix.a15921.model.javabean.H5;

import java.io.Serializable;

/**
 * A web page the app opens in its web view: address, kind, id of what it shows, and how to show it.
 */
public class WebPageBean implements Serializable {
    private String id;
    private String webPageUrl;
    /**
     * Left unset, the kind is 0 and each flag below is false. A bean built without setters
     * therefore shows no loading view and is neither a store nor a share page.
     */
    private int webPageType;
    private boolean store;
    private boolean sharePage;
    private boolean showLoading;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public boolean isStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public boolean isSharePage() {
        return sharePage;
    }

    public void setSharePage(boolean sharePage) {
        this.sharePage = sharePage;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}

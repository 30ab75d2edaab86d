/*
 * Holds a page title, share title, share subtitle and share icon address, plus a list of
 * TabListBean tabs. Values are only stored and returned; nothing here validates them.
 */
package app.zalletix.a15921.model.javabean.custompage;

import java.util.List;

/**
 * The tabs of a custom page, its title and how it is shared.
 */
public class TemplateTabListBean {
    private String title;
    private String shareTitle;
    private String shareSubTitle;
    private String shareIconUrl;
    /**
     * The list reference is stored and returned as is, so tab order is the order of the list
     * given. A null list stays null.
     */
    private List<TabListBean> templateTabList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public List<TabListBean> getTemplateTabList() {
        return templateTabList;
    }

    public void setTemplateTabList(List<TabListBean> templateTabList) {
        this.templateTabList = templateTabList;
    }
}

/*
 * Holds one tab's template id, name, picture address and picture width as text, with plain get/set
 * pairs and no checks.
 */
package app.zalletix.a15921.model.javabean.custompage;

/**
 * A tab of a custom page: the template it shows and its name or picture.
 */
public class TabListBean {
    private String templateId;
    private String tabName;
    private String tabPicUrl;
    /**
     * picWidth is a String, so layout code must parse it. Null or non-numeric text is not handled
     * here.
     */
    private String picWidth;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabPicUrl() {
        return tabPicUrl;
    }

    public void setTabPicUrl(String tabPicUrl) {
        this.tabPicUrl = tabPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }
}

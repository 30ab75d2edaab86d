/*
 * Holds two template ids as text, one for the home page and one for the found page. Each is set
 * and read independently and stays null until set.
 */
package app.zalletix.a15921.model.javabean.custompage;

/**
 * Which templates the customer's home page and found page use.
 */
public class CustomerLayoutTypeBean {
    private String homeTemplateId;
    private String foundTemplateId;

    public String getHomeTemplateId() {
        return homeTemplateId;
    }

    public void setHomeTemplateId(String homeTemplateId) {
        this.homeTemplateId = homeTemplateId;
    }

    public String getFoundTemplateId() {
        return foundTemplateId;
    }

    public void setFoundTemplateId(String foundTemplateId) {
        this.foundTemplateId = foundTemplateId;
    }
}

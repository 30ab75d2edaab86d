/*
 * Describes one member of a group buying: avatar URL, role string and a content text. isColonel
 * derives leadership from the role.
 */
package app.zalletix.a15921.model.javabean.groupOn;

/**
 * A customer of a group buying, by avatar; role "1" is the group's leader.
 */
public class CustomerModel {
    private String picUrl;
    private String customerRoleType;
    private String content;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCustomerRoleType() {
        return customerRoleType;
    }

    public void setCustomerRoleType(String customerRoleType) {
        this.customerRoleType = customerRoleType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Compares against the constant first, so a null role returns false instead of throwing. "1"
     * gives true, while "2" or null gives false.
     */
    public boolean isColonel() {
        return "1".equals(customerRoleType);
    }
}

package app.zalletix.a15921.model.javabean;

/**
 * An entry of the function menu on the "me" tab: its name, icon, kind and unread count.
 */
public class MeFunctionBean {
    private String name;
    private int type;
    private int logo;
    private String unreadnum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getUnreadnum() {
        return unreadnum;
    }

    public void setUnreadnum(String unreadnum) {
        this.unreadnum = unreadnum;
    }
}

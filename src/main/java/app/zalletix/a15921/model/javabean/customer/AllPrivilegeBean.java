/*
 * Describes one member level: its number, name and picture, the consumption points and growth
 * value needed to reach it, an update flag, and the privileges it grants as CurrentPrivilegeBean
 * entries, with accessors that store and return values without checks.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * A member level with what it takes to reach it and the privileges it gives.
 */
public class AllPrivilegeBean {
    private int privilegeVIPLevel;
    private String privilegeVIPLevelName;
    private String picUrl;
    /**
     * Both thresholds are plain ints with no link to each other, and the class does not say
     * whether one or both must be met.
     */
    private int reachConsumptionPoint;
    private int reachGrowthValue;
    private int isEnabledUpdate;
    /**
     * The setter stores and the getter returns this same array, so changing an element through
     * either is seen by every holder of this bean; it stays null until set.
     */
    private CurrentPrivilegeBean[] privilegeList;

    public int getPrivilegeVIPLevel() {
        return privilegeVIPLevel;
    }

    public void setPrivilegeVIPLevel(int privilegeVIPLevel) {
        this.privilegeVIPLevel = privilegeVIPLevel;
    }

    public String getPrivilegeVIPLevelName() {
        return privilegeVIPLevelName;
    }

    public void setPrivilegeVIPLevelName(String privilegeVIPLevelName) {
        this.privilegeVIPLevelName = privilegeVIPLevelName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getReachConsumptionPoint() {
        return reachConsumptionPoint;
    }

    public void setReachConsumptionPoint(int reachConsumptionPoint) {
        this.reachConsumptionPoint = reachConsumptionPoint;
    }

    public int getReachGrowthValue() {
        return reachGrowthValue;
    }

    public void setReachGrowthValue(int reachGrowthValue) {
        this.reachGrowthValue = reachGrowthValue;
    }

    public int getIsEnabledUpdate() {
        return isEnabledUpdate;
    }

    public void setIsEnabledUpdate(int isEnabledUpdate) {
        this.isEnabledUpdate = isEnabledUpdate;
    }

    public CurrentPrivilegeBean[] getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(CurrentPrivilegeBean[] privilegeList) {
        this.privilegeList = privilegeList;
    }
}

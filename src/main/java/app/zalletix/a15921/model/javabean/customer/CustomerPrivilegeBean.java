/*
 * Combines the customer's current level, growth value and points with two arrays: the privileges
 * of the current level and the table of all levels, where each AllPrivilegeBean carries its own
 * privileges. Nothing here links currentVIPLevel to an entry of allPrivilegeList, so finding the
 * current or next level means matching privilegeVIPLevel in the caller.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * The customer's member level, growth and points, with the privileges of the level and of all levels.
 */
public class CustomerPrivilegeBean {
    private int currentVIPLevel;
    private String currentVIPLevelName;
    private int currentGrowthValue;
    /**
     * Points are an int here, while MyInfoBean holds them as a double and NewCustomerMineInfoBean
     * as text.
     */
    private int totalPointNum;
    private CurrentPrivilegeBean[] currentPrivilegeList;
    /**
     * Null until set; stored and returned as the same array.
     */
    private AllPrivilegeBean[] allPrivilegeList;

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public void setCurrentVIPLevel(int currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    public String getCurrentVIPLevelName() {
        return currentVIPLevelName;
    }

    public void setCurrentVIPLevelName(String currentVIPLevelName) {
        this.currentVIPLevelName = currentVIPLevelName;
    }

    public int getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(int currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public int getTotalPointNum() {
        return totalPointNum;
    }

    public void setTotalPointNum(int totalPointNum) {
        this.totalPointNum = totalPointNum;
    }

    public CurrentPrivilegeBean[] getCurrentPrivilegeList() {
        return currentPrivilegeList;
    }

    public void setCurrentPrivilegeList(CurrentPrivilegeBean[] currentPrivilegeList) {
        this.currentPrivilegeList = currentPrivilegeList;
    }

    public AllPrivilegeBean[] getAllPrivilegeList() {
        return allPrivilegeList;
    }

    public void setAllPrivilegeList(AllPrivilegeBean[] allPrivilegeList) {
        this.allPrivilegeList = allPrivilegeList;
    }
}

/*
 * Groups a first-level category's id and name with the second-level categories under it. Together
 * with SecondCategoryBean and ThirdCategoryBean it forms a three-level tree that is walked
 * downward from this list.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.util.List;

/**
 * A first-level goods category and its second-level ones.
 */
public class FirstCategoryBean {
    private String firstLevelId;
    private String firstLevelName;
    /**
     * Null until setSecondLevelList is called, because Java object fields default to null.
     */
    private List<SecondCategoryBean> secondLevelList;

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public void setFirstLevelName(String firstLevelName) {
        this.firstLevelName = firstLevelName;
    }

    public List<SecondCategoryBean> getSecondLevelList() {
        return secondLevelList;
    }

    public void setSecondLevelList(List<SecondCategoryBean> secondLevelList) {
        this.secondLevelList = secondLevelList;
    }
}

/*
 * Holds a second-level category's id and name with its third-level children, sitting between
 * FirstCategoryBean and ThirdCategoryBean in that tree. The child list is stored and returned by
 * reference and is null until set.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.util.List;

/**
 * A second-level goods category and its third-level ones.
 */
public class SecondCategoryBean {
    private String secondLevelId;
    private String secondLevelName;
    private List<ThirdCategoryBean> thirdLevelList;

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        this.secondLevelName = secondLevelName;
    }

    public List<ThirdCategoryBean> getThirdLevelList() {
        return thirdLevelList;
    }

    public void setThirdLevelList(List<ThirdCategoryBean> thirdLevelList) {
        this.thirdLevelList = thirdLevelList;
    }
}

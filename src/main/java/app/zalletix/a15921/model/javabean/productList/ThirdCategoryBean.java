/*
 * Holds a third-level category's id and name. It is the leaf of the tree built by
 * FirstCategoryBean and SecondCategoryBean and has no child list.
 */
package app.zalletix.a15921.model.javabean.productList;

/**
 * A third-level goods category.
 */
public class ThirdCategoryBean {
    private String thirdLevelId;
    private String thirdLevelName;

    public String getThirdLevelId() {
        return thirdLevelId;
    }

    public void setThirdLevelId(String thirdLevelId) {
        this.thirdLevelId = thirdLevelId;
    }

    public String getThirdLevelName() {
        return thirdLevelName;
    }

    public void setThirdLevelName(String thirdLevelName) {
        this.thirdLevelName = thirdLevelName;
    }
}

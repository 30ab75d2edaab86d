/*
 * Models a category tree as three nested static classes, each level holding a list of the next.
 * GoodsClassBean owns the first-level entries, each first-level entry owns its second-level
 * entries, and each second-level entry owns its third-level ones. Only the first level carries a
 * total and an isThirdLevel value. FirstLevelList, SecondLevelList and ThirdLevelList each
 * describe a single category, not a list. The shape matches FirstCategoryBean, SecondCategoryBean
 * and ThirdCategoryBean, but the two sets are separate types and can't be used in place of each
 * other.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.util.List;

/**
 * The goods categories, three levels deep.
 */
public class GoodsClassBean {
    /**
     * Root of the tree. It is null until setFirstLevelList is called, as are the list fields of
     * the nested levels, so code that walks the tree must guard each level.
     */
    private List<FirstLevelList> firstLevelList;

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    public void setFirstLevelList(List<FirstLevelList> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    /**
     * A first-level category.
     */
    public static class FirstLevelList {
        private String firstLevelId;
        private String firstLevelName;
        /**
         * Stored as text, unlike the int isThirdLevel next to it; callers parse it before any
         * numeric use.
         */
        private String total;
        /**
         * An int rather than a boolean. This class gives its values no meaning, and it is 0 if
         * never set.
         */
        private int isThirdLevel;
        private List<SecondLevelList> secondLevelList;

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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getIsThirdLevel() {
            return isThirdLevel;
        }

        public void setIsThirdLevel(int isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }
    }

    /**
     * A second-level category.
     */
    public static class SecondLevelList {
        private String secondLevelId;
        private String secondLevelName;
        /**
         * Null until set; a second-level entry may reach callers with no third-level list at all.
         */
        private List<ThirdLevelList> thirdLevelList;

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

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevelList> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
        }
    }

    /**
     * A third-level category.
     */
    public static class ThirdLevelList {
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
}

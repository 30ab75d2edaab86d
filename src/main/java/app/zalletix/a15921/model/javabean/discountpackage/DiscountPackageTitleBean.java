/*
 * Holds the discount packages of one goods as a list of id and name pairs. The list is stored and
 * returned as the same reference, with no copying or checks.
 */
package app.zalletix.a15921.model.javabean.discountpackage;

import java.util.List;

/**
 * The discount packages of a goods, as tabs.
 */
public class DiscountPackageTitleBean {
    /**
     * Null until setPackageList is called, so readers should check before iterating. Each entry
     * keeps its id apart from the name shown for it.
     */
    private List<DiscountPackageTitle> packageList;

    public List<DiscountPackageTitle> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<DiscountPackageTitle> packageList) {
        this.packageList = packageList;
    }

    /**
     * A discount package by id and name.
     */
    public static class DiscountPackageTitle {
        private String packageId;
        private String packageName;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}

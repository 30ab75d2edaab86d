/*
 * Wraps a list of suppliers, each a nested GoodsSubSupplier whose id, name and logo are all
 * strings. The outer class only holds the list; callers read it through getSupplierList and walk
 * its entries.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.util.List;

/**
 * The suppliers of a goods category.
 */
public class GoodsSupplierBean {
    /**
     * Null until set. getSupplierList returns the stored list itself, so changes made to that list
     * are seen here.
     */
    private List<GoodsSubSupplier> supplierList;

    public List<GoodsSubSupplier> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<GoodsSubSupplier> supplierList) {
        this.supplierList = supplierList;
    }

    /**
     * A supplier.
     */
    public static class GoodsSubSupplier {
        private String supplierId;
        private String supplierName;
        private String supplierLogo;

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierLogo() {
            return supplierLogo;
        }

        public void setSupplierLogo(String supplierLogo) {
            this.supplierLogo = supplierLogo;
        }
    }
}

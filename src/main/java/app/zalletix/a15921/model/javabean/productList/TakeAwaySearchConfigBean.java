/*
 * Holds the inputs of a keyword goods search within one store: customer, store, keyword, and
 * paging by index and size. Its paging fields match TakeAwayConfigBean's, but it has storeId and
 * keyword in place of ordering and category.
 */
package app.zalletix.a15921.model.javabean.productList;

public class TakeAwaySearchConfigBean {
    private String customerId;
    private String storeId;
    private String keyword;
    /**
     * Unset ints default to 0, and the base of the page index is not fixed here.
     */
    private int pageIndex;
    private int pageSize;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

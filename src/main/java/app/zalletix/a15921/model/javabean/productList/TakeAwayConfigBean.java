/*
 * Holds the inputs of a take-away goods query: the customer, ordering set by orderType and
 * orderTypeIndex, a category string in jsonItemCategoryId, and paging by index and size. It has no
 * logic, so callers fill it through the setters and read it back through the getters.
 */
package app.zalletix.a15921.model.javabean.productList;

public class TakeAwayConfigBean {
    private String customerId;
    private String orderType;
    /**
     * A String, even though its partner orderType is a String as well and the paging fields are
     * ints; it is passed on exactly as stored.
     */
    private String orderTypeIndex;
    private String jsonItemCategoryId;
    /**
     * Ints default to 0 when unset, and this class doesn't fix whether the first page is 0 or 1.
     */
    private int pageIndex;
    private int pageSize;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public void setOrderTypeIndex(String orderTypeIndex) {
        this.orderTypeIndex = orderTypeIndex;
    }

    public String getJsonItemCategoryId() {
        return jsonItemCategoryId;
    }

    public void setJsonItemCategoryId(String jsonItemCategoryId) {
        this.jsonItemCategoryId = jsonItemCategoryId;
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

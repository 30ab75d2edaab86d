/*
 * Holds the cart's item count and total amount as text. Both are null until set and need parsing
 * before any arithmetic or comparison.
 */
package app.zalletix.a15921.model.javabean.scan;

/**
 * The totals of the scan-to-buy cart.
 */
public class StatisticsBean {
    private String shopCartNum;
    private String totalAmount;

    public String getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(String shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}

/*
 * Plain mutable record of one coupon: a text label, an integer amount and a selection flag, each
 * read and written through its own getter and setter.
 */
package app.zalletix.a15921.view.coupon;

public class CouponInfo {

    private String label;
    private int amount;
    private boolean selected;

    /**
     * Leaves label null, amount 0 and selected false.
     */
    public CouponInfo() {
    }

    public CouponInfo(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}

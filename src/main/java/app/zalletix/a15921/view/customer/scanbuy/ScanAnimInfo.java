package app.zalletix.a15921.view.customer.scanbuy;

import android.widget.LinearLayout;

/**
 * What the add-to-cart flight of the scan-and-buy screen shows: the goods' picture, where it starts (its place
 * and size on the screen), and, once the cart took the goods, its title and member price for the note under
 * the cart.
 */
public class ScanAnimInfo {
    private int[] location;
    private LinearLayout.LayoutParams layoutParams;
    private String imageUrl;
    private String picUrl;
    /** The goods' title, shown in the note after the flight. */
    String goodsMsg;
    private String goodsAmount;

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /** The picture of the chosen SKU. */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The goods' picture as the cart answered it. */
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.goodsMsg = title;
    }

    public String getGoodsMsg() {
        return goodsMsg;
    }

    public void setMemberPrice(String memberPrice) {
        this.goodsAmount = memberPrice;
    }

    /** The goods' member price ("" when the cart named none). */
    public String getGoodsAmount() {
        return goodsAmount == null ? "" : goodsAmount;
    }
}

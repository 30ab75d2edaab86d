/*
 * Carries one int count as an event payload; the no-argument constructor sets it to REFRESH_COUNT,
 * which is 0.
 */
package app.zalletix.a15921.view.shoppingcart;

public class CartCountEvent {

    public final static int REFRESH_CART = 0;
    public final static int REFRESH_COUNT = 0;
    int count;

    public  CartCountEvent() {
       this.count=REFRESH_COUNT;
    }

    public CartCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}

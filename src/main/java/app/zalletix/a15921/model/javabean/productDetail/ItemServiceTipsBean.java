/*
 * Carries a service tip's title and subtitle as two strings, set together through the constructor
 * and changeable afterwards one at a time.
 */
package app.zalletix.a15921.model.javabean.productDetail;

public class ItemServiceTipsBean {
    private String itemServiceTtile;
    private String itemServiceSubTtile;

    /**
     * Declaring this constructor removes the implicit no-argument one. Every instance starts from
     * both values, either of which may be null.
     */
    public ItemServiceTipsBean(String itemServiceTtile, String itemServiceSubTtile) {
        this.itemServiceTtile = itemServiceTtile;
        this.itemServiceSubTtile = itemServiceSubTtile;
    }

    public String getItemServiceTtile() {
        return itemServiceTtile;
    }

    public void setItemServiceTtile(String itemServiceTtile) {
        this.itemServiceTtile = itemServiceTtile;
    }

    public String getItemServiceSubTtile() {
        return itemServiceSubTtile;
    }

    public void setItemServiceSubTtile(String itemServiceSubTtile) {
        this.itemServiceSubTtile = itemServiceSubTtile;
    }
}

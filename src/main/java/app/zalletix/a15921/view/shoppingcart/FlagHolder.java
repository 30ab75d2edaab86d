/*
 * A mutable boolean wrapper that is enabled when built with no argument.
 */
package app.zalletix.a15921.view.shoppingcart;

public class FlagHolder {
    public boolean enabled = false;

    public FlagHolder() {
        this.enabled = true;
    }

    public FlagHolder(boolean flag) {
        this.enabled = flag;
    }
}

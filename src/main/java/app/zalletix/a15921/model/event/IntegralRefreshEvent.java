package app.zalletix.a15921.model.event;

/**
 * Posted when the customer's points changed: the "me" page reloads when needRefresh is set.
 */
public class IntegralRefreshEvent {
    public boolean needRefresh;

    public IntegralRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}

package app.zalletix.a15921.view.storeService.order;

/**
 * Asks the service order list to show one of its tabs (posted sticky before the list is opened).
 */
public class ServiceOrderTabEvent {
    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public ServiceOrderTabEvent setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }
}

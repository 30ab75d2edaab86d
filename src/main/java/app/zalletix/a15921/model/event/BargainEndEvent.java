package app.zalletix.a15921.model.event;

/**
 * Posted when a bargain or promotion countdown ended: the detail screens reload and reset their status bar
 * (dark, or as the toolbar's state says).
 */
public class BargainEndEvent {
    private boolean darkStatusBar;

    public boolean isDarkStatusBar() {
        return darkStatusBar;
    }

    public boolean isDarkStyle() {
        return darkStatusBar;
    }
}

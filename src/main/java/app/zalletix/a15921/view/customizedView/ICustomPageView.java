package app.zalletix.a15921.view.customizedView;

import android.view.View;

import java.util.Map;

/**
 * A module of a custom page (a promotion, a limited-time sale, ...): makes its view, shows its data and lets go of
 * its views when the page goes away.
 */
public interface ICustomPageView {

    /** The module's view, made once. */
    View createView();

    /** Shows the module's data (the bean of its kind). */
    void setData(Object data);

    /** Parameters of the page for the module. */
    void setParams(Map params);

    /** Lets go of the module's views. */
    void destoryView();
}

package app.zalletix.a15921.view;

import com.sylarix.module.base.BaseActivity;

/**
 * The view side of the presenters that run their requests in a screen's lifecycle: gives the screen and shows a
 * short message.
 */
public interface BaseView {

    /** The screen the view belongs to, whose lifecycle the requests follow. */
    BaseActivity getAppContext();

    void toast(String msg);
}

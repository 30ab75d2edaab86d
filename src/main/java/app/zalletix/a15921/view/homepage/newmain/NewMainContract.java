package app.zalletix.a15921.view.homepage.newmain;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * The main screen (the tabs of the app: home, goods, found, cart, member) and its presenter {@link MainPresenter}.
 */
public interface NewMainContract {

    /** The main screen. */
    interface View extends MvpView {
    }
}

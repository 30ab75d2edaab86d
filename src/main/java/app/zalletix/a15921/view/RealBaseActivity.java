package app.zalletix.a15921.view;

import android.widget.Toast;

import com.sylarix.module.base.BaseActivity;

/**
 * The base of the app's older screens: the framework's screen (a title layout above the screen's layout, initView
 * and initData, the loading view shown by startLoading and hidden by stopLoading, toasts and broadcasts), with the
 * toasts of a string resource, of a server answer's message and long ones.
 */
public class RealBaseActivity extends BaseActivity {

    public void showToast(int stringId) {
        showToast(getString(stringId));
    }

    /** Shows the message of an answer with the code. */
    public void showToast(int code, String msg) {
        showToast(msg);
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}

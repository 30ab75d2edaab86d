package app.zalletix.a15921.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylarix.module.base.BaseActivity;

/**
 * The base of the app's older screens: the framework's screen (a title layout above the screen's layout, initView
 * and initData, the loading view shown by startLoading and hidden by stopLoading, toasts and broadcasts), with the
 * toasts of a string resource, of a server answer's message and long ones, and a content of a title layout above the
 * screen's layout for the screens that set themselves up in onCreate (their initData runs there too).
 */
public class RealBaseActivity extends BaseActivity {

    /** Sets the content: the title layout (none for 0) above the layout, then {@link #init()} (initView, initData). */
    public void setContentView(int layoutResId, int titleResId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleResId != 0) {
            getLayoutInflater().inflate(titleResId, root, true);
        }
        View content = getLayoutInflater().inflate(layoutResId, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        init();
    }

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

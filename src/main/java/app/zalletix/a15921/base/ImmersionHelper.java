package app.zalletix.a15921.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.a15921.R;

/**
 * The immersive status bar of a screen: the screen's content is laid out under a transparent status bar, a title
 * bar is moved down below it, and the status bar gets a colour and dark or light icons.
 */
public class ImmersionHelper {
    private final Activity activity;

    public ImmersionHelper(Activity activity) {
        this.activity = activity;
    }

    /** Makes the status bar transparent, with the screen's content laid out under it. */
    public void init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Lays the screen under the status bar and moves the title bar down by the status bar's height, so that the bar's
     * colour runs under the status bar; darkFont: dark status bar icons.
     */
    public void setTitleBar(View titleBar, boolean darkFont) {
        init();
        setDarkFont(darkFont);
        if (titleBar == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                || titleBar.getTag(R.id.immersion_title_bar) != null) {
            return;
        }
        titleBar.setTag(R.id.immersion_title_bar, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /** Gives the status bar the colour of the resource; darkFont: dark status bar icons. */
    public void setStatusBarColor(int colorResId, boolean darkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
        setDarkFont(darkFont);
    }

    private void setDarkFont(boolean darkFont) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** The height of the status bar, in pixels. */
    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}

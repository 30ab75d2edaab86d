/*
 * Shows the dialog_store_list layout in a cancelable dialog whose window is stretched to full
 * width, fitted to its content's height and pinned to the top of the screen. Both overridden
 * handlers are empty, so this code adds no click or shortcut behaviour.
 */
package app.zalletix.a15921.view.homepage;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.a15921.R;

import com.sylarix.module.widget.BaseDialog;

import java.util.List;

public class StoreListDialog extends BaseDialog {

    private View customView;

    public StoreListDialog(Activity context) {
        super(context);
        setCancelable(true);
        // The layout is inflated without a parent, so its root's own width and height attributes
        // are dropped. The window parameters set below decide the size instead.
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_list,null);
        setContentView(customView);
        // These parameters are applied after setContentView, and setAttributes is called so the
        // changed copy takes effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> list, Menu menu, int deviceId) {

    }
}

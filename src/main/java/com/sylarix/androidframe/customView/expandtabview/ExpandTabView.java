package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of toggle tabs, each opening its menu window below the bar; one window is open at a time.
 */
public class ExpandTabView extends LinearLayout {
    private final List<DefaultExpandPopWindow> windows = new ArrayList<DefaultExpandPopWindow>();

    /**
     * Asked to load a tab's menu data when its window opens empty.
     */
    public interface IRefreshCallBack {
        void refreshData();
    }

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * A tab made from the layout (whose root is a toggle button) with the text.
     */
    public ToggleButton newTab(int layoutRes, String text) {
        ToggleButton tab = (ToggleButton) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setTabText(tab, text);
        return tab;
    }

    /**
     * Adds the tab and the window it opens.
     *
     * @param refreshWhenEmpty whether opening the window with no menu items asks the callback for data
     */
    public void addTab(final ToggleButton tab, final DefaultExpandPopWindow window, final boolean refreshWhenEmpty,
                       final IRefreshCallBack callBack) {
        windows.add(window);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DefaultExpandPopWindow other : windows) {
                    if (other != window && other.isShowing()) {
                        other.dismiss();
                    }
                }
                if (tab.isChecked()) {
                    if (refreshWhenEmpty && callBack != null && window.getFirstMenuAdapter().getCount() == 0) {
                        callBack.refreshData();
                    }
                    window.showAsDropDown(ExpandTabView.this);
                } else {
                    window.dismiss();
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab.setChecked(false);
            }
        });
    }

    /**
     * Makes a touch outside an open window close it.
     */
    public void windowTouchIntercepte() {
        for (DefaultExpandPopWindow window : windows) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
            window.setFocusable(true);
        }
    }

    /**
     * Sets a tab's text for both its states.
     */
    static void setTabText(ToggleButton tab, CharSequence text) {
        tab.setTextOn(null);
        tab.setTextOff(null);
        tab.setText(text);
    }
}

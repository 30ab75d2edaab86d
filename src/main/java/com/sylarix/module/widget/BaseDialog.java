package com.sylarix.module.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The app's dialog: built from a layout (and a theme) or given its content later; it listens to its own
 * views' clicks (onClick). {@link #init()} sets it up: initView, initData, setListener, which subclasses fill.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int layoutResId) {
        this(context, layoutResId, 0);
    }

    public BaseDialog(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
    }

    /** Sets the dialog up: its views, its data, its listeners. */
    public void init() {
        initView();
        initData();
        setListener();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }
}

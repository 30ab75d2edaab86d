package app.zalletix.a15921.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.sylarix.module.base.BaseActivity;

/**
 * A screen with a toolbar above the layout the subclass names: binds the layout's views, then runs
 * {@link #initViews()} and {@link #queryData()}. {@link #useToolbar} shows the title and the back button.
 */
public abstract class BaseToolbarActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    /** The screen's layout, shown below the toolbar. */
    protected abstract int getLayoutId();

    /** Sets the screen's views up. */
    protected abstract void initViews();

    /** Asks for the screen's data. */
    protected abstract void queryData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getLayoutId(), R.layout.layout_base_toolbar);
    }

    @Override
    public void init() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        ButterKnife.bind(this);
        initViews();
        queryData();
    }

    /** Shows the title and a back button that leaves the screen. */
    protected void useToolbar(String title) {
        useToolbar(title, true, true);
    }

    /** Shows the title when showTitle, and a back button that leaves the screen when showBack. */
    protected void useToolbar(String title, boolean showBack, boolean showTitle) {
        mToolbarTitle.setText(title);
        mToolbarTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (showBack) {
            mToolbar.setNavigationIcon(R.drawable.ic_black_return);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAnimation();
                }
            });
        } else {
            mToolbar.setNavigationIcon(null);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }
}

package app.zalletix.a15921.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.permission.builder.PermissionRequest;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base of the app's newer screens: sets the layout the subclass names, binds its views, opens the immersive
 * status bar when the subclass asks for it and then hands over to {@link #onCreate()}. It also gives the screen's
 * toolbar its title and back button, asks for permissions and shows the loading of a request.
 */
public abstract class LdyBaseActivity extends BaseActivity {
    protected Context mContext;
    protected Bundle mSavedInstanceState;
    private ImmersionHelper mImmersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        if (isRegisterAdjustPAN()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
        if (openImmersion()) {
            initImmersion();
        }
        onCreate();
    }

    /** The screen's layout. */
    protected abstract int setLayoutResId();

    /** Sets the screen up, once its layout is set and bound. */
    protected abstract void onCreate();

    /** Whether the screen lies under a transparent status bar. */
    public boolean openImmersion() {
        return false;
    }

    /** Makes the status bar transparent, with the screen laid out under it. */
    public void initImmersion() {
        getImmersion().init();
    }

    /** Fits the screen's title bar to the immersive status bar; subclasses say which bar. */
    public void setImmersion() {
    }

    public ImmersionHelper getImmersion() {
        if (mImmersion == null) {
            mImmersion = new ImmersionHelper(this);
        }
        return mImmersion;
    }

    /** Whether the window pans to keep the focused input above the soft keyboard. */
    protected boolean isRegisterAdjustPAN() {
        return false;
    }

    /** Shows the title in the toolbar (in its toolbar_title view when it has one) and a back button that leaves. */
    public void setU1cityBaseToolBar(Toolbar toolbar, String title) {
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
        toolbar.setNavigationIcon(R.drawable.ic_black_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    /** Shows the message for a long time. */
    public void showToastLong(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * After a page of a list was added to the adapter: when the list holds all total items there is no more to
     * load (the end row is left out when a refreshed list fits in one page), else the next page may be asked for.
     */
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd(isRefresh && total <= pageSize);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Asks the user for the permissions of the groups and tells the listener whether they were granted. */
    public void requestPermission(OnPermissionListener listener, String[]... permissionGroups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : permissionGroups) {
            Collections.addAll(permissions, group);
        }
        new PermissionRequest(this).setListener(listener).build()
                .request(permissions.toArray(new String[permissions.size()]));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        newIntentDoSomething();
    }

    /** Told when the screen is opened again with a new intent (now its intent). */
    protected void newIntentDoSomething() {
    }

    /** Shows the loading of a request. */
    public void showRequestLoading() {
        startLoading();
    }

    public void dismissRequestLoading() {
        stopLoading();
    }
}

package app.zalletix.a15921.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.module.base.BaseActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * The base of the app's newer fragments: inflates and binds the layout the subclass names, hands over to
 * {@link #onViewCreated()}, fits the immersive status bar, and loads its data lazily: {@link #lazyLoadData()} the
 * first time the fragment is shown to the user (as a tab of a pager or shown by a transaction), {@link #onVisible()}
 * each time. It toasts, opens screens with the app's animation, shows its screen's request loading and passes the
 * broadcasts of the filter given to {@link #setIntentFilter} to onReceiveBroadCast.
 */
public abstract class LdyBaseFragment extends RxFragment {
    protected Context mContext;
    /** True until the fragment has been shown to the user and loaded its data. */
    protected boolean mIsFirstVisite = true;
    private View mRootView;
    private boolean mViewCreated;
    private BroadcastReceiver mReceiver;
    private Context mReceiverContext;

    /** The fragment's layout. */
    protected abstract int setLayoutResId();

    /** Sets the fragment's views up, once its layout is inflated and bound. */
    protected abstract void onViewCreated();

    /** Loads the fragment's data, the first time it is shown. */
    protected abstract void lazyLoadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResId(), container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
        setImmersion();
        mViewCreated = true;
        mIsFirstVisite = true;
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    private void checkVisible() {
        if (!mViewCreated || !getUserVisibleHint() || isHidden()) {
            return;
        }
        onVisible();
        if (mIsFirstVisite) {
            lazyLoadData();
            mIsFirstVisite = false;
        }
    }

    /** Told each time the fragment is shown to the user. */
    protected void onVisible() {
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /** A view of the fragment's layout. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /** Fits the fragment's title bar to the immersive status bar; subclasses say which bar. */
    public void setImmersion() {
    }

    public ImmersionHelper getImmersion() {
        Activity activity = getActivity();
        if (activity instanceof LdyBaseActivity) {
            return ((LdyBaseActivity) activity).getImmersion();
        }
        return new ImmersionHelper(activity);
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int textResId) {
        if (getActivity() != null) {
            showToast(getString(textResId));
        }
    }

    /**
     * After a page of a list was added to the adapter: there is no more to load when a refreshed list's total
     * fits in one page (the end row is then left out) or when the list holds all total rows, else the next page
     * may be asked for. A list that shows an item in several rows passes, after a refresh, its total of items.
     */
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        if (isRefresh ? total <= pageSize : adapter.getData().size() >= total) {
            adapter.loadMoreEnd(isRefresh && total <= pageSize);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Shows the screen's loading of a request. */
    public void showRequestLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startLoading();
        }
    }

    public void dismissRequestLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).stopLoading();
        }
    }

    /** Opens a screen sliding in from the right; finishes this fragment's screen when isFinish. */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        if (isFinish) {
            getActivity().finish();
        }
    }

    /** Passes the broadcasts that match the filter to {@link #onReceiveBroadCast} until the fragment is destroyed. */
    public void setIntentFilter(IntentFilter filter) {
        unregisterReceiver();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        mReceiverContext = getActivity();
        mReceiverContext.registerReceiver(mReceiver, filter);
    }

    public void onReceiveBroadCast(Context context, Intent intent) {
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            mReceiverContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }
}

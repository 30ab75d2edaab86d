package com.sylarix.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that sets itself up (initView, initData) only when it is first shown to the user, not when its
 * view is made: for the tabs of a pager or of the main screen. Subclasses tell their layout.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean prepared;
    private boolean loaded;

    /** Whether the layout holds the common title bar. */
    protected abstract boolean hastitle();

    /** Whether the fragment sets itself up as soon as its view is attached, without waiting to be shown. */
    protected abstract boolean getAttachToRoot();

    /** The fragment's layout. */
    protected abstract int getContentLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, getContentLayoutRes(), hastitle(), true);
    }

    /** The set-up waits until the fragment is shown. */
    @Override
    protected void onContentCreated() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepared = true;
        loaded = false;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        prepared = false;
        super.onDestroyView();
    }

    private void lazyLoad() {
        if (prepared && !loaded && (getAttachToRoot() || (getUserVisibleHint() && !isHidden()))) {
            loaded = true;
            initView();
            initData();
        }
    }
}

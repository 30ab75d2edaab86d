/*
 * Shows an activity's presentation page in a WebView built in code rather than inflated from a
 * layout. setData loads the bean's show-detail URL, and the client installed in initView calls
 * stopLoading once the page has finished.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.module.base.LazyFragment;

public class OfflineActivityDetailShowFragment extends LazyFragment {

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is the whole content view and no layout is inflated; getContentLayoutRes
        // returns 0.
        webView = new WebView(getContext());
        return webView;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading();
            }
        });
    }

    /**
     * Needs onCreateView to have run first, because webView is null before then.
     */
    public void setData(OffLineActivityBean data) {
        webView.loadUrl(data.getActivityShowDetailUrl());
    }
}

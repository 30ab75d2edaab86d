/*
 * Shows the web page of a WebPageBean passed in the intent, with the page's own title in the
 * toolbar and a progress bar while it loads. initView reads the bean and wires the views and web
 * clients. initData finishes the screen when no bean came; otherwise it sets up the like button
 * and loads the URL. The like presenter exists only for beans with an id. onDestroy releases the
 * WebView.
 */
package app.zalletix.a15921.view.H5;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.presenter.H5.WebPageLikePresenter;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The app's web page: shows the page of the WebPageBean it is opened with (extra "WEB_PAGE_BEAN") with its title and
 * loading progress; back goes back in the page's history before leaving. A page of a business (one with an id) has
 * a like button that likes or unlikes the business.
 */
public class U1CityWebViewActivity extends RealBaseActivity {
    public static final String EXTRA_WEB_PAGE_BEAN = "WEB_PAGE_BEAN";

    private WebView mWebView;
    private TextView mTitleTv;
    private ProgressBar mProgressBar;
    private ImageView mLikeIv;
    private WebPageBean mBean;
    private WebPageLikePresenter mLikePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_u1city_web_view, 0);
    }

    @Override
    public void initView() {
        mBean = (WebPageBean) getIntent().getSerializableExtra(EXTRA_WEB_PAGE_BEAN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_black_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so it walks the web history the same way
                // the system back button does.
                onBackPressed();
            }
        });
        mTitleTv = (TextView) findViewById(R.id.toolbar_title);
        mProgressBar = (ProgressBar) findViewById(R.id.web_view_progress);
        mLikeIv = (ImageView) findViewById(R.id.web_view_like_iv);
        mWebView = (WebView) findViewById(R.id.web_view);
        // JavaScript and DOM storage are enabled so that pages relying on scripts and local
        // storage work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is visible only below 100 percent and when the bean's isShowLoading is
                // true; at 100 it is always hidden.
                mProgressBar.setVisibility(newProgress < 100 && mBean.isShowLoading() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleTv.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        // Without a bean there is nothing to load, so the screen closes before it touches the like
        // button or the web view.
        if (mBean == null) {
            finish();
            return;
        }
        // A bean with no id has no business to like, so the button is hidden and no presenter is
        // created.
        if (StringUtils2.isEmpty(mBean.getId())) {
            mLikeIv.setVisibility(View.GONE);
        } else {
            mLikePresenter = new WebPageLikePresenter(this);
            mLikeIv.setVisibility(View.VISIBLE);
            // The button starts from the bean's isStore flag; each tap hands the whole bean to the
            // presenter's toggleLike.
            updateLike(mBean.isStore());
            mLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLikePresenter.toggleLike(mBean);
                }
            });
        }
        mWebView.loadUrl(mBean.getWebPageUrl());
    }

    /** Shows whether the page's business is liked. */
    public void updateLike(boolean liked) {
        mLikeIv.setImageResource(liked ? R.drawable.ic_collect_sel : R.drawable.ic_collect_nor);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous web page while the WebView has history, and leaves the
        // screen only once it has none.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // mWebView is null if initView never ran, and the check keeps onDestroy from failing in
        // that case.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

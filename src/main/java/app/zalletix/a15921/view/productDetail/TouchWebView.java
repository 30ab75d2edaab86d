/*
 * A WebView set up in its constructor to show zoomable, JavaScript-enabled pages that fit the
 * screen and to load every link itself. Its touch handling works with the grandparent view. On
 * down and up it asks the grandparent not to intercept touches. It gives the gesture back only
 * when the finger drags downward while the page is scrolled to the top. onScrollChanged stores the
 * vertical offset that onTouchEvent checks.
 */
package app.zalletix.a15921.view.productDetail;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylarix.module.common.LogUtils;

public class TouchWebView extends WebView {

    /**
     * Y of the last ACTION_DOWN, used as the baseline for deltaY during moves.
     */
    public float oldY;
    private float oldX;

    /**
     * Latest vertical scroll offset recorded by onScrollChanged; 0 means the page is at its top.
     */
    private int scrollY;

    public TouchWebView(Context context) {
        this(context, null);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings webviewSet = getSettings();
        /** 支持缩放(适配到当前屏幕)*/
        webviewSet.setSupportZoom(true);
        /** 支持放大控制*/
        webviewSet.setBuiltInZoomControls(true);
        // 设置此属性，可任意比例缩放。
        webviewSet.setUseWideViewPort(true);
        // 单列布局
        webviewSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webviewSet.setLoadWithOverviewMode(true);
        //hide built-in zoom controls
        webviewSet.setDisplayZoomControls(false);
        // 启用 JavaScript
        webviewSet.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许加载混合内容中的图片等被动内容
            webviewSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setWebViewClient(new WebViewClient() {
            /**
             * 不拦截链接，由此webview自己加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }

            /**
             * 当webview完成页面信息的加载时  由于页面上的图片 js 等等 都是异步的 所以即使webview完成了load并不代表页面就真的加载完成 只是html加载完成
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log(url);
            }

            /**
             * WebView 接受 SSl 错误 表示证书认证错误
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction keeps pointer-index bits, so multi-touch pointer events fall through to
        // default and leave interception unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = event.getY();
                oldX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at y=100 and a move to y=130 give deltaY=30. If scrollY is 0, the
                // grandparent may then take over the gesture.
                float deltaY = event.getY() - oldY;
                event.getX();
                // 在顶部向下拉时交还给父控件处理
                if (deltaY > 0 && scrollY == 0) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Always delegates, so the WebView still scrolls and zooms whatever the interception state
        // is.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the new vertical offset, cached before the superclass handles the change.
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }
}

package app.zalletix.presenter.H5;

import android.webkit.WebView;

/**
 * Asks the web page shown for what it wants shared: it calls the page's own script functions (the member
 * page's or any page's share title, text and picture); the page answers through the app's script bridge,
 * which hands the values to the share (WebShareHelper.setShareTitle, ...).
 */
public class WebSourceJsHandler {
    private final WebView webView;

    public WebSourceJsHandler(WebView webView) {
        this.webView = webView;
    }

    private void call(String function) {
        webView.loadUrl("javascript:" + function + "()");
    }

    public void getShareTitle() {
        call("getShareTitle");
    }

    public void getShareContent() {
        call("getShareContent");
    }

    public void getSharePicUrl() {
        call("getSharePicUrl");
    }

    public void getMemberShareTitle() {
        call("getMemberShareTitle");
    }

    public void getMemberShareContent() {
        call("getMemberShareContent");
    }

    public void getMemberSharePicUrl() {
        call("getMemberSharePicUrl");
    }
}

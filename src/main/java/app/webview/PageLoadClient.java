/*
 * Ties a WebView's page loading to the activity's loading indicator: it is shown when a page
 * starts and dismissed when it finishes. The listener must not be null, because both callbacks
 * call it.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.ui.BaseActivity;

public class PageLoadClient extends WebViewClient {
    private BaseActivity listener;

    public PageLoadClient(BaseActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.dismissLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.showLoading();
    }
}

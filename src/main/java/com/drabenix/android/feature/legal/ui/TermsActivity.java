/*
 * Shows the terms of use page in a web view. The URL comes from the content manager under the
 * "terms_of_use" key together with a string resource, is kept for createWebViewConfig and is
 * loaded with the session's request headers and caching turned off.
 */
package com.drabenix.android.feature.legal.ui;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import base.BaseWebViewActivity;

import config.ContentManager;

import di.ServiceLocator;

import webconfig.WebViewConfig;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class TermsActivity extends BaseWebViewActivity {

    private String url;

    @Override
    protected WebViewConfig createWebViewConfig() {
        return new WebViewConfig(this.url, LayoutRes.activity_web_content, IdRes.web_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        ContentManager contentManager = (ContentManager) ServiceLocator.get(ContentManager.class);
        url = contentManager.getUrl("terms_of_use", StringRes.terms_of_use_url, true);
        WebView webView = getWebView();
        // LOAD_NO_CACHE makes each opening fetch the page again instead of showing a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url, getSession().getRequestHeaders());
    }
}

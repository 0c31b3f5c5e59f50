/*
 * Shows a virtual tour by loading the launching intent's data URI in a web view with JavaScript
 * on, and reports a Virtual Tour screen event tagged with the hotel id from the intent extras.
 * Without a data URI the activity finishes before the web view or tracking is touched. onDestroy
 * detaches and destroys the web view.
 */
package com.drabenix.android.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;

import app.analytics2.Analytics;
import app.analytics2.ScreenEvent;
import app.base.ui.BaseActivity;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.webview.PageLoadClient;

@SuppressLint("SetJavaScriptEnabled")
public class VirtualTourActivity extends BaseActivity {

    private String hotelId;

    private WebView webView;

    private void sendTrackingEvent() {
        HashMap<String, String> props = new HashMap<>();
        // The hotel id comes straight from the HOTEL_ID extra and is null when that extra is
        // absent.
        props.put("HotelCode", hotelId);

        ScreenEvent event = new ScreenEvent();
        event.setName("Virtual Tour");
        Analytics.trackScreen(event, props);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.virtualTourActivity);

        setUpActionBar();
        actionBar.setTitle(StringResources.virtualTourTitle);

        hotelId = getIntent().getStringExtra("HOTEL_ID");

        Uri dataUri = getIntent().getData();
        if (dataUri == null) {
            finish();
            return;
        }

        webView = findViewById(ViewIds.virtualTourWebView);

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Posting defers loadUrl to the view's message queue, so the load starts after onCreate
        // has finished setting up the view.
        webView.post(() -> webView.loadUrl(dataUri.toString()));

        sendTrackingEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is removed from its parent before destroy; clearing the field makes a
            // repeated call, or an early finish, skip this block.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

}

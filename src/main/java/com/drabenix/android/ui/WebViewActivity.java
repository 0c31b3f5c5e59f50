/*
 * Generic screen that shows a URL from its launching intent in a web view fragment. Intent extras
 * give the toolbar title, navigation icon and a page name for tracking. The fragment is added only
 * when "extra_url" is present. The tracking name is kept from onCreate so every later resume can
 * record a page view under it.
 */
package com.drabenix.android.ui;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import utils.StringUtils;

import base.BaseActivity;

import web.WebViewFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class WebViewActivity extends BaseActivity {

    private String trackingPageName;

    private String getTitleExtra(Intent intent) {
        return intent.getStringExtra("extra_title");
    }

    private String getTrackingPageNameExtra(Intent intent) {
        return intent.getStringExtra("extra_tracking_page_name");
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_web_view);

        Intent intent = getIntent();
        String title = getTitleExtra(intent);
        trackingPageName = getTrackingPageNameExtra(intent);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            // Without "extra_navigation_icon" the toolbar uses DrawableRes.ic_navigation.
            toolbar.setNavigationIcon(intent.getIntExtra("extra_navigation_icon", DrawableRes.ic_navigation));
            // The navigation icon acts like the back button.
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        }

        // Without "extra_url" the container stays empty and only the toolbar is shown.
        if (intent.hasExtra("extra_url")) {
            String url = intent.getStringExtra("extra_url");
            getSupportFragmentManager().beginTransaction().r(IdRes.fragment_container, WebViewFragment.newInstance(url), "webview_fragment").i();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing or empty tracking name means no page view is recorded on any resume.
        if (!StringUtils.isNullOrEmpty(trackingPageName)) {
            trackPageView(trackingPageName);
        }
    }
}

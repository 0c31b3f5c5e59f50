/*
 * Shows the CASL policy page in a web view, choosing the page from the country and language query
 * parameters of the launching intent's data URI. onCreate reads both parameters and sets up a
 * toolbar with no title whose navigation button acts as back. It then asks getCaslPolicyText for a
 * URL; when none matches, the activity finishes instead of loading anything.
 */
package com.drabenix.android.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.auth.UrlResolver;
import app.di6.ServiceLocator;

import com.drabenix.androidcommon.util.ViewUtils;

import design.DrawableIds;

import app.resid.ViewIds;
import app.resid.LayoutIds;
import app.resid.StringResources;

public class TrackingActivity extends AppCompatActivity {

    WebView webView;

    /**
     * Matches case-insensitively and resolves a URL only for country CA with language EN or FR;
     * for example CA with fr gives the French URL, while CA with es, or any other country, returns
     * null.
     */
    private String getCaslPolicyText(String country, String language) {
        UrlResolver urlResolver = ServiceLocator.get(UrlResolver.class);
        if ("CA".equalsIgnoreCase(country)) {
            if ("EN".equalsIgnoreCase(language)) {
                return urlResolver.getAbsoluteUrl("casl_policy_english", StringResources.caslPolicyEnglishUrl, true);
            } else if ("FR".equalsIgnoreCase(language)) {
                return urlResolver.getAbsoluteUrl("casl_policy_french", StringResources.caslPolicyFrenchUrl, true);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with disabling the action bar title below, this keeps the toolbar showing no
        // title.
        setTitle(null);
        Uri uri = getIntent().getData();
        String country = uri.getQueryParameter("country");
        String language = uri.getQueryParameter("language");
        setContentView(LayoutIds.trackingActivity);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(DrawableIds.navigationIcon);
            toolbar.setNavigationContentDescription(StringResources.navigationContentDescription);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        webView = (WebView) ViewUtils.findView(this, ViewIds.trackingWebView);
        String policyUrl = getCaslPolicyText(country, language);
        if (policyUrl != null) {
            webView.loadUrl(policyUrl);
        } else {
            finish();
        }
    }
}

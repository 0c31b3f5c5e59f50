/*
 * Shows the privacy page in a web view chosen by country. On creation it parses the privacy URL
 * JSON from the injected Firebase helper, uses its keys as spinner rows and hands the object to
 * CountrySelectionListener. That listener writes the chosen URL back through setUrl and loads it.
 * The url field is also what createWebViewConfig passes on.
 */
package com.drabenix.android.feature.legal.ui;

import res.IdRes;
import res.LayoutRes;

import uicomponents.ComponentLayoutRes;

import utils.Logger;

import base.BaseWebViewActivity;

import functional.Nullables;

import inject.Injector;

import webconfig.WebViewConfig;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.drabenix.android.util.firebase.FirebaseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends BaseWebViewActivity {

	/**
	 * Null until a country is selected; written only by CountrySelectionListener through setUrl.
	 */
	private String url;

	private Spinner countrySpinner;

	@Override
	protected WebViewConfig createWebViewConfig() {
		return new WebViewConfig(this.url, LayoutRes.activity_web_content, IdRes.web_view);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar();
		
		this.countrySpinner = (Spinner) findViewById(IdRes.country_spinner);
		final WebView webView = getWebView();
		Nullables.ifNotNull((FirebaseUtil) Injector.get(FirebaseUtil.class), (FirebaseUtil firebaseUtil) -> {
			String countryJson = firebaseUtil.getPrivacyUrlsJson();
			try {
				
				JsonObject countryJsonObject = new Gson().fromJson(countryJson, JsonObject.class);
				// Key order from the parsed object sets both the row order and the positions the
				// listener looks up.
				List countryList = new ArrayList(countryJsonObject.keySet());
				ArrayAdapter adapter = new ArrayAdapter(this, ComponentLayoutRes.spinner_item, countryList);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				this.countrySpinner.setAdapter(adapter);

				// Attached before setSelection, so the default row also goes through the listener
				// that loads its URL.
				this.countrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this, countryJsonObject, countryList, webView));

				// indexOf gives -1 when no key matches, and Math.max turns that into row 0, the
				// first country.
				int usIndex = countryList.indexOf("United States");
				this.countrySpinner.setSelection(Math.max(usIndex, 0));
				// Only reached when parsing and setup succeed, so a bad JSON string leaves the
				// spinner's visibility unchanged.
				this.countrySpinner.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Logger.error("Failed to parse JSON", e);
			}

		});

	}

	/**
	 * Static accessors used by CountrySelectionListener, which shares this package.
	 */
	static String getUrl(final PrivacyActivity activity) {
		return activity.url;
	}

	static void setUrl(final PrivacyActivity activity, final String url) {
		activity.url = url;
	}
}

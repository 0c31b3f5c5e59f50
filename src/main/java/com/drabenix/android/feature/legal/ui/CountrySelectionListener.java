/*
 * Loads the privacy page for a country picked in a spinner by mapping the row's country name
 * through the JSON object to a path, joining it to the current environment's base URL, storing
 * that on the activity and loading it with caching turned off.
 */
package com.drabenix.android.feature.legal.ui;

import utils.ContentUrls;
import utils.Logger;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.drabenix.android.application.ChoiceData;
import com.google.gson.JsonObject;

import java.util.List;

class CountrySelectionListener
		implements AdapterView.OnItemSelectedListener {
	final PrivacyActivity activity;
	final JsonObject countries;
	final List countryList;
	final WebView webView;

	CountrySelectionListener(final PrivacyActivity activity, final JsonObject countries, final List countryList, final WebView webView) {
		this.activity = activity;
		this.countries = countries;
		this.countryList = countryList;
		this.webView = webView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The position indexes the list built from this object's keys, so each row names a
			// key; any failure here is only logged and the page stays as it was.
			String tmp = countries.v((String) countryList.get(position)).i();
			PrivacyActivity.setUrl(activity, ContentUrls.getBaseUrl(ChoiceData.getInstance().getEnvironment()) + tmp);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.loadUrl(PrivacyActivity.getUrl(activity));
		} catch (Exception e) {
			Logger.error("Failed to get url", e);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

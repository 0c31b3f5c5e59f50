/*
 * Shows a hotel's ratings and reviews page in a web view under the hotel's name and address. The
 * hotel comes from the intent, and its code gives the reviews URL. A fresh start loads that URL
 * with the session headers, while a recreated activity restores the web view state saved in
 * onSaveInstanceState. The reviewsLoaded flag decides which resumes record a page view. Links stay
 * inside this web view through ReviewWebViewClient.
 */
package com.drabenix.android.ui;

import res.IdRes;
import res.LayoutRes;

import utils.Logger;
import utils.ViewFinder;

import analytics.PageEvent;
import analytics.PageTracker;

import base.BaseWebViewActivity;

import webconfig.WebViewConfig;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabenix.android.model.HotelInfo;

import helpers.BaseWebViewClient;
import helpers.ReviewUrls;

@SuppressLint("SetJavaScriptEnabled")
public class RatingsAndReviewWebViewActivity extends BaseWebViewActivity {

	protected HotelInfo hotel;

	private String url;

	/**
	 * True at first so the first resume tracks; onCreate sets it false on a restore to skip the
	 * resume that follows, and onResume sets it back to true.
	 */
	private boolean reviewsLoaded = true;

	@Override
	protected WebViewConfig createWebViewConfig() {
		return new WebViewConfig(this.url, LayoutRes.activity_ratings_and_reviews, IdRes.reviews_web_view);
	}

	/**
	 * Kept as a field because ReviewWebViewClient and onSaveInstanceState both use it after
	 * onCreate.
	 */
	private WebView webView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar();
		if (getIntent().hasExtra("ARG_HOTEL_ID")) {
			// The extra under "ARG_HOTEL_ID" holds the whole HotelInfo object, which supplies the
			// name, address and review code below.
			hotel = (HotelInfo) getIntent().getExtras().get("ARG_HOTEL_ID");
		}

		((TextView) ViewFinder.findView(this, IdRes.hotel_name)).setText(hotel.getName());
		TextView addressTextView = (TextView) ViewFinder.findView(this, IdRes.hotel_address);
		addressTextView.setText(hotel.getDisplayAddress());
		webView = getWebView();
		webView.clearHistory();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ReviewWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		// History and cache are cleared before loading, so no page or stored copy from before
		// shows up.
		webView.clearCache(true);
		url = ReviewUrls.forHotel(hotel.getCode());

		// With saved state the web view is restored from the bundle written in
		// onSaveInstanceState, not reloaded from the URL.
		if (savedInstanceState == null) {
			webView.loadUrl(this.url, getSession().getRequestHeaders());
		} else {
			reviewsLoaded = false;
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The toolbar home item uses the same path as back, which finishes the activity after
			// the normal handling.
			this.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (reviewsLoaded) {
			PageEvent event = new PageEvent();
			event.setPageName("Hotel Info - Reviews");

			if (hotel != null)
				event.setHotel(hotel);

			PageTracker.trackEvent(event);
		}
		reviewsLoaded = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	/**
	 * Loads every link the page follows in this same web view and returns true, so no other app is
	 * asked to open it.
	 */
	private class ReviewWebViewClient extends BaseWebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.debug("shouldOverrideUrlLoading:url:" + url);
			webView.loadUrl(url);
			return true;
		}
	}
}

/*
 * Builds the about screen: it inflates the layout, hooks a title listener and a drag behavior onto
 * the app bar, and fills a points summary line from stored preferences. It attaches click handlers
 * that open the brands screen or hand off to Navigator. It ends by reporting a page view, tagged
 * with the launching URI and referrer when the activity was started from a link.
 */
package com.drabenix.android.feature.about.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import chi.mobile.app.bridge.feature.about.AboutBrandsBridgeActivity;

import com.drabenix.android.prefs.ChoicePreferences;
import com.drabenix.android.ui.component.DragAppBarBehavior;
import com.drabenix.androidcommon.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;

import common.Navigator;

import res.Ids;
import res.Layouts;
import res.Strings;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import base.BaseActivity;

import profile.PointsSummary;

import appbar.ActionBarTitleListener;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

/**
 * Activity for displaying the about page
 */
public class AboutChoiceActivity extends BaseActivity {

	/**
	 * Starts the brands bridge activity with a plain explicit intent and no extras.
	 */
	private void openBrands() {
		startActivity(new Intent(this, AboutBrandsBridgeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.activity_about_choice);
		initViews();

		// The action bar title is cleared here; the about title string goes to the
		// ActionBarTitleListener attached to the app bar instead.
		setTitle(null);

		CoordinatorLayout coordinatorLayout = ViewUtil.findView(this, Ids.coordinator);
		AppBarLayout appBarLayout = (AppBarLayout) findViewById(Ids.app_bar);

		final TextView pointsText = (TextView) findViewById(Ids.points_text);

		appBarLayout.e(new ActionBarTitleListener(appBarLayout, getString(Strings.about_title), null));

		// The behavior is set only when layout params exist, and the cast holds only while the app
		// bar's parent is a CoordinatorLayout; otherwise it throws ClassCastException.
		if (appBarLayout.getLayoutParams() != null) {
			CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
			params.setBehavior(new DragAppBarBehavior(coordinatorLayout, ViewUtil.findView(this,Ids.scroll_view)));
		}

		// Populate the summary fields
		PointsSummary summary = new ChoicePreferences(this).getPreferences().getPointsSummary();
		// Groups thousands with the default locale's separator, so 12345 becomes "12,345" where
		// that separator is a comma.
		NumberFormat formatter = new DecimalFormat("#,###");
		// The three formatted values fill the string resource's arguments in order: total, then
		// available, then pending points.
		pointsText.setText(getString(Strings.about_points_summary,
				formatter.format(summary.getTotalPoints()),
				formatter.format(summary.getAvailablePoints()),
				formatter.format(summary.getPendingPoints())));

		ViewUtil.findView(this,Ids.brands_link).setOnClickListener(view -> openBrands());

		View aboutTripsActivityLink = ViewUtil.findView(this,Ids.about_trips_activity_link);
		View aboutPrivateLabelLink = ViewUtil.findView(this,Ids.about_private_label_link);
		View aboutMoreLink = ViewUtil.findView(this,Ids.about_more_link);

		aboutTripsActivityLink.setOnClickListener(view -> Navigator.open(AboutChoiceActivity.this, 21, false, false));

		aboutPrivateLabelLink.setOnClickListener(view -> Navigator.open(AboutChoiceActivity.this, 18, false, false));

		aboutMoreLink.setOnClickListener(view -> Navigator.open(AboutChoiceActivity.this, 19, false, false));

		AnalyticsEvent event = new AnalyticsEvent();
		event.setScreenName("About Northwind Lodging");

		// opened through a link
		if (getIntent().getData() != null) {
			// The URI that launched the activity is recorded with the event, and the referrer is
			// added only when the intent carries one.
			event.setUri(getIntent().getData());
			event.setCategory(2);
			if (getIntent().hasExtra(Intent.EXTRA_REFERRER)) {
				event.setReferrer((Uri) getIntent().getParcelableExtra(Intent.EXTRA_REFERRER));
			}
		}

		// Runs on every onCreate, including recreation, since nothing here checks for saved state.
		AnalyticsTracker.trackPage(event);
	}
}

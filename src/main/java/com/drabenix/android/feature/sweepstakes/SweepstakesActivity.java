/*
 * Shows the sweepstakes screen: a header with the navigation icon and sweepstakes title, a
 * disclaimer formatted from the current sweepstakes data, and a web fragment holding the localized
 * sweepstakes URL.
 */
package com.drabenix.android.feature.sweepstakes;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import utils.StringUtils;

import analytics.PageTracker;

import base.BaseActivity;

import config.ContentManager;

import di.ServiceLocator;

import web.WebFragment;

import android.os.Bundle;
import android.widget.TextView;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.ui.util.HeaderConfig;

import helpers.SweepstakesText;

public class SweepstakesActivity extends BaseActivity {

	@Override
	protected HeaderConfig createHeaderConfig() {
		HeaderConfig headerConfig = new HeaderConfig();
		headerConfig.setNavigationIcon(DrawableRes.ic_navigation);
		headerConfig.setTitle(StringRes.sweepstakes_title);
		return headerConfig;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_sweepstakes);
		setupToolbar();

		String disclaimer = SweepstakesText.formatDisclaimer(ChoiceData.getInstance().getSweepstakes());

		// A null or empty disclaimer leaves the layout's own text in place.
		if (!StringUtils.isNullOrEmpty(disclaimer)) {
			((TextView) findViewById(IdRes.disclaimer_text)).setText(disclaimer);
		}

		// Only on a fresh start; after recreation the fragment manager restores the existing web
		// fragment, so adding it again would stack a second one, and the page view is not tracked
		// twice.
		if (savedInstanceState == null) {
			ContentManager contentManager = (ContentManager) ServiceLocator.get(ContentManager.class);
			String sweepstakesUrl = contentManager.getLocalizedUrl("sweepstakes", StringRes.sweepstakes_url, false);
			getSupportFragmentManager().beginTransaction().c(IdRes.fragment_container, WebFragment.newInstance(sweepstakesUrl, true), "web").i();

			PageTracker.trackPage("2018 Winter Sweeps");
			PageTracker.flush();
		}
	}
}

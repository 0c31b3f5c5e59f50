/*
 * Holds an icon, a content description and a click listener for a toolbar's navigation button, and
 * applies all three in one call. The two factories preset the home or back icon and description
 * but leave the listener null. Chain setNavigationClickListener onto the factory before calling
 * apply.
 */
package com.drabenix.android.ui.util;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import commonres.CommonDrawableResIds;
import app.resid.DrawableResIds;
import app.resid.StringResources;

public class NavigationButtonConfig {
	private int navigationIconRes;
	private int navigationDescriptionRes;
	private View.OnClickListener navigationClickListener;

	public static NavigationButtonConfig homeNavigation() {
		NavigationButtonConfig config = new NavigationButtonConfig();
		config.setNavigationIconRes(CommonDrawableResIds.homeNavigationIcon);
		config.setNavigationDescriptionRes(StringResources.homeNavigationDescription);

		return config;
	}

	public static NavigationButtonConfig backNavigation() {
		NavigationButtonConfig config = new NavigationButtonConfig();
		config.setNavigationIconRes(DrawableResIds.backNavigationIcon);
		config.setNavigationDescriptionRes(StringResources.backNavigationDescription);

		return config;
	}

	/**
	 * All three toolbar settings are overwritten, so any value left unset on this config is passed
	 * as 0 or null.
	 */
	public void apply(Toolbar toolbar) {
		toolbar.setNavigationIcon(navigationIconRes);
		toolbar.setNavigationContentDescription(navigationDescriptionRes);
		toolbar.setNavigationOnClickListener(navigationClickListener);
	}

	public int getNavigationDescriptionRes() {
		return navigationDescriptionRes;
	}

	public int getNavigationIconRes() {
		return navigationIconRes;
	}

	public void setNavigationDescriptionRes(int aNavigationDescriptionRes) {
		navigationDescriptionRes = aNavigationDescriptionRes;
	}

	public void setNavigationIconRes(int aNavigationIconRes) {
		navigationIconRes = aNavigationIconRes;
	}

	/**
	 * Unlike the other setters, this one returns the config, so it can be chained onto a factory
	 * call.
	 */
	public NavigationButtonConfig setNavigationClickListener(View.OnClickListener listener) {
		this.navigationClickListener = listener;
		return this;
	}
}

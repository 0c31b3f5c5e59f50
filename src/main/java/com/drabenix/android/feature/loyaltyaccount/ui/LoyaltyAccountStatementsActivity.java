/*
 * Hosts a statement list fragment. When statements are picked, it replaces the list with a detail
 * fragment that is pushed on the back stack. The toolbar title switches to the detail's title on
 * selection, and onBackPressed restores the statements title when the fragment manager's count
 * check yields zero.
 */
package com.drabenix.android.feature.loyaltyaccount.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import res.Ids;
import res.Layouts;
import res.Strings;

import java.util.Locale;

import fragments.StatementDetailFragment;
import fragments.StatementListFragment;

import org.joda.time.LocalDate;

import base.BaseActivity;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

/**
 * Activity for loyalty account statements
 */
public class LoyaltyAccountStatementsActivity extends BaseActivity implements StatementListFragment.Listener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layouts.activity_fragment_container);
		initToolbar();
		initViews();

		setTitle(Strings.statements_title);

		// Only a fresh start adds the list; after recreation the fragment manager restores
		// whichever fragment was showing.
		if (savedInstanceState == null ) {
			showFragment(new StatementListFragment(), false);
		}
	}

	/**
	 * The detail view passes true so that back returns to the list; the initial list is added
	 * without a back stack entry.
	 */
	private void showFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().q();
		transaction.q(Ids.fragment_container, fragment);
		if (addToBackStack) {
			transaction.g(null);
		}
		transaction.i();
	}

	@Override
	protected void trackPage(String name) {
		AnalyticsEvent event = new AnalyticsEvent();
		event.setScreenName(name);
		AnalyticsTracker.trackPage(event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if (getSupportFragmentManager().s0() == 0) {
			setTitle(Strings.statements_title);
		}
	}

	@Override
	public void onStatementsSelected(int numberOfStatements, LocalDate startDate, LocalDate endDate) {
		StatementDetailFragment fragment = StatementDetailFragment.newInstance(startDate);
		showFragment(fragment, true);
		trackPage(String.format(Locale.US, "View Statement - %1$d Statement(s) Prior to Current", numberOfStatements));
		Toolbar toolbar = this.toolbar;
		// The toolbar may be null, in which case the title is left unchanged.
		if (toolbar != null) {
			toolbar.setTitle(fragment.getTitle(startDate, endDate));
		}
	}
}

/*
 * Runs the Your Extras screen by reading launch flags from the intent and routing each guest
 * profile result to one of four outcomes: a sign-in fragment, an interstitial, a preferences
 * dialog, or the selection and earning statement fragments. guestProfile and profileResponse are
 * shared state, filled by handleProfileResponse and GuestProfileUpdatedEvent.
 * checkPreferencesUpdated reads that state before any content is shown. EventBus events arrive
 * only between onResume and onPause. The after-join mode changes the title, the menu and which
 * containers are visible.
 */
package com.drabenix.android.feature.yourextras.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import base.BaseProfileActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import di.ServiceLocator;

import dialogs.UniversalSignInDialogFragment;
import dialogs.UpdatePreferencesDialogFragment;

import events.CloseYourExtrasEvent;
import events.GuestProfileUpdatedEvent;
import events.SelectionChangedEvent;

import extras.ExtrasRepository;

import fragments.EarningStatementYourExtrasFragment;
import fragments.YourExtrasInterstitialFragment;
import fragments.YourExtrasSelectionFragment;

import guest.GuestRepository;

import loyalty.LoyaltyRepository;

import model.GuestProfileResult;
import model.YourExtrasProfile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import remoteconfig.RemoteConfig;

import util.GuestProfileUtil;
import util.NavigationUtil;
import util.ViewModelUtil;

import viewmodel.YourExtrasViewModel;

import yourextras.R;
import yourextras.YourExtrasConstants;

public class YourExtrasActivity extends BaseProfileActivity implements YourExtrasSelectionFragment.Listener, YourExtrasInterstitialFragment.Listener {

	/**
	 * Built in onCreate, which must run before observeProfile or handleProfileResponse use it.
	 */
	private YourExtrasViewModel viewModel;
	/**
	 * The same tag is used to show the preferences dialog and to find it again for dismissal.
	 */
	private static final String UPDATE_PREFERENCES_DIALOG_FRAGMENT_TAG = "UpdatePreferencesDialogFragment";
	/**
	 * Only handleProfileResponse sets this, so after a GuestProfileUpdatedEvent it can be an
	 * earlier response, or null, when the dialog is built.
	 */
	private GuestProfileServiceResponse profileResponse;
	private boolean afterJoin = false;
	private boolean showDialogOnStart = false;
	private boolean finishWithResult = false;
	private boolean showAccountUpdated = false;
	private GuestProfile guestProfile;
	private NestedScrollView scrollView;
	private TextView termsLink;
	private MenuItem menuItem;
	private final RemoteConfig remoteConfig = (RemoteConfig) ServiceLocator.get(RemoteConfig.class);

	/**
	 * Builds the view model from three repositories taken from ServiceLocator. ViewModelProvider
	 * only calls this when no instance exists yet for the activity.
	 */
	private ViewModelProvider.Factory viewModelFactory = ViewModelUtil.createFactory(() -> new YourExtrasViewModel((GuestRepository) ServiceLocator.get(GuestRepository.class),
			(LoyaltyRepository) ServiceLocator.get(LoyaltyRepository.class),
			(ExtrasRepository) ServiceLocator.get(ExtrasRepository.class)));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_your_extras);
		setupToolbar();
		setupActionBar();

		// Each flag is read only when its extra exists. The default value applies only if the
		// extra is present but not a boolean.
		if (getIntent().hasExtra(YourExtrasConstants.DISPLAY_DIALOG)) {
			showDialogOnStart = getIntent().getBooleanExtra(YourExtrasConstants.DISPLAY_DIALOG, true);
		}

		if (getIntent().hasExtra(YourExtrasConstants.FINISH_WITH_RESULT)) {
			finishWithResult = getIntent().getBooleanExtra(YourExtrasConstants.FINISH_WITH_RESULT, true);
		}

		if (getIntent().hasExtra(YourExtrasConstants.DISPLAY_ACCOUNT_UPDATED)) {
			showAccountUpdated = getIntent().getBooleanExtra(YourExtrasConstants.DISPLAY_ACCOUNT_UPDATED, false);
		}

		viewModel = new ViewModelProvider(this, viewModelFactory).get(YourExtrasViewModel.class);
		// Every GuestProfileResult delivered here is routed through handleProfileResponse.
		viewModel.getGuestProfileResult().i(this, result -> handleProfileResponse(result));

		termsLink = findViewById(R.id.terms_conditions_link);

		Bundle args = getIntent().getExtras();
		// Only the key's presence matters; its value is ignored.
		if (args != null && args.containsKey("com.drabenix.android.intent.extra.AFTER_JOIN")) {
			afterJoin = true;
		}

		if (actionBar != null) {
			actionBar.t(true);
			// After join, the navigation icon is removed, so the continue menu item is the way
			// forward.
			if (afterJoin) {
				toolbar.setTitle(getString(R.string.your_extras_after_join_title));
				toolbar.setNavigationIcon(null);
			} else {
				setTitle(getString(R.string.your_extras_title));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu exists only after join, so menuItem stays null otherwise and
		// SelectionChangedEvent then does nothing.
		if (afterJoin) {
			getMenuInflater().inflate(R.menu.menu_your_extras_after_join, menu);
			menuItem = menu.findItem(R.id.action_continue);
		}

		return super.onCreateOptionsMenu(menu);
	}


	@Override
	protected void onResume() {
		super.onResume();

		// onResume can run many times, and EventBus throws if the same subscriber registers twice,
		// hence the guard.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe
	public void onEvent(GuestProfileUpdatedEvent event) {
		// A null response keeps the previous guestProfile, so the preferences check below still
		// uses the last known profile.
		if (event.getResponse() != null) {
			guestProfile = event.getResponse().getGuestProfile();
		}
		if (checkPreferencesUpdated()) {
			observeProfile();
			setupTermsLink();
		}
	}

	@Subscribe
	public void onEvent(SelectionChangedEvent remoteConfigEvent) {
		// Relabels the after-join continue item once a selection changes.
		if (menuItem != null) {
			menuItem.setTitle(getString(R.string.done));
		}
	}

	@Subscribe
	public void onEvent(CloseYourExtrasEvent event) {
		// The preferences dialog is dismissed before finishing so it is not left attached to a
		// finishing activity.
		Fragment dialog = getSupportFragmentManager().findFragmentByTag(UPDATE_PREFERENCES_DIALOG_FRAGMENT_TAG);
		if (dialog != null) {
			((UpdatePreferencesDialogFragment) dialog).dismiss();
		}
		finish();
	}

	private void observeProfile() {
		// Null results are ignored. showFragments looks fragments up by tag, so repeated
		// deliveries or repeated calls do not add duplicate fragments.
		viewModel.getYourExtrasProfile().i(this, profileResult -> {
			if (profileResult != null) {
				showFragments(profileResult);
			}
		});
	}

	private void setupTermsLink() {
		// scrollView is only assigned here, so onSelectionComplete depends on this having run
		// first.
		scrollView = findViewById(R.id.scroll_view);
		termsLink.setVisibility(View.VISIBLE);
		termsLink.setOnClickListener(v -> {
			// The terms URL is read at click time, so the current remote value is used, with the
			// string resource as fallback.
			String yeTAndCLink = remoteConfig.getString(
					"your_extras_terms_conditions", R.string.your_extras_terms_conditions_url, true);
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(yeTAndCLink)));
			trackAction("Your Extras Terms and Conditions");

		});

		// After join, the earning statement area stays hidden even if showFragments fills it.
		if (afterJoin) {
			findViewById(R.id.earning_statement_container).setVisibility(View.GONE);
		}
	}

	private void loadProfileOrSignIn() {
		// Three outcomes: signed in with no profile yet shows progress and refreshes; signed in
		// with a profile goes through the preferences check; signed out places the sign-in
		// fragment in fragment_container.
		if (ChoiceData.getInstance().isSignedIn()) {
			if (guestProfile == null) {
				showProgress();
				refreshGuestProfile();
			} else {
				if (checkPreferencesUpdated()) {
					observeProfile();
					setupTermsLink();
				}
			}
		} else {
			getSupportFragmentManager().beginTransaction().replace(
					R.id.fragment_container, new UniversalSignInDialogFragment.Builder().build(), "UniversalSignInDialogFragment").i();
		}
	}

	private void showFragments(YourExtrasProfile yourExtraProfileResult) {
		// The selection fragment, and the terms link, appear only when there is at least one
		// selection. An empty or missing list shows neither.
		if (com.drabenix.androidcommon.util.CollectionUtil.isNotEmpty(yourExtraProfileResult.getSelections())) {
			findViewById(R.id.terms_conditions_link).setVisibility(View.VISIBLE);
			if (getSupportFragmentManager().findFragmentByTag("YourExtrasSelectionFragment") == null) {
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
						YourExtrasSelectionFragment.newInstance(afterJoin), "YourExtrasSelectionFragment").i();
			}
		}
		if (yourExtraProfileResult.getEarningStatement() != null) {
			if (getSupportFragmentManager().findFragmentByTag("EarningStatementYourExtrasFragment") == null) {
				getSupportFragmentManager().beginTransaction().replace(R.id.earning_statement_container,
						EarningStatementYourExtrasFragment.newInstance(yourExtraProfileResult.getEarningStatement()), "EarningStatementYourExtrasFragment").i();
			}
		}
	}

	/**
	 * Outcomes by case: a null response falls back to loadProfileOrSignIn. A member with required
	 * preferences gets the content. A member missing preferences gets only the dialog, with
	 * loading left unchanged. A non-member flagged for the interstitial gets that fragment, and
	 * any other non-member gets nothing here.
	 */
	private void handleProfileResponse(GuestProfileResult result) {
		GuestProfileServiceResponse response = result.getResponse();
		if (response != null) {
			profileResponse = response;
			guestProfile = response.getGuestProfile();
			if (GuestProfileUtil.isYourExtrasMember(guestProfile)) {
				if (checkPreferencesUpdated()) {
					viewModel.setLoading(false);
					observeProfile();
					setupTermsLink();
					return;
				}
			} else if (result.shouldShowInterstitial()) {
				viewModel.setLoading(false);
				termsLink.setVisibility(View.GONE);
				getSupportFragmentManager().beginTransaction().replace(
						R.id.fragment_container, YourExtrasInterstitialFragment.newInstance(), "YourExtrasInterstitialFragment").i();
				return;
			}
		} else {
			loadProfileOrSignIn();
			return;
		}
	}

	/**
	 * Returns false and shows the dialog only for a non-null profile lacking required preferences.
	 * A null profile counts as up to date, returns true, and dismisses any open preferences
	 * dialog.
	 */
	private boolean checkPreferencesUpdated() {
		if (guestProfile != null && !GuestProfileUtil.hasRequiredPreferences(guestProfile)) {
			UpdatePreferencesDialogFragment.newInstance(profileResponse, false).show(getSupportFragmentManager(),
					UPDATE_PREFERENCES_DIALOG_FRAGMENT_TAG);
			return false;
		} else {
			Fragment dialog = getSupportFragmentManager().findFragmentByTag(UPDATE_PREFERENCES_DIALOG_FRAGMENT_TAG);
			if (dialog != null) {
				((UpdatePreferencesDialogFragment) dialog).dismiss();
			}
			return true;
		}
	}

	@Override
	public void onLoadComplete(boolean finishAnimation, boolean setSelected) {
		super.onLoadComplete(finishAnimation, setSelected);
		// Pairs with showProgress in loadProfileOrSignIn.
		hideProgress();
	}

	@Override
	public void onSelectionComplete() {
		scrollView.w(View.FOCUS_UP);
		// When DISPLAY_DIALOG was true, finishing a selection also navigates with code 36 and no
		// extras.
		if (showDialogOnStart) {
			NavigationUtil.navigate(this, null, null, 36);
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Continue always finishes. With finishWithResult it first navigates with code 26; the
		// bundle carries both account-updated flags only when showAccountUpdated is set, and is
		// otherwise empty.
		if (item.getItemId() == R.id.action_continue) {
			if (finishWithResult) {
				Bundle bundle = new Bundle();
				if (showAccountUpdated) {
					bundle.putBoolean(YourExtrasConstants.ACCOUNT_UPDATED, true);
					bundle.putBoolean("displayAccountUpdatedDialog", true);
				}
				NavigationUtil.navigate(this, null, bundle, 26);
			}
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onContinue() {
		loadProfileOrSignIn();
	}
}

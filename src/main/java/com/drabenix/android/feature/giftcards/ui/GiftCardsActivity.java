/*
 * Runs the gift card redemption flow when its feature flag is on. It loads redemption options
 * through GiftCardsViewModel and moves the user from a categories list to a category's merchants,
 * then a merchant screen, a redemption form and a results screen, each swapped into content_frame.
 * Fragments report back through the Listener interfaces this activity implements, and the chosen
 * category and merchant are kept in the view model. A redemption is started through a
 * RedemptionTaskFragment found by tag, which replies in onResultsReceived. The view model must
 * exist before options are observed, and the task fragment is added only once.
 */
package com.drabenix.android.feature.giftcards.ui;

import account.AccountRepository;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import base.BaseActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.prefs.AppPreferences;
import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.android.util.braze.BrazeTracker;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.FeatureFlags;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.egiftcard.LoyaltyRedemptionCategory;
import com.drabenix.androiddata.service.webapi.model.egiftcard.LoyaltyRedemptionCriteria;
import com.drabenix.androiddata.service.webapi.model.egiftcard.LoyaltyRedemptionMerchant;
import com.drabenix.androiddata.service.webapi.model.egiftcard.LoyaltyRedemptionResult;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.response.LoyaltyRedemptionOptionsServiceResponse;

import common.AccountService;
import common.ErrorMessages;
import common.LoyaltyAccounts;
import common.MoneyFormatter;
import common.Navigator;
import common.ViewModelFactories;

import config.AppConfig;

import data.GiftCardsRepository;

import di.ServiceLocator;

import dialogs.DialogUtil;
import dialogs.SignInDialogFragment;

import fragments.CategoriesFragment;
import fragments.CategoryMerchantsFragment;
import fragments.MerchantsFragment;
import fragments.RedemptionFragment;
import fragments.RedemptionResultsFragment;
import fragments.RedemptionTaskFragment;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import res.R;

import state.Resource;

import tracking.EventTracker;

import viewmodel.GiftCardsViewModel;

public class GiftCardsActivity extends BaseActivity implements CategoriesFragment.Listener, CategoryMerchantsFragment.Listener,
		MerchantsFragment.Listener, RedemptionFragment.Listener, RedemptionTaskFragment.Listener {

	/**
	 * Copy of the merchant picked on the merchant list. The view model holds the same value, and
	 * onSaveInstanceState writes out the view model's copy, not this one.
	 */
	private LoyaltyRedemptionMerchant selectedMerchant;
	/**
	 * Last successfully loaded options. It stays null until the first SUCCESS, and
	 * onCategorySelected ignores taps until then.
	 */
	private LoyaltyRedemptionOptionsServiceResponse redemptionOptions;

	private boolean needsRefresh;

	/**
	 * The service lookups sit inside the lambda, so they run only when the factory calls it to
	 * build the view model, not when the activity is constructed.
	 */
	private ViewModelProvider.Factory viewModelFactory =
			ViewModelFactories.create(() -> new GiftCardsViewModel(
					ServiceLocator.get(AccountService.class),
					ServiceLocator.get(ChoiceData.class),
					ServiceLocator.get(GiftCardsRepository.class),
					ServiceLocator.get(AccountRepository.class),
					ServiceLocator.get(AppConfig.class),
					ServiceLocator.get(EventTracker.class),
					ServiceLocator.get(FirebaseUtil.class)
			)
	);

	private GiftCardsViewModel viewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gift_cards);

		// With the flag off, nothing else in onCreate runs: the activity closes before the view
		// model is made or any fragment is added.
		if (!FeatureFlags.Flag.MOBILE_ANDROID_GIFT_CARDS.isEnabled()) {
			// When this activity is the only one in its task, finishing alone would leave no
			// screen, so the sign-in screen is opened first.
			if (isTaskRoot()) {
				Navigator.navigateToSignIn(this, 26, false, true);
			}
			finish();
			return;
		}

		viewModel = new ViewModelProvider(this, viewModelFactory).get(GiftCardsViewModel.class);

		// After recreation the merchant is read back under the same key that onSaveInstanceState
		// uses. It is pushed into the view model so a restored merchant screen sees the selection.
		if (savedInstanceState != null) {
			selectedMerchant = savedInstanceState.getParcelable("redemptionMerchant");
			viewModel.setSelectedMerchant(selectedMerchant);
		}

		// Initial load without forcing a refresh; the observer is tied to this activity's
		// lifecycle.
		observeRedemptionOptions(false);

		setupToolbar();

		// The fragment manager restores tagged fragments on recreation, so the lookup by tag keeps
		// a second task fragment from being added.
		if (findTaskFragment() == null) {
			getSupportFragmentManager().beginTransaction().add(new RedemptionTaskFragment(), "RedemptionTaskFragment").commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (needsRefresh) {
			startSearch(createStayDates(searchParams.getCheckInDate(), searchParams.getCheckOutDate()), false,
					getChoiceData().getSearchLocation(), true, true, 255);
			needsRefresh = false;
		}

		// Refreshed on each resume so the toolbar shows the balance from the current guest
		// profile.
		updateBalanceSubtitle();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Reads the view model rather than the field, so a merchant set only on the view model, as
		// the deep link path does, is still saved.
		outState.putParcelable("redemptionMerchant", viewModel.getSelectedMerchant());
	}

	@Override
	public void onLoginStateChanged(boolean isLoggedIn, boolean isReAuthentication) {
		super.onLoginStateChanged(isLoggedIn, isReAuthentication);

		// Compares the loyalty account on the current guest profile with the account number stored
		// in preferences. A mismatch means the signed-in account is no longer the one the screens
		// were built for.
		if (!LoyaltyAccounts.matches(LoyaltyAccounts.getAccount(ChoiceData
				.getInstance().getGuestProfile()), new AppPreferences(this).getAccountPreferences().getLoyaltyAccountNumber())) {

			// Account number changed, show an error and kick the user as their information may not
			// be what they expect.
			new AlertDialog.Builder(this).setTitle(R.string.account_changed_title).setMessage(R.string.account_changed_message)
					.setPositiveButton(R.string.ok, null)
					.setOnDismissListener((dialog) -> finish())
					.show();
		} else {
			// Same account: registers an observer with forceRefresh set so the options are fetched
			// again under the new login state.
			observeRedemptionOptions(true);
		}
	}

	protected void showSignIn() {
		// The sign-in dialog is placed in content_frame. showRedemptionOptions treats that content
		// like an empty frame and replaces it with the categories list once options load.
		getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new SignInDialogFragment.Builder().build(), "UniversalSignInDialogFragment").commit();
	}

	@Override
	public void onCategorySelected(LoyaltyRedemptionCategory category) {
		// Taps that arrive before options have loaded are dropped.
		if (redemptionOptions != null) {
			showCategoryScreen(category, true);
		}
	}

	@Override
	public void onCriteriaSelected(LoyaltyRedemptionCriteria criteria) {
		// Added to the back stack so back returns from the form to the merchant screen.
		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
				.replace(R.id.content_frame, RedemptionFragment.newInstance(criteria))
				.addToBackStack("redemption")
				.commit();
	}

	@Override
	public void onRedeemRequested(LoyaltyRedemptionCriteria criteria) {
		// The progress indicator stays up until onResultsReceived hides it.
		showProgress();
		findTaskFragment().startRedemption(criteria);
	}

	@Override
	public void onResultsReceived(List<LoyaltyRedemptionResult> redemptionResults) {
		hideProgress();

		// One OK response is enough for success. For example, three results with one OK give a
		// count of 1 and take this branch, so partial failures still reach the results screen.
		int successCount = countSuccessfulResults(redemptionResults);
		if (successCount > 0) {
			// Not added to the back stack. Together with the drawer lock, the removed navigation
			// icon and onBackPressed, this keeps the user from returning to the form after
			// redeeming.
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
					.replace(R.id.content_frame, RedemptionResultsFragment.newInstance(redemptionResults))
					.commit();
			lockNavigationDrawer();

			if (toolbar != null) {
				// No going back!
				toolbar.setNavigationIcon(null);
			}

			// Analytics and Braze tracking
			AnalyticsEvent analyticsEvent = new AnalyticsEvent();
			analyticsEvent.setEventCode(15);
			analyticsEvent.setSuccessCount(successCount);
			Analytics.track(analyticsEvent);
			ServiceLocator.get(BrazeTracker.class).trackRedemptions(redemptionResults, ChoiceData.getInstance().getGuestProfile());
		} else {
			// No OK results: if the redemption form is showing it renders the errors itself,
			// otherwise a dialog collects them.
			Fragment fragment = FragmentUtils.findFragmentById(getSupportFragmentManager(), R.id.content_frame);
			if (fragment instanceof RedemptionFragment) {
				((RedemptionFragment)fragment).showErrors(redemptionResults);
			} else {
				showErrors(redemptionResults);
			}
		}
	}

	@Override
	public void onMerchantSelected(LoyaltyRedemptionMerchant merchant) {
		// commit() only schedules the transaction, so the merchant set on the next two lines is in
		// place before the new MerchantsFragment, which gets no arguments, is attached.
		showMerchantScreen(true);
		selectedMerchant = merchant;
		viewModel.setSelectedMerchant(merchant);
	}

	private int countSuccessfulResults(List<LoyaltyRedemptionResult> results) {
		int count = 0;
		for (LoyaltyRedemptionResult result : results) {
			// A result with no response counts as failed; an empty list yields 0 and leads to the
			// error path.
			if (result.getResponse() != null && result.getResponse().getStatus() == ResponseStatus.OK) {
				++count;
			}
		}
		return count;
	}

	public void observeRedemptionOptions(boolean forceRefresh) {
		// Each call registers another observer on the LiveData returned for that refresh flag.
		viewModel.getRedemptionOptions(forceRefresh).observe(this, results -> {
			// Null emissions are ignored; any status other than the three handled leaves the
			// screen as it is.
			if (results != null) {
				switch (results.getStatus()) {
					case LOADING:
						showProgress();
						break;
					case SUCCESS:
						hideProgress();
						showRedemptionOptions(results.getData());
						break;
					case FAILURE:
						hideProgress();
						handleFailure(results);
						break;
					default:
						break;
				}
			}
		});
	}

	private void handleFailure(Resource<LoyaltyRedemptionOptionsServiceResponse> results) {
		// A credentials failure opens sign-in instead of an error dialog; after sign-in,
		// onLoginStateChanged reloads the options.
		if (results.getException() instanceof CredentialsException) {
			showSignIn();
		} else {
			showFailureMessage(results);
		}
	}

	private void showFailureMessage(Resource<LoyaltyRedemptionOptionsServiceResponse> results) {
		// Title and message both come from the exception, and the message also uses the resource's
		// error code.
		String title = ErrorMessages.title(this, results.getException());
		String message = ErrorMessages.message(this, results.getException(), results.getErrorCode());
		showErrorDialog(title, message);
	}

	private void showRedemptionOptions(LoyaltyRedemptionOptionsServiceResponse redemptionOptions) {
		// Stored before any screen change so onCategorySelected works even when no fragment is
		// replaced here.
		this.redemptionOptions = redemptionOptions;

		Fragment fragment = FragmentUtils.findFragmentById(getSupportFragmentManager(), R.id.content_frame);
		// Only an empty frame or one holding the sign-in dialog is replaced. A reload while the
		// user is deeper in the flow updates the stored options without resetting the screens.
		if (fragment == null || fragment instanceof SignInDialogFragment) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, new CategoriesFragment())
					.commit();
			// If the activity was launched from a deep link, we might want
			// to jump into a category or merchant screen.
			if (getIntent().getData() != null) {
				// The deep link screens are committed after the categories list in the same pass,
				// so back from them returns to the list.
				handleDeepLink(getIntent().getData(), redemptionOptions);
			}
		}
	}

	private void handleDeepLink(final Uri deepLink, LoyaltyRedemptionOptionsServiceResponse redemptionOptions) {
		// Stays null unless a category is found, and is then reused as the selected category for a
		// merchant link.
		LoyaltyRedemptionCategory category = null;

		// User arrived at this activity via a deep link. If the category was included in the parameters,
		// display the category screen. If a specific merchant is being navigated to, display that
		// merchant's redemption screen. If any step along the way is unable to find the category/merchant,
		// just display them with the next best screen.
		if (!StringUtils.isEmpty2(deepLink.getQueryParameter("categoryName"))) {
			// Matches against getName(), which strips "mobile" from the raw name, ignoring case.
			// For example, categoryName=dining matches a category whose raw name is "Mobile
			// Dining".
			category = CollectionUtils.find(redemptionOptions.getRedemptionCategories(),
					input -> input.getName().equalsIgnoreCase(deepLink.getQueryParameter("categoryName")));
			if (category != null) {
				showCategoryScreen(category, false);
			} else {
				Toast.makeText(this, "Unable to find category.", Toast.LENGTH_SHORT).show();
			}
		}

		// Example: a link with only merchantCode=ABC first pushes the "All Redemption Options"
		// category if it exists, then the merchant screen on top, leaving two back stack entries.
		if (!StringUtils.isEmpty2(deepLink.getQueryParameter("merchantCode"))) {
			if (StringUtils.isEmpty2(deepLink.getQueryParameter("categoryName"))) {
				category = CollectionUtils.find(redemptionOptions.getRedemptionCategories(),
						input -> LoyaltyRedemptionCategory.NAME_ALL_REDEMPTION_OPTIONS.equalsIgnoreCase(input.getName()));
				if (category != null) {
					showCategoryScreen(category, false);
				}
			}

			// Merchant codes are compared ignoring case.
			LoyaltyRedemptionMerchant merchant = CollectionUtils.find(redemptionOptions.getRedemptionMerchants(),
					input -> input.getCode().equalsIgnoreCase(deepLink.getQueryParameter("merchantCode")));
			if (merchant != null) {
				// When neither the link nor the fallback produced a category, the view model is
				// asked which category holds this merchant code.
				if (category == null) {
					category = viewModel.findCategoryForMerchant(merchant.getCode());
				}
				viewModel.setSelectedCategory(category);
				viewModel.setSelectedMerchant(merchant);
				// Deep link screens open without enter animation, so the user lands on the target
				// directly.
				showMerchantScreen(false);
			} else {
				Toast.makeText(this, "Unable to find merchant.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * true shows the loyalty balance; false clears the subtitle.
	 */
	public void updateSubtitle(boolean isReturningResults) {
		if (isReturningResults) {
			updateBalanceSubtitle();
		} else {
			toolbar.setSubtitle("");
		}
	}

	private void showCategoryScreen(LoyaltyRedemptionCategory category, boolean animate) {
		viewModel.setSelectedCategory(category);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (animate) {
			transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
		} else {
			// Only the enter and exit animations are zeroed; the pop animations stay so going back
			// still animates.
			transaction.setCustomAnimations(0, 0, R.anim.pop_enter, R.anim.pop_exit);
		}
		transaction.replace(R.id.content_frame, CategoryMerchantsFragment.newInstance(category));
		// Back from the merchants list returns to the screen shown before it, the categories list
		// in the normal flow.
		transaction.addToBackStack("merchants");
		transaction.commit();
	}

	private void showMerchantScreen(boolean animate) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (animate) {
			transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
		} else {
			transaction.setCustomAnimations(0, 0, R.anim.pop_enter, R.anim.pop_exit);
		}
		// Takes no arguments; the callers set the merchant in the view model instead.
		transaction.replace(R.id.content_frame, new MerchantsFragment());
		transaction.addToBackStack("merchant");
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// Back is not allowed once a transaction has been executed
		if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RedemptionResultsFragment) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	private void showErrors(List<LoyaltyRedemptionResult> redemptionResults) {
		// A LinkedHashSet drops repeated messages and keeps first-seen order. For example, two
		// results failing with the same text show it once.
		Set<String> messages = new LinkedHashSet<>();
		for (LoyaltyRedemptionResult result : redemptionResults) {
			Map<String, String> errorDetails = null;
			Map<String, String> errors = null;
			// Only these two exception types carry error maps. Other exceptions add nothing, and
			// the generic message below covers a list where none did.
			if (result.getException() instanceof ProcessingException) {
				errorDetails = ((ProcessingException)result.getException()).getErrorDetails();
				errors = ((ProcessingException)result.getException()).getErrors();
			} else if (result.getException() instanceof CredentialsException) {
				errorDetails = ((CredentialsException)result.getException()).getErrorDetails();
				errors = ((CredentialsException)result.getException()).getErrors();
			}

			// For each result, the values of the errors map come before those of its error
			// details.
			if (errors != null) {
				messages.addAll(errors.values());
			}
			if (errorDetails != null) {
				messages.addAll(errorDetails.values());
			}
		}
		if (messages.isEmpty()) {
			// Fall back to a generic error message.
			messages.add(this.getString(R.string.generic_error_message));
		}

		// The dialog shows one message per line, and the same joined text goes to error tracking.
		String message = StringUtils.join("\n", messages);

		DialogUtil.alert(getString(R.string.error_dialog_title), message)
				.show(getSupportFragmentManager(), "ErrorDialogFragment");
		Analytics.trackError("Digital Gift Card Checkout - Error", message);
	}

	private RedemptionTaskFragment findTaskFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// Returns null if the fragment has not been added; onRedeemRequested relies on onCreate
		// having added it.
		return (RedemptionTaskFragment) fm.findFragmentByTag("RedemptionTaskFragment");
	}

	private void updateBalanceSubtitle() {
		// Leaves the subtitle unchanged when there is no toolbar or the profile has no loyalty
		// account.
		if (toolbar != null) {
			LoyaltyAccount loyaltyAccount = LoyaltyAccounts.getAccount(getChoiceData().getGuestProfile());
			if (loyaltyAccount != null) {
				// The formatted balance is the single format argument of the
				// loyalty_points_balance string.
				Object[] objects = {MoneyFormatter.format(loyaltyAccount.getAccountBalance(), true, false)};
				String loyaltyAccountBalance = getString(R.string.loyalty_points_balance, objects);
				toolbar.setSubtitle(loyaltyAccountBalance);
			}
		}
	}
}

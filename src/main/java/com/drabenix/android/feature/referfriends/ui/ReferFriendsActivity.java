/*
 * Runs the refer-a-friend flow on top of the hybrid page screen. A view model created through the
 * service locator holds a state. onStateChanged turns its action into the form or the confirmation
 * page, its errors into a dialog and its loading flag into the progress indicator. The inherited
 * hybridPage string tracks which step is on screen; openPrimaryUrl, onBackPressed and the show
 * methods read or set it, and the form fragment is found again by its tag.
 */
package com.drabenix.android.feature.referfriends.ui;

import res.IdRes;
import res.StringRes;

import analytics.AnalyticsTracker;
import analytics.PageTracker;

import checkout.CompleteCheckoutInterstitialFragment;

import di.ServiceLocator;

import errorhandling.ErrorMessage;

import hybridcontent.HybridPage;

import referform.ReferAFriendFormFragment;

import referstate.ReferFriendsAction;
import referstate.ReferFriendsState;

import referviewmodel.ReferFriendsViewModel;

import android.os.Bundle;

import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.hybrid.ui.HybridActivity;
import com.drabenix.android.prefs.AppPreferences;
import com.drabenix.android.ui.util.FragmentUtils;

import java.util.Map;

import helpers.ApiService;
import helpers.ErrorReporter;
import helpers.ViewModelFactories;

public class ReferFriendsActivity extends HybridActivity {

    private ReferFriendsViewModel viewModel;
    /**
     * Wraps createViewModelFactory, so the view model is built from service locator objects rather
     * than a no-argument constructor.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.create(ReferFriendsActivity::createViewModelFactory);

    @Override
    protected void openPrimaryUrl() {
        super.openPrimaryUrl();
        // From the landing page the primary button asks the view model for the form; on any page
        // other than the confirmation it submits an open form instead.
        if (hybridPage.equals("refer_a_friend_landing")) {
            viewModel.setAction(ReferFriendsAction.LOAD_FORM, false);
        } else if (!hybridPage.equals("refer_a_friend_confirmation")) {
            clearFormFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Once the confirmation is showing, back leaves the screen; otherwise the hybrid page from
        // the launching intent is loaded again before the normal back handling.
        if (ReferFriendsAction.LOAD_CONFIRM.equals(viewModel.getAction())) {
            finish();
        } else {
            loadHybridPage(getIntent());
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReferFriendsViewModel.class);
        // Observing with this activity as owner ties updates to its lifecycle; each new state goes
        // through onStateChanged.
        viewModel.getState().observe(this, this::onStateChanged);

        setTitle(null);
        setupToolbar();
        // The view model is already observing, so showLogin runs with the flow set up behind it.
        if (!ChoiceData.getInstance().isLoggedIn()) {
            showLogin();
        }
    }

    private void onStateChanged(ReferFriendsState state) {
        if (state.getAction() != null) {
            switch (state.getAction()) {
                case LOAD_CONFIRM:
                    showConfirmation();
                    break;
                case LOAD_FORM:
                    // Set to "form" before showForm so openPrimaryUrl sees neither the landing nor
                    // the confirmation name while the form is up.
                    hybridPage = "form";
                    showForm();
                    break;
                default:
                    break;
            }
        }

        if (state.hasErrors()) {
            showErrors(state);
        }

        // Runs after showErrors, which hides progress; a state that still reports loading shows it
        // again here.
        if (state.isLoading()) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void showErrors(ReferFriendsState state) {
        Map<String, ErrorMessage> errors = state.getErrors();

        hideProgress();
        if (FragmentUtils.findFragmentByTag(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment") != null) {
            // Looked up by the same tag that was checked on the line above.
            o_2 interstitial = (CompleteCheckoutInterstitialFragment) FragmentUtils.findFragmentByTag(getSupportFragmentManager(), "CompleteCheckoutInterstitialFragment");
            if (interstitial != null) {
                interstitial.B0();
            }
        }

        // Only the "errorInformation" entry reaches the user; other keys in the map get no dialog
        // here.
        if (errors.containsKey("errorInformation")) {
            ErrorMessage error = errors.get("errorInformation");
            if (error != null) {
                String errorText = error.getMessage(this).toString();
                // The message text is reported before the dialog shows it, with the same title and
                // message as given.
                ErrorReporter.report(errorText);
                showErrorDialog(error.getTitle(this), error.getMessage(this));
            }
        }
    }

    private void showForm() {
        AnalyticsTracker.trackScreen("Refer a Friend - Form");
        PageTracker.trackPage("Refer a Friend - Form");

        // Added to the back stack under "ReferAFriendFormFragment", the tag clearFormFragment uses
        // to find it again.
        getSupportFragmentManager().beginTransaction().r(IdRes.fragment_container, new ReferAFriendFormFragment(), "ReferAFriendFormFragment").addToBackStack("ReferAFriendFormFragment").i();
        primaryButton.setText(getString(StringRes.refer_a_friend_submit));
    }

    private void showConfirmation() {
        AnalyticsTracker.trackScreen("Refer a Friend - Confirm");
        PageTracker.trackPage("Refer a Friend - Confirm");

        HybridPage page = new AppPreferences(this).getHybridContent().getPage("refer_a_friend_confirmation");
        // Set even when no confirmation content is stored, so openPrimaryUrl will not clear or
        // submit the form afterwards.
        hybridPage = "refer_a_friend_confirmation";
        if (page != null) {
            applyPageContent(page);
            showContent(imageUrl, contentUrl, primaryButtonText, secondaryButtonText);
        }
    }

    private void clearFormFragment() {
        // Null when the form was never shown, in which case nothing is submitted.
        ReferAFriendFormFragment fragment = (ReferAFriendFormFragment) getSupportFragmentManager().findFragmentByTag("ReferAFriendFormFragment");
        if (fragment != null) {
            fragment.submitForm();
        }
    }

    /**
     * Gets ChoiceData and ApiService from the service locator for the view model's constructor.
     */
    private static ReferFriendsViewModel createViewModelFactory() {
        return new ReferFriendsViewModel((ChoiceData) ServiceLocator.get(ChoiceData.class), (ApiService) ServiceLocator.get(ApiService.class));
    }

    @Override
    public void onClose() {
        super.onClose();
        finish();
    }
}

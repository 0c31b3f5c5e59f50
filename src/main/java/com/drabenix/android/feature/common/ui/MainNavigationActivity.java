/*
 * Hosts the main screen: a bottom navigation bar whose five handled tab ids each swap one screen
 * into a shared fragment holder, plus the intent, deep-link and sign-in handling that decides
 * which tab opens. Both onCreate and onNewIntent read the incoming intent into fields such as the
 * confirmation number, last name, destination and deep-link data. They then call
 * restoreNavigationSelection, which selects the matching tab so that NavigationItemListener shows
 * its fragment. The destination field is shared: tab handlers write it, intents set it, and it is
 * saved across recreation. A guest-profile view model drives the loading indicator, the Stays
 * badge and a one-time account-updated dialog, while event bus callbacks for biometric results can
 * start a sign-in.
 */
package com.drabenix.android.feature.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.checkout2.LocationUtil;
import app.checkout2.SearchLauncher;
import app.checkout2.ThemeResources;
import app.checkout2.ViewModelFactories;
import app.base.ui.SignInActivity;
import app.account.flow.AccountUpdatedDialogFragment;
import app.analytics2.AnalyticsTracker;
import app.guest.profile.GuestProfileViewModel;
import app.home.bridge.HomeScreenBridgeFragment;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.Menus;
import app.resid.ViewIds;
import app.stays.bridge.StaysBridgeFragment;
import app.ui.ReservationLookupFragment;
import app.di19.KoinLocator;
import i9.BookScreenBridgeFragment;
import biometric.BiometricStateEvent;
import biometric.BiometricResultEvent;
import uistate.ReservationUiState;
import reservations.ReservationRepository;
import com.google.android.material.badge.BadgeDrawable;

import chi.mobile.app.bridge.feature.rewards.RewardsScreenBridgeFragment;
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity;
import chi.mobile.app.bridge.feature.settings.SettingsScreenBridgeFragment;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.Subscribe;

public class MainNavigationActivity extends SignInActivity {

    private BottomNavigationView bottomNavigation;
    private View fragmentContainer;
    private GuestProfileViewModel viewModel;
    /**
     * Upcoming stay count from the latest non-loading account state, which updateBottomNavigation
     * shows as the Stays tab badge.
     */
    private int badgeCount = 0;

    /**
     * Confirmation number from the intent, passed to the Stays screen; onCreate keeps the old
     * value when the extra is absent, while onNewIntent overwrites it, possibly with null.
     */
    private String pendingNavArg;
    /**
     * Guest last name, read like pendingNavArg but only given to the refreshed Stays screen.
     */
    private String pendingNavArg2;
    private String deepLinkPath;
    private String deepLinkBrandCode;
    private String deepLinkBrandType;
    /**
     * Name of the tab to show; restoreNavigationSelection maps it back to a tab id.
     */
    private String destination;

    /**
     * True while tabs are selected by code rather than by a tap, so the handlers skip their tap
     * analytics.
     */
    private boolean restoringSelection = false;
    /**
     * Read by selectHome: when set, the saved reservation is not restored.
     */
    private boolean navigatedFromDeepLink = false;
    /**
     * Cleared once the dialog has been shown, so later state updates do not show it again.
     */
    private boolean showAccountUpdatedDialog = false;
    private boolean pendingExtraFlag = false;
    private boolean scrollToBottom = false;

    private final Handler handler2 = new Handler();

    /**
     * The lambda body runs only when the factory is asked for a view model, so the dependencies
     * are looked up then, not while the activity is being constructed.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new GuestProfileViewModel(
            KoinLocator.get(ReservationRepository.class),
            KoinLocator.get(GuestProfileManager.class),
            new MemberPreferences(this)));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // The callback starts disabled; the tab handlers toggle it.
        registerBackCallback();
        setContentView(LayoutIds.activity_main_navigation);

        // The fingerprint check runs only when LocationUtil reports no recent location.
        if (!LocationUtil.hasRecentLocation()) {
            checkFingerprintState();
        }

        viewModel = new ViewModelProvider(this, viewModelFactory).get(GuestProfileViewModel.class);
        viewModel.getState().observe(this, this::onAccountStateChanged);

        bottomNavigation = findViewById(ViewIds.bottom_navigation);
        // The menu is cleared before inflating, so the bar holds only the items of main_navigation
        // and none added earlier.
        bottomNavigation.getMenu().clear();
        bottomNavigation.inflateMenu(Menus.main_navigation);
        fragmentContainer = findViewById(ViewIds.fragment_holder);

        showAccountUpdatedDialog = getIntent().getBooleanExtra("displayAccountUpdatedDialog", false);
        pendingExtraFlag = getIntent().getBooleanExtra(IntentExtras.CP_AUTH_RESET_PWORD, false);
        if (getIntent().hasExtra(IntentExtras.CONFIRMATION_NUMBER)) {
            pendingNavArg = getIntent().getStringExtra(IntentExtras.CONFIRMATION_NUMBER);
        }
        if (getIntent().hasExtra(IntentExtras.GUEST_LAST_NAME)) {
            pendingNavArg2 = getIntent().getStringExtra(IntentExtras.GUEST_LAST_NAME);
        }

        // Deep-link handling comes before any tab is selected, because selectHome reads
        // navigatedFromDeepLink.
        handleDeepLink(getIntent());
        scrollToBottom = getIntent().getBooleanExtra("scrollToBottom", false);
        // A saved destination wins over the intent's destination extra; with neither, no tab is
        // selected here.
        if (savedInstanceState != null) {
            destination = savedInstanceState.getString("destination");
            restoreNavigationSelection();
        } else if (getIntent().hasExtra("destination")) {
            destination = getIntent().getStringExtra("destination");
            restoreNavigationSelection();
        }

        // These run after the tab restore, so a preferred-hotels link can still switch the
        // destination to Rewards.
        handleSearchIntent(getIntent());
        handlePreferredHotelsLink(getIntent());
    }

    /**
     * For data strings containing preferred-hotels, a signed-in user gets the Rewards tab and
     * anyone else gets a login event instead.
     */
    private void handlePreferredHotelsLink(Intent intent) {

        if (intent == null) return;
        if (!StringUtils.contains(intent.getDataString(), "preferred-hotels")) return;

        ChoiceData choiceData = ChoiceData.getInstance2();

        if (choiceData.isLoggedIn()) {
            destination = "Rewards";
            Bundle extraBundle = new Bundle();
            extraBundle.putBoolean("navigatedFromDeepLink", true);
            // The activity's intent extras are replaced by this single flag, so the other extras
            // it carried are dropped.
            getIntent().replaceExtras(extraBundle);
            restoreNavigationSelection();
        } else {
            postLoginEvent(false, 51);
        }

    }

    /**
     * Opens the search screen for the show_search action or a data string containing /search, such
     * as a link whose path is /search.
     */
    private void handleSearchIntent(Intent intent) {
        if (intent == null) return;
        if ("show_search".equals(intent.getAction()) || StringUtils.contains(intent.getDataString(), "/search")) {
            View holder = findViewById(ViewIds.fragment_holder);
            // Started 250 ms later through the holder view's queue rather than at once, so this
            // call returns before search opens.
            holder.postDelayed(() -> startActivity(new Intent(this, SearchBridgeActivity.class)), 250);
        }
    }

    /**
     * Refreshes navigatedFromDeepLink from the extras on every call, even when the intent has no
     * data.
     */
    private void handleDeepLink(Intent intent) {
        navigatedFromDeepLink = intent.getBooleanExtra("navigatedFromDeepLink", false);
        if (intent.getData() == null) {
            return;
        }

        Uri data = intent.getData();
        // A sign-in authority, matched ignoring case, starts the default login; any other link
        // keeps its path and its brand query values, which are null when the query lacks them.
        if ("sign-in".equalsIgnoreCase(data.getAuthority())) {
            loginWithDefaults();
        } else {
            deepLinkPath = data.getPath();
            deepLinkBrandCode = intent.getData().getQueryParameter("brandCode");
            deepLinkBrandType = intent.getData().getQueryParameter("brandType");
        }
    }

    /**
     * Runs disableFingerprintIfNeeded only when location permission is missing.
     */
    private void checkFingerprintState() {
        if (!LocationUtil.hasLocationPermission(this)) {
            disableFingerprintIfNeeded();
        }
    }

    // Selects the bottom navigation tab that matches the current destination.
    private void restoreNavigationSelection() {
        // The flag marks the selection below as made by code, and updateBottomNavigation runs
        // first so the listener is attached before setSelectedItemId needs it.
        restoringSelection = true;
        updateBottomNavigation();

        // An empty or unknown destination leaves the tab selection unchanged; Profile and More
        // both map to the More tab.
        if (!StringUtils.isEmpty2(destination)) {
            switch (destination) {
                case "Home":
                    bottomNavigation.setSelectedItemId(ViewIds.nav_home);
                    break;
                case "Book":
                    bottomNavigation.setSelectedItemId(ViewIds.nav_book);
                    break;
                case "Stays":
                    bottomNavigation.setSelectedItemId(ViewIds.nav_stays);
                    break;
                case "Rewards":
                    bottomNavigation.setSelectedItemId(ViewIds.nav_rewards);
                    break;
                case "Profile":
                case "More":
                    bottomNavigation.setSelectedItemId(ViewIds.nav_more);
                    break;
            }
        }
        restoringSelection = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("destination", destination);
        outState.putBoolean("scrollToBottom", scrollToBottom);
    }

    /**
     * While loading, only the indicator changes; otherwise the count is taken from the state, so 2
     * upcoming stays shows 2 on the Stays tab.
     */
    private void onAccountStateChanged(ReservationUiState state) {
        if (state.isLoading()) {
            showLoading();
        } else {
            dismissLoading();
            badgeCount = state.getUpcomingStayCount();
            updateBottomNavigation();

            if (showAccountUpdatedDialog) {
                // pendingExtraFlag carries the password-reset extra from the launch intent into
                // the dialog.
                AccountUpdatedDialogFragment accountUpdatedDialogFragment = AccountUpdatedDialogFragment.newInstance(state.getUpdatedUsername(), state.getUpdatedEmail(), pendingExtraFlag);
                accountUpdatedDialogFragment.show(getSupportFragmentManager(), "AccountUpdatedDialogFragment");
                showAccountUpdatedDialog = false;
            }
        }
    }

    private void disableFingerprintIfNeeded() {
        MemberPreferences memberPreferences = new MemberPreferences(this);
        // Both conditions must hold, and the preferences change only through the rationale's
        // callback, which turns fingerprint off and clears the prompted flag.
        if (LocationUtil.lacksLocationPermission(this) && memberPreferences.isFingerprintEnabled()) {
            LocationUtil.showPermissionRationale(this, () -> {
                memberPreferences.setFingerprintEnabled(false);
                memberPreferences.setFingerprintPrompted(false);
            });
        }
    }
    /**
     * Starts disabled so back keeps its default handling on Home; while it is enabled, back
     * selects the Home tab instead.
     */
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            bottomNavigation.setSelectedItemId(ViewIds.nav_home);
        }
    };

    private void registerBackCallback() {
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    /**
     * Public, so other code can refresh the badge; each call installs a new listener in place of
     * the previous one. getOrCreateBadge reuses the Stays badge, which is visible only for a
     * positive count: 0 hides it, 3 shows 3.
     */
    public void updateBottomNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(new NavigationItemListener());
        BadgeDrawable navigationBadge = bottomNavigation.getOrCreateBadge(ViewIds.nav_stays);
        navigationBadge.setNumber(badgeCount);

        if (badgeCount > 0) {
            navigationBadge.setVisible(true);
        } else {
            navigationBadge.setVisible(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 7724 with RESULT_OK is handled, and the returned reservation is passed on
        // to start a search.
        if (7724 == requestCode) {
            if (RESULT_OK == resultCode) {
                Reservation reservation = data.getParcelableExtra("reservationDTO");
                SearchLauncher.launchSearch(this, reservation, false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens.
        restoreLoginState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, these are overwritten even when the new intent lacks the extras, so
        // they become null or false; only the destination is kept when its extra is absent.
        pendingNavArg = intent.getStringExtra(IntentExtras.CONFIRMATION_NUMBER);
        pendingNavArg2 = intent.getStringExtra(IntentExtras.GUEST_LAST_NAME);
        showAccountUpdatedDialog = intent.getBooleanExtra("displayAccountUpdatedDialog", false);
        if (intent.hasExtra("destination")) {
            destination = intent.getStringExtra("destination");
        }
        scrollToBottom = intent.getBooleanExtra("scrollToBottom", false);
        handleDeepLink(intent);
        // The tab is reselected on every new intent, so a repeat of the current tab goes through
        // its handler again, where the tag check stops its fragment from being replaced.
        restoreNavigationSelection();
        handleSearchIntent(intent);
        handlePreferredHotelsLink(intent);
    }

    @Subscribe
    public void onFingerprintScannedEvent(BiometricResultEvent event) {
        // Ignored while the sign-in dialog is shown; otherwise signs in with the stored
        // credentials.
        if (FragmentUtils.findFragmentByTag(getSupportFragmentManager(), "UniversalSignInDialogFragment") == null) {
            getChoiceData();
            onSignIn(null, credentialStore.getUsername(), credentialStore.getPassword(), true, false, true, 0);
        }
    }

    @Subscribe
    public void onFingerprintDialogDismissedEvent(BiometricStateEvent event) {
        if (FragmentUtils.findFragmentByTag(getSupportFragmentManager(), "UniversalSignInDialogFragment") == null) {
            // Only dismiss reason 2 falls back to the default login.
            if (event.getDismissReason() == 2) {
                loginWithDefaults();
            }
        }
    }

    /**
     * Shows the fragment in the tab holder, for screens that send the user elsewhere. With
     * selectTab, the tab at tabIndex is selected instead, as restoreNavigationSelection does, so the
     * tab's own handler shows its fragment and sets the back behaviour and the destination. The
     * account and animation flags are taken for the callers' sake: this activity reads the account
     * state itself and has no transition.
     */
    public void navigateTo(Fragment fragment, boolean addToBackStack, boolean rememberMe, boolean animate, boolean selectTab, int tabIndex) {
        if (selectTab) {
            restoringSelection = true;
            // tabIndex is a menu position, not an item id, and an index outside the menu throws
            // from getItem.
            bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(tabIndex).getItemId());
            restoringSelection = false;
            return;
        }
        // The fragment goes in untagged, so the tab handlers' tag lookups do not see it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_holder, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Maps each tab id to its handler; each handler skips its tap analytics while
     * restoringSelection is set and adds its screen only if no fragment with that screen's tag
     * exists.
     */
    private class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

        private void selectHome() {
            // Home disables the back callback, so back from Home falls through to the default
            // handling.
            backPressCallback.setEnabled(false);

            if (!restoringSelection) {
                AnalyticsTracker.setButtonLink("HomeBTN");
            }

            if (!navigatedFromDeepLink) {
                // Arrivals from a deep link skip restoring the saved reservation.
                ChoiceData.getInstance2().restoreReservation();
            }

            // Home alone clears the light status bar once the transaction commits, while the other
            // tabs set it.
            if (getSupportFragmentManager().findFragmentByTag("Home") == null) {
                getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_holder, new HomeScreenBridgeFragment(), "Home").runOnCommit(() -> ThemeResources.clearLightStatusBar(MainNavigationActivity.this.getWindow())).commit();
            }
            // Set even when the Home fragment was already present.
            destination = "Home";
        }

        private void selectStays() {
            if (!restoringSelection) {
                AnalyticsTracker.setButtonLink("MyStaysBTN");
            }
            ReservationLookupFragment rlf = null;

            // The firebaseUtil design-refresh flag picks the refreshed Stays screen, which gets
            // both the confirmation number and the last name; the older lookup screen gets only a
            // non-empty confirmation number. Both use the MainStaysFragment tag, so neither
            // replaces the other on reselect.
            if (firebaseUtil.isDesignRefreshStaysActive()) {
                if (getSupportFragmentManager().findFragmentByTag("MainStaysFragment") == null) {
                    getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_holder, StaysBridgeFragment.newInstance(pendingNavArg, pendingNavArg2), "MainStaysFragment").runOnCommit(() -> ThemeResources.setLightStatusBar(MainNavigationActivity.this.getWindow())).commit();
                }
            } else {
                if (!StringUtils.isEmpty2(pendingNavArg)) {
                    rlf = ReservationLookupFragment.newInstance(pendingNavArg);
                } else {
                    rlf = new ReservationLookupFragment();
                }

                if (getSupportFragmentManager().findFragmentByTag("MainStaysFragment") == null) {
                    getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_holder, rlf, "MainStaysFragment").runOnCommit(() -> ThemeResources.setLightStatusBar(MainNavigationActivity.this.getWindow())).commit();
                }
            }

            backPressCallback.setEnabled(true);
            destination = "Stays";
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            if (menuItem.getItemId() == ViewIds.nav_home) {
                selectHome();
            } else if (menuItem.getItemId() == ViewIds.nav_stays) {
                selectStays();
            } else if (menuItem.getItemId() == ViewIds.nav_rewards) {
                selectRewards();
            } else if (menuItem.getItemId() == ViewIds.nav_more) {
                selectProfile();
            } else if (menuItem.getItemId() == ViewIds.nav_book) {
                selectBook();
            }

            // Returning true for every id, even an unmatched one, shows the tapped item as
            // selected.
            return true;
        }

        private void selectBook() {
            if (!restoringSelection) {
                AnalyticsTracker.setButtonLink("BookMenuBtn");
            }

            // Unlike Home, Stays and Rewards, the destination is set only when the Book fragment
            // is newly added.
            if (getSupportFragmentManager().findFragmentByTag("Book") == null) {
                destination = "Book";
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(ViewIds.fragment_holder, new BookScreenBridgeFragment(), "Book")
                        .runOnCommit(() -> ThemeResources.setLightStatusBar(MainNavigationActivity.this.getWindow()))
                        .commit();
            }

            backPressCallback.setEnabled(true);
        }

        private void selectRewards() {
            if (!restoringSelection) {
                AnalyticsTracker.setButtonLink("MyRewardsBTN");
            }

            // Created before the tag check and discarded when a Rewards fragment already exists.
            RewardsScreenBridgeFragment rewardsFragment = new RewardsScreenBridgeFragment();
            if (getSupportFragmentManager().findFragmentByTag("Rewards") == null) {
                getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_holder, rewardsFragment, "Rewards").runOnCommit(() -> ThemeResources.setLightStatusBar(MainNavigationActivity.this.getWindow())).commit();
            }

            backPressCallback.setEnabled(true);
            destination = "Rewards";
        }

        private void selectProfile() {
            if (!restoringSelection) {
                AnalyticsTracker.setButtonLink("MoreBTN");
            }
            // This event is logged on every selection, restores included, while MoreBTN is logged
            // only for taps.
            AnalyticsTracker.setButtonLink("SettingsBtn");

            if (getSupportFragmentManager().findFragmentByTag("Settings") == null) {
                destination = "Profile";
                getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_holder, new SettingsScreenBridgeFragment(), "Settings").runOnCommit(() -> ThemeResources.setLightStatusBar(MainNavigationActivity.this.getWindow())).commit();
            }
            backPressCallback.setEnabled(true);
        }
    }
}

/*
 * Finds a guest's reservation from one of three entry points: a deep link whose last path segment
 * is a confirmation number, intent extras, or a blank lookup form. Lookup progress arrives as
 * ReservationLookupState through FindReservationViewModel's LiveData. handleLookupState uses each
 * state to toggle the loading indicator, show details for a found reservation, show a not-found
 * dialog, and route errors to dialogs by exception type. A checked-in summary goes to
 * CurrentStayDetailsActivity, and starting a modification hands off to ModifyReservationActivity;
 * both finish this activity. notFoundHandled is saved across recreation, so a redelivered state
 * does not show the not-found dialog twice.
 */
package com.drabenix.android.feature.reservation.find.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.SignInActivity;
import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import app.di19.KoinLocator;
import app.account.dialog.ConfirmDialogFragment;
import app.account.dialog.MessageDialogFragment;
import org.greenrobot.eventbus.Subscribe;
import app.checkout2.ViewModelFactories;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.reservation.currentstay.CurrentStayDetailsActivity;
import com.drabenix.android.feature.reservation.modify.ModifyReservationActivity;
import com.drabenix.android.feature.stays.ui.ReportZenteLioActivity;
import com.drabenix.android.model.response.ReservationLookupResponse;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;
import com.drabenix.androiddata.service.webapi.model.request.ReservationLookupCriteria;

import hotel.datamanager.HotelRepository;

import findui.FindReservationFragment;

import navigation.ModifyReservationListener;

import lookup.ReservationLookupState;

import findmodel.FindReservationViewModel;

import reservations.ReservationRepository;

import app.reservation.details3.ReservationDetailsFragment;

public class FindReservationActivity extends SignInActivity implements ModifyReservationListener {
    /**
     * The latest non-null response from a lookup state. showReservationOrError reads it, and
     * showReservationFragment prefers it over confirmation details.
     */
    private ReservationLookupResponse lookupResponse;
    private ReservationLookupCriteria criteria;
    private FindReservationViewModel viewModel;
    /**
     * True while the most recent state was a qualifying not-found state. It survives recreation
     * through onSaveInstanceState.
     */
    private boolean notFoundHandled;

    /**
     * The provider runs this lambda only when no view model exists for this activity yet.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new FindReservationViewModel(KoinLocator.get(ChoiceData.class), criteria, KoinLocator.get(HotelRepository.class), KoinLocator.get(ReservationRepository.class)));

    /**
     * The processing-error dialog offers its negative action (the report screen) only to signed-in
     * users, because that button is added only when logged in. Every branch ends with clearError
     * on the view model.
     */
    private void handleError(final Exception error) {
        if (error instanceof ApiUnavailableException) {
            this.showErrorDialog(StringResources.apiUnavailableTitle, StringResources.apiUnavailableMessage);
        } else if (error instanceof ProcessingException) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder(this);
            builder.setTitleResId(StringResources.processingErrorTitle);
            builder.setMessageResId(StringResources.processingErrorMessage);
            if (ChoiceData.getInstance().isLoggedIn()) {
                builder.setNegativeTextResId(StringResources.negativeButtonText);
            }
            builder.setPositiveTextResId(StringResources.positiveButtonText);
            builder.setStacked(true);

            ConfirmDialogFragment reportStay = builder.build();
            // Only the negative button starts anything; the listener ignores the positive button.
            reportStay.setListener((dialog, which) -> {
                if (DialogInterface.BUTTON_NEGATIVE == which) {
                    AnalyticsTracker.setButtonLink("ReportZenteLio");
                    Intent intent = new Intent(FindReservationActivity.this, ReportZenteLioActivity.class);
                    FindReservationActivity.this.startActivity(intent);
                }
            });
            reportStay.show(getSupportFragmentManager(), "BasicDialogFragment");
            Analytics.logEvent("Find Reservation - Error", getString(StringResources.processingErrorMessage));
        } else {
            this.showErrorDialog(StringResources.genericErrorTitle, StringResources.genericErrorMessage);
        }
        viewModel.clearError();
    }

    /**
     * Called only right after lookupResponse is assigned, so it is non-null here.
     */
    private void showReservationOrError() {
        if (lookupResponse.getReservation() != null) {
            showReservationDetails();
        } else {
            showErrorDialog(StringResources.genericErrorTitle, StringResources.reservationNotFoundMessage);
        }
    }

    /**
     * finish() removes this screen, so Back from the current stay does not return to the lookup.
     */
    private void openCurrentStay(ReservationSummary summary) {
        Intent intent = new Intent(this, CurrentStayDetailsActivity.class).putExtra("reservation_summary", summary);
        startActivity(intent);
        finish();
    }

    /**
     * The checks are separate ifs, not else-ifs, so one state can toggle loading, show a
     * reservation, show not-found and handle an error all in the same pass.
     */
    private void handleLookupState(ReservationLookupState lookupState) {
        if (lookupState.isLoading()) {
            showLoading();
        } else {
            dismissLoading();
        }

        if (lookupState.getResponse() != null) {
            lookupResponse = lookupState.getResponse();
            showReservationOrError();
        }

        // A not-found state shows a dialog, once per state, only when its message map carries this
        // key. Otherwise nothing is shown.
        boolean notFound = lookupState.isNotFound() && lookupState.getMessages().containsKey("NONEXISTENT_RESERVATION_INFO");
        if (notFound && !notFoundHandled) {
            showErrorDialog(StringResources.genericErrorTitle, StringResources.reservationNotFoundMessage);
        }
        // Tracks the previous state so a dialog appears only when a qualifying state follows a
        // non-qualifying one. For example, two not-found states in a row show one dialog (flag
        // false then true). A later loading state resets the flag to false, so a new not-found
        // shows the dialog again.
        notFoundHandled = notFound;

        if (lookupState.getError() != null) {
            handleError(lookupState.getError());
        }
    }

    /**
     * Only called when getData() is non-null. For a path such as "/reservation/12345678", the last
     * segment "12345678" is stored as the confirmation number, then the lookup form is shown.
     */
    private void handleDeepLink(Intent intent) {
        String confirmationNumber = intent.getData().getLastPathSegment();

        viewModel.setConfirmationNumber(confirmationNumber);
        showLookupFragment();

        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setScreenName("Find Reservation");
        screenEvent.setDeeplink(intent.getData());
        screenEvent.setEventType(2);
        // The referrer comes from the activity's own intent, the same one onCreate passed in.
        if (getIntent().hasExtra(Intent.EXTRA_REFERRER)) {
            screenEvent.setReferrer((Uri) getIntent().getParcelableExtra(Intent.EXTRA_REFERRER));
        }
        Analytics.trackScreen(screenEvent);
    }

    /**
     * Confirmation number, last name and push tracking are read first. Then the screen choice
     * follows: a checked-in summary opens the current stay; a summary that is not checked in, or
     * both a number and a name without a summary, shows the reservation; anything else shows the
     * lookup form. For example, extras with only a confirmation number fall through to the lookup
     * form.
     */
    private void handleExtras(Bundle extras) {
        if (extras.containsKey("com.drabenix.android.intent.extra.CONFIRMATION_NUMBER")) {
            viewModel.setConfirmationNumber(extras.getString("com.drabenix.android.intent.extra.CONFIRMATION_NUMBER"));
        }

        if (extras.containsKey("com.drabenix.android.intent.extra.FAMILY_NAME")) {
            viewModel.setLastName(extras.getString("com.drabenix.android.intent.extra.FAMILY_NAME"));
        }

        if (extras.containsKey("com.drabenix.android.intent.extra.MESSAGE_ID")) {
            String messageId = extras.getString("com.drabenix.android.intent.extra.MESSAGE_ID");
            trackPushMessage(messageId);
        }

        if (extras.containsKey("com.drabenix.android.intent.extra.RESERVATION_SUMMARY")) {
            ReservationSummary summary = extras.getParcelable("com.drabenix.android.intent.extra.RESERVATION_SUMMARY");
            if (summary != null) {
                if (summary.isCheckedIn()) {
                    openCurrentStay(summary);
                } else {
                    // The summary's values overwrite any name and number set from the earlier
                    // extras.
                    viewModel.setLastName(summary.getLastName());
                    viewModel.setConfirmationNumber(summary.getConfirmationId());
                    showReservationFallback();
                }
            }
        } else if (!StringUtils.isEmpty2(viewModel.getConfirmationNumber()) && !StringUtils.isEmpty2(viewModel.getLastName())) {
            showReservationFallback();
        } else {
            showLookupFragment();
        }
    }

    /**
     * replace swaps out whatever fragment the container holds.
     */
    private void showLookupFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.fragmentContainer, new FindReservationFragment(), "FindReservationFragment").commit();
        logMessage("Find Reservation");
    }

    private void showErrorDialog(@StringRes int title, @StringRes int message) {
        showErrorMessage(getString(title), getString(message));
    }

    /**
     * Every error dialog also logs its message text as an analytics event.
     */
    private void showErrorMessage(CharSequence title, CharSequence message) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(title, message);
        dialog.show(fragmentManager, "ErrorDialogFragment");
        Analytics.logEvent("Find Reservation - Error", message.toString());
    }

    /**
     * Uses replace, so this can be called over the lookup form after a successful lookup.
     */
    private void showReservationDetails() {
        ReservationDetailsFragment reservation = ReservationDetailsFragment.newInstanceFromCheckout(lookupResponse.getReservation());
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, reservation, "UpcomingReservationFragment").commit();
        logMessage("View Reservation");
    }

    private void showReservationFallback() {
        showReservationFragment();
        logMessage("View Reservation");
        setTitle(StringResources.findReservationTitle);
    }

    /**
     * A loaded reservation wins; otherwise the fragment is built from the view model's
     * confirmation number and last name. It uses add, which is reached only from the extras
     * routing in a fresh onCreate.
     */
    private void showReservationFragment() {
        ReservationDetailsFragment reservation;
        if (lookupResponse != null && lookupResponse.getReservation() != null) {
            reservation = ReservationDetailsFragment.newInstanceFromCheckout(lookupResponse.getReservation());
        } else {
            reservation = ReservationDetailsFragment.newInstanceFromConfirmation(viewModel.getConfirmationNumber(), viewModel.getLastName());
        }

        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.fragmentContainer, reservation, "UpcomingReservationFragment").commit();
    }

    /**
     * Null or empty ids are skipped. Tracking runs on an AsyncTask background thread, and any
     * exception there is logged at debug level and swallowed, so it never reaches the UI.
     */
    private void trackPushMessage(final String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Analytics.trackPushMessage(messageId);
                    } catch (Exception e) {
                        Logger2.debug("Failed to track push message.", e);
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * The flag is restored before the observer is attached, so states delivered after recreation
     * are compared with the saved value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityContainer);
        applyWindowInsets();

        if (savedInstanceState != null) {
            notFoundHandled = savedInstanceState.getBoolean("not_found_handled");
        }

        viewModel = new ViewModelProvider(this, viewModelFactory).get(FindReservationViewModel.class);
        viewModel.getLookupState().observe(this, this::handleLookupState);

        setUpActionBar();

        // Routing runs only on a fresh start, since the FragmentManager restores fragments after
        // recreation. Deep-link data takes precedence over extras, and extras over the blank form.
        if (savedInstanceState == null) {
            if (getIntent().getData() != null) {
                handleDeepLink(getIntent());
            } else if (getIntent().getExtras() != null) {
                handleExtras(getIntent().getExtras());
            } else {
                showLookupFragment();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("not_found_handled", notFoundHandled);
    }

    @Subscribe
    @Override
    public void onEvent(LoginResultEvent event) {
        // Acts only on a successful login that handleNavigationCode did not consume. For type 8 it
        // resets the container to a new lookup form and refreshes the options menu.
        if (event.isSuccess() && !handleNavigationCode(event.getType())) {
            if (event.getType() == 8) {
                getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new FindReservationFragment(), "FindReservationFragment").commit();
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Passes the three values as extras to the modify screen and finishes this one, so Back does
     * not return to the lookup.
     */
    @Override
    public void startModifyReservation(String contextId, String hotelCode, String ratePlanCode) {
        Intent intent = new Intent(this, ModifyReservationActivity.class);
        intent.putExtra("com.drabenix.android.intent.extra.CONTEXT_ID", contextId);
        intent.putExtra("com.drabenix.android.intent.extra.HOTEL_CODE", hotelCode);
        intent.putExtra(IntentExtras.RATE_PLAN_CODE, ratePlanCode);
        startActivity(intent);
        finish();
    }
}

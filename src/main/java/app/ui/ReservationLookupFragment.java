/*
 * Shows the stays screen and, when opened with a confirmation number, first waits for stay
 * summaries from ReservationRepository. It opens each past reservation with that number, or offers
 * a lookup dialog when none matches, and then shows StaysFragment. onCreate restores two flags,
 * captures the launching intent once, and either shows the content at once or observes the
 * summaries. The observer removes itself on the first non-null value, and confirmationProcessed
 * stops the lookup from repeating after recreation. Results from the opened screens come back
 * through onActivityResult and are posted as a CancellationEvent on the EventBus.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import events.CancellationEvent;

import app.checkout2.Navigator;
import app.home.bridge.HomeScreenBridgeFragment;
import app.hotelinfo.ui.BaseFragment;
import app.analytics2.AnalyticsTracker;
import app.resid.LayoutIds;
import app.resid.Menus;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.reservation5.ReservationData;
import reservations.ReservationRepository;

import stay.ui.StaysFragment;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.MainNavigationActivity;
import com.drabenix.android.feature.reservation.currentstay.CurrentStayDetailsActivity;
import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import chi.common.utility.ObjectUtils;

import app.di19.KoinLocator;

public class ReservationLookupFragment extends BaseFragment {
    /**
     * Read from the "ConfirmationId" argument; an empty value means no lookup is run.
     */
    private String confirmationId;
    private Intent launchIntent;

    /**
     * Saved in the instance state, so a recreated fragment shows the list instead of repeating the
     * lookup and dialog.
     */
    private boolean confirmationProcessed;
    /**
     * Starts true and turns false once the activity's intent has been captured; it is restored
     * from saved state.
     */
    private boolean shouldRetrieveIntentData = true;


    private void showContentFragment() {
        final StaysFragment reservationsFragment = new StaysFragment();
        // replace swaps out whatever the container holds, so repeated calls still leave a single
        // StaysFragment.
        getChildFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, reservationsFragment).commit();
    }

    private void navigateToHome() {
        if (getActivity() != null) {
            final ChoiceData choiceData = ChoiceData.getInstance();
            // The cast assumes the host is a MainNavigationActivity. The remember-me flag comes
            // from ChoiceData and the other arguments are passed as given.
            MainNavigationActivity activity = (MainNavigationActivity) getActivity();
            activity.navigateTo(new HomeScreenBridgeFragment(),
                    false, choiceData.isRememberMe(), false, true, 0);
        }
    }

    public static ReservationLookupFragment newInstance(String confirmationId) {
        Bundle bundle = new Bundle();
        bundle.putString("ConfirmationId", confirmationId);

        ReservationLookupFragment fragment = new ReservationLookupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void handleReservationResults(ReservationData reservationData) {
        // Second guard after the observer removes itself; a later delivery returns here without
        // opening anything again.
        if (confirmationProcessed) {
            return;
        }

        boolean found = false;
        // Only past reservations are searched, and every summary whose id matches is opened, not
        // just the first.
        for (ReservationSummary summary : reservationData.getPastReservations()) {
            if (summary.getConfirmationId().equals(confirmationId)) {
                openReservation(summary);
                found = true;
            }
        }
        if (!found) {
            // Unknown confirmation number: offer to look it up
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(StringResources.reservationNotFound);
            builder.setTitle(StringResources.reservationNotFoundInfo);
            builder.setPositiveButton(StringResources.findReservation, (dialog, which) -> {
                startActivity(
                        new Intent(getContext(), FindReservationActivity.class)
                                .putExtra("com.drabenix.android.intent.extra.CONFIRMATION_NUMBER", confirmationId)
                );
            });
            builder.setNegativeButton(StringResources.dismiss, null);
            builder.show();
        }
        // Set whether or not a match was found, then the list is shown beneath whatever was
        // opened.
        confirmationProcessed = true;
        showContentFragment();

    }

    public void openReservation(ReservationSummary reservation) {
        // Checked-in stays open the current stay screen, and the rest open FindReservationActivity
        // with the summary. Both use request code 1, which onActivityResult filters on.
        if (reservation.isCheckedIn()) {
            startActivityForResult(new Intent(getContext(), CurrentStayDetailsActivity.class)
                            .putExtra("reservation_summary", reservation),
                    1);
        } else {
            final Intent findIntent = new Intent(getContext(), FindReservationActivity.class);
            findIntent.putExtra("com.drabenix.android.intent.extra.RESERVATION_SUMMARY", reservation);
            startActivityForResult(findIntent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result code 23 carries the confirmation and cancellation ids in the returned intent,
            // which are read from data and posted for EventBus subscribers.
            if (resultCode == 23) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new CancellationEvent(
                        data.getStringExtra("com.drabenix.android.intent.extra.OUTPUT_CONFIRMATION_ID"),
                        data.getStringExtra("com.drabenix.android.intent.extra.OUTPUT_CANCELLATION_ID")));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment restores the flags; a first creation keeps true and false.
        if (savedInstanceState != null) {
            shouldRetrieveIntentData = savedInstanceState.getBoolean("RetrieveIntentData");
            confirmationProcessed = savedInstanceState.getBoolean("ProcessedConfirmationId");
        }

        if (shouldRetrieveIntentData) {
            if (getActivity() != null && getActivity().getIntent() != null) {
                launchIntent = getActivity().getIntent();
                shouldRetrieveIntentData = false;
            }
        }

        ObjectUtils.ifPresent(getArguments(), (bundle) -> {
            confirmationId = bundle.getString("ConfirmationId");
        });

        final ChoiceData choiceData = ChoiceData.getInstance();
        if (savedInstanceState == null) {
            // Only on first creation is a logged-in user whose guest profile is not loaded sent to
            // the home screen.
            if (choiceData.isLoggedIn() && choiceData.getGuestProfileResponse() == null) {
                navigateToHome();
            }
        }

        // When isEmpty2 reports no confirmation id, or it was already handled, the list is shown
        // at once without observing the repository.
        if (StringUtils.isEmpty2(confirmationId) || confirmationProcessed) {
            showContentFragment();
        } else {
            // The anonymous observer refers to itself as this so it can unregister. Null values
            // are skipped and leave it registered until data arrives, and its lifetime is tied to
            // this fragment.
            KoinLocator.<ReservationRepository>get(ReservationRepository.class).observeStaySummaries().observe(this, new Observer<ReservationData>() {
                @Override
                public void onChanged(ReservationData reservationData) {
                    if (reservationData != null) {
                        KoinLocator.<ReservationRepository>get(ReservationRepository.class).observeStaySummaries().removeObserver(this);
                        handleReservationResults(reservationData);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(LayoutIds.reservationLookup, container, false);
        Toolbar toolbar = (Toolbar) ViewUtils.findView(view, ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
            toolbar.setTitle(StringResources.staysTitle);
            toolbar.inflateMenu(Menus.findStay);
            toolbar.setOnMenuItemClickListener((MenuItem item) -> {
                if (item.getItemId() == ViewIds.findStay) {
                    AnalyticsTracker.setButtonLink("FindStayLnk");
                    Navigator.navigateWithFlags(getActivity(), 6, false, false);
                }
                // Returning false in every case leaves the click unconsumed.
                return false;
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            final MainNavigationActivity activity = (MainNavigationActivity) getActivity();
            // Asks the host activity to refresh its bottom navigation on every resume.
            activity.updateBottomNavigation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putBoolean("RetrieveIntentData", shouldRetrieveIntentData);
        outState.putBoolean("ProcessedConfirmationId", confirmationProcessed);
    }
}

/*
 * Builds the guest profile screen's UI state by chaining each guest profile response into an
 * upcoming-stays query. For each non-null response, fetchReservations records the points-plus-cash
 * block flag, the guest's name and email, and the plus-cash preference, then returns the
 * repository's stays LiveData. switchMap moves the observation to that new source. Each stays
 * emission recomputes the points total when the list is non-empty, then publishes a fresh state
 * built from all the cached fields.
 */
package app.guest.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.checkout2.PointsCalculator;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;
import com.drabenix.androiddata.service.webapi.model.enums.PPCStatusCode;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import java.util.List;
import java.util.Locale;

import uistate.ReservationUiState;

import reservations.ReservationRepository;

public class GuestProfileViewModel extends ViewModel {
    private final MediatorLiveData<ReservationUiState> state;
    private final ReservationRepository reservationRepository;
    private final MemberPreferences memberPreferences;

    /**
     * Keeps the total from the last non-empty reservations list, so an empty emission republishes
     * the previous total.
     */
    private int pointsTotal = 0;
    private boolean plusCashEnabled;
    /**
     * Keeps its previous value when a response carries no points-plus-cash account status.
     */
    private boolean ppcBlocked;
    private String firstName; // nullable
    private String email; // nullable

    public GuestProfileViewModel(final ReservationRepository reservationRepository, final GuestProfileManager guestProfileManager, final MemberPreferences _memberPreferences)
    {
        state = new MediatorLiveData<>();

        this.reservationRepository = reservationRepository;
        memberPreferences = _memberPreferences;

        state.addSource(Transformations.switchMap(guestProfileManager.getResponseLiveData(), this::fetchReservations), r -> {
            if (!CollectionUtils.isEmpty(r)) {
                // Combines the points from the fetched reservations with the upcoming stays saved
                // in member preferences.
                pointsTotal = PointsCalculator.calculate(PointsCalculator.fromReservations(r), memberPreferences.getSavedUpcomingStays());
            }
            // recompute the points total and publish the state whenever the reservations change
            publishState(false);
        });
    }

    private LiveData<List<ReservationSummary>> fetchReservations(GuestProfileServiceResponse guestProfileServiceResponse) {
        // A null source returned to switchMap leaves the mediator without an emitting source, so a
        // null response publishes no state.
        if (guestProfileServiceResponse == null) {
            return null;
        }

        // check whether points plus cash is blocked
        if (guestProfileServiceResponse.getPointsPlusCashAccountStatus() != null) {
            ppcBlocked = PPCStatusCode.BLOCKED.equals(guestProfileServiceResponse
                    .getPointsPlusCashAccountStatus()
                    .getStatusCode());
        }

        Guest guest = guestProfileServiceResponse.getGuestProfile();
        if (guest != null) {
            firstName = StringUtils.capitalizeWords(guest.getFirstName());
            // The email is replaced only when non-empty, so an earlier address survives a response
            // with a blank one; the first name is overwritten for each guest.
            if (!StringUtils.isEmpty2(guest.getEmail())) {
                email = guest.getEmail().toLowerCase(Locale.getDefault());
            }
        }

        // Reads the preference again for each profile response, before the stays are observed.
        refreshPlusCashStatus();

        return reservationRepository.observeUpcomingStays();
    }

    private void refreshPlusCashStatus() {
        plusCashEnabled = memberPreferences.isPlusCashEnabled();
    }

    private void publishState(boolean reservationsLoading) {
        final ReservationUiState.Builder state = new ReservationUiState.Builder();
        state.setReservationsLoading(reservationsLoading);
        state.setPointsTotal(pointsTotal);
        // Shown as blocked when the account status is BLOCKED or the plus-cash preference is off,
        // for example blocked=false and enabled=false gives true.
        state.setPpcBlocked(ppcBlocked || !plusCashEnabled);
        state.setFirstName(firstName);
        state.setEmail(email);
        // this.state is needed because the local builder shadows the field; postValue may be
        // called off the main thread.
        this.state.postValue(state.build());
    }

    public LiveData<ReservationUiState> getState() {
        return state;
    }
}

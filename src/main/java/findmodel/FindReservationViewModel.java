package findmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.state3.Resource;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.response.ReservationLookupResponse;
import com.drabenix.androiddata.service.webapi.model.enums.ReservationSearchType;
import com.drabenix.androiddata.service.webapi.model.request.ReservationLookupCriteria;

import hotel.datamanager.HotelRepository;

import lookup.ReservationLookupState;

import reservations.ReservationRepository;

/**
 * Holds the find-reservation form (confirmation number and last name) and runs the lookup by
 * confirmation number through the reservation repository. Each repository answer is published on
 * getLookupState as a ReservationLookupState.
 */
public class FindReservationViewModel extends ViewModel {
    private final ChoiceData choiceData;
    private final HotelRepository hotelRepository;
    private final ReservationRepository reservationRepository;
    private final MediatorLiveData<ReservationLookupState> lookupState = new MediatorLiveData<>();
    private LiveData<Resource<ReservationLookupResponse>> lookupSource;

    private String confirmationNumber;
    private String lastName;

    /**
     * A non-null criteria fills the form with its confirmation id and last name.
     */
    public FindReservationViewModel(ChoiceData choiceData, ReservationLookupCriteria criteria,
                                    HotelRepository hotelRepository, ReservationRepository reservationRepository) {
        this.choiceData = choiceData;
        this.hotelRepository = hotelRepository;
        this.reservationRepository = reservationRepository;
        if (criteria != null) {
            confirmationNumber = criteria.getConfirmationId();
            lastName = criteria.getLastName();
        }
        lookupState.setValue(ReservationLookupState.idle());
    }

    public LiveData<ReservationLookupState> getLookupState() {
        return lookupState;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Looks up the reservation held in the form. A lookup still running is dropped, so only the
     * latest answer reaches the state.
     */
    public void findReservation() {
        if (lookupSource != null) {
            lookupState.removeSource(lookupSource);
        }
        lookupSource = reservationRepository.lookupReservation(buildCriteria());
        lookupState.addSource(lookupSource, this::onLookupResult);
    }

    /**
     * Replaces a handled error with an idle state, so the same failure is not shown again when the
     * state is delivered a second time.
     */
    public void clearError() {
        ReservationLookupState state = lookupState.getValue();
        if (state != null && state.getError() != null) {
            lookupState.setValue(ReservationLookupState.idle());
        }
    }

    private ReservationLookupCriteria buildCriteria() {
        ReservationLookupCriteria criteria = new ReservationLookupCriteria();
        criteria.setSearchType(ReservationSearchType.CONFIRMATION);
        criteria.setConfirmationId(confirmationNumber);
        criteria.setLastName(lastName);
        criteria.setMemberVersion(choiceData.isLoggedIn());
        return criteria;
    }

    /**
     * FAILURE with an exception is an error; FAILURE with only the service's error map is a
     * reservation that was not found.
     */
    private void onLookupResult(Resource<ReservationLookupResponse> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                lookupState.setValue(ReservationLookupState.loading());
                break;
            case SUCCESS:
                lookupState.setValue(ReservationLookupState.found(resource.getData()));
                break;
            case FAILURE:
                if (resource.getError() != null) {
                    lookupState.setValue(ReservationLookupState.failed(resource.getError()));
                } else {
                    lookupState.setValue(ReservationLookupState.notFound(resource.getErrors()));
                }
                break;
            default:
                lookupState.setValue(ReservationLookupState.idle());
        }
    }
}

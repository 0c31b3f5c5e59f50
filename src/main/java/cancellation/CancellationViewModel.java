/*
 * Shared base for cancelling and modifying a loaded reservation, read from the checkout and hotel
 * fields, which must be assigned before the actions run. fetchCheckout and startModify call
 * ReservationRepository and attach the returned LiveData as sources of the uiState mediator. Each
 * Resource emission then becomes either a loading update through the abstract updateState or a
 * ReservationStatus posted on messages. Eligibility checks read flags on the checkout, and some
 * paths also send analytics events. Subclasses supply updateState and may override applySuccess.
 */
package cancellation;

import app.analytics2.Analytics;
import app.analytics2.ScreenEvent;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.ParseException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;

import configs.Configs;

import app.hotel.BrandLogos;

import java.util.HashMap;
import java.util.Map;

import modifyreservation.ModifyReservationUtil;

import app.deeplink.DeepLinkUrls;

import info.RateInfo;

import reservations.ReservationRepository;

import app.resid.StringResources;

import app.state3.Resource;
import app.state3.SingleLiveEvent;

import app.checkout.CheckoutInfo;
import app.checkout.ReservationStatus;
import app.checkout.ReservationStatusBuilder;

/**
 * View model base class for both cancellation and modification.
 */
public abstract class CancellationViewModel extends AndroidViewModel {
    /**
     * One-shot statuses for the screen. postValue lets them be posted from any thread.
     */
    protected final SingleLiveEvent<ReservationStatus> messages = new SingleLiveEvent();
    /**
     * This class never sets its value; it only adds sources. MediatorLiveData runs their callbacks
     * only while uiState itself has an active observer, so repository responses go unhandled until
     * the screen observes getUiState.
     */
    protected final MediatorLiveData<CheckoutInfo> uiState = new MediatorLiveData();
    protected final Application application;

    protected final SavedStateHandle savedState;
    protected final ReservationRepository cancelService;
    protected final Configs dataService;
    protected final GuestProfileManager guestManager;
    protected final FirebaseUtil firebase;

    /**
     * Null-checked in some methods, but fetchCheckout and isNotCancellable dereference it
     * directly, so they need it set.
     */
    protected Checkout checkout;
    protected HotelInfo hotel;
    protected String cancellationReason;
    /**
     * Last failure, kept so buildErrors can turn it into a user message.
     */
    protected Exception error;

    /**
     * The checkoutService argument becomes cancelService and serves both cancel and modify calls.
     */
    protected CancellationViewModel(
            Application application,
            SavedStateHandle savedState,
            ReservationRepository checkoutService,
            Configs dataService,
            GuestProfileManager guestProfileManager,
            FirebaseUtil firebase) {
        super(application);
        this.application = application;
        this.savedState = savedState;
        this.cancelService = checkoutService;
        this.dataService = dataService;
        this.guestManager = guestProfileManager;
        this.firebase = firebase;
    }

    /**
     * Joins map values with newlines and adds no leading separator: with an empty builder, values
     * "A" and "B" give "A\nB". Since the builder is shared, a second call starts with a newline.
     */
    private void appendValues(Map<String, String> errors, StringBuilder sb) {
        for (String ex : errors.values()) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(ex);
        }
    }

    /**
     * FAILURE keeps the error and posts CANCELLATION_FAILURE with rates from buildErrors. SUCCESS
     * fills the builder through applySuccess and updates the state. LOADING only shows the spinner
     * and returns early, so no status is posted for it.
     */
    private void onCancelResponse(Resource<String> response) {
        ReservationStatusBuilder builder = new ReservationStatusBuilder();
        switch (response.getStatus()) {
            case FAILURE:
                error = response.getError();
                builder.setRates(buildErrors());
                builder.setState(ReservationStatus.ModifyState.CANCELLATION_FAILURE);
                break;
            case SUCCESS:
                applySuccess(builder, response.getData());
                this.updateState(false, true);
                break;
            case LOADING:
                showLoading(true);
                return;
        }

        messages.postValue(builder.build());
    }

    /**
     * A status is posted only when the result is handled: on SUCCESS, or on a FAILURE carrying the
     * not-modifiable key. Every other case only updates the loading state.
     */
    private void onModifyResponse(Resource<CheckoutServiceResponse> response) {
        boolean handled = false;
        boolean loading = true;
        ReservationStatusBuilder builder = new ReservationStatusBuilder();
        switch (response.getStatus()) {
            case FAILURE:
                // A thrown error takes priority, so the errors map is not checked and the case
                // ends with showLoading(false).
                if (response.getError() != null) {
                    error = response.getError();
                    loading = false;
                    break;
                }

                // Example: errors of {"INVALID_RESERVATION_NOT_MODIFIABLE": ...} with no thrown
                // error posts UNMODIFIABLE and logs the popup event. Any other key falls through
                // to showLoading(false).
                if (response.getErrors() != null) {
                    if (!response.getErrors().isEmpty()
                            && (response
                            .getErrors()
                            .containsKey("INVALID_RESERVATION_NOT_MODIFIABLE"))) {
                        builder.setState(ReservationStatus.ModifyState.UNMODIFIABLE);
                        showErrorPopup();
                        handled = true;
                    }
                }

                loading = false;
                break;
            case SUCCESS:
                builder.setState(ReservationStatus.ModifyState.MODIFIABLE);
                // Uses the context id of the returned checkout as the code and its rate plan code
                // as the message.
                builder.setCode(response.getData().getCheckout().getContextId());
                builder.setMessage(response.getData().getCheckout().getRatePlanCode());
                handled = true;
                loading = false;
                break;
            case LOADING:
                loading = true;
                break;
            default:
                loading = false;
                break;
        }

        if (handled) {
            messages.postValue(builder.build());
        } else {
            showLoading(loading);
        }
    }

    /**
     * Sends an "ErrorPop" screen event with the unmodifiable error code. Both the server rejection
     * and the local startModify rejection use it.
     */
    private void showErrorPopup() {
        ScreenEvent event =
                new ScreenEvent.Builder().setScreenName("ErrorPop").build();

        Map<String, String> map = new HashMap<>();
        map.put("ErrorCode", application.getString(StringResources.unmodifiable_error_code));
        Analytics.trackEvent(event, map);
    }

    /**
     * Returns at most one entry, under "errorInformation". For a ProcessingException with primary
     * {x: "Card declined"} and secondary {y: "Try later"}, the message is "Card declined\nTry
     * later". A null error, an unlisted exception type or a processing error with no values gives
     * an empty map.
     */
    protected Map<String, RateInfo> buildErrors() {
        Map<String, RateInfo> map = new HashMap<>();
        String header = application.getString(StringResources.error_title);
        String message = null;

        if (error instanceof ApiUnavailableException) {
            message = application.getString(StringResources.error_service_unavailable);
        } else if (error instanceof ProcessingException) {
            ProcessingException exception = (ProcessingException) error;
            StringBuilder sb = new StringBuilder();
            if (exception.isPrimaryPresent()) {
                appendValues(exception.getPrimary(), sb);
            }
            if (exception.isSecondaryPresent()) {
                appendValues(exception.getSecondary(), sb);
            }
            message = sb.toString();
        } else if (error instanceof ParseException) {
            message = application.getString(StringResources.error_parse_failed);
        }

        // The entry is added only when StringUtils.isEmpty2 rejects the message.
        if (!StringUtils.isEmpty2(message)) {
            map.put(
                    "errorInformation", RateInfo.builder().setTitle(header).setMessage(message).build());
        }
        return map;
    }

    /**
     * Cancels the current reservation.
     */
    public void fetchCheckout() {
        // The confirmation id, guest last name and email together identify the reservation to
        // cancel. Each call attaches a new source to uiState.
        LiveData<Resource<String>> response =
                cancelService.cancelReservation(
                        checkout.getConfirmationId(),
                        checkout.getGuest().getLastName(),
                        checkout.getGuest().getEmail());
        uiState.addSource(response, this::onCancelResponse);
    }

    public void applySuccess(ReservationStatusBuilder builder, String response) {
        builder.setState(ReservationStatus.ModifyState.CANCELLATION_SUCCESS);
        this.updateState(false, true);
    }

    public LiveData<GuestProfile> getGuestProfile() {
        return guestManager.getGuestProfileLiveData();
    }

    public SingleLiveEvent<ReservationStatus> getMessages() {
        return messages;
    }

    public LiveData<CheckoutInfo> getUiState() {
        return uiState;
    }

    /**
     * Main-brand hotels are never reported as not cancellable. Any other hotel is when the
     * reservation is already cancelled, when the booking source allows neither cancel nor modify,
     * or when both the points total and the pre-tax total are null. The hotel must be set.
     */
    public boolean isNotCancellable() {
        return !BrandLogos.isMainBrand(hotel.getBrandCode()) && ((checkout.isCancelled()
                || (!checkout.isBookingSourceCancellable()
                && !checkout.isBookingSourceModifiable()))
                || (checkout.getTotalPoints() == null && checkout.getTotalBeforeTax() == null));
    }

    public boolean checkCancellable() {
        // Posts the cancellation state when the reservation can still be cancelled.

        if (checkout != null
                && !UnboxingUtils.unboxBoolean(checkout.isCancelExpired())
                && !UnboxingUtils.unboxBoolean(checkout.isNonRefundable())
                && StringUtils.isEmpty2(checkout.getCancellationId())) {

            ReservationStatusBuilder builder = new ReservationStatusBuilder();
            // Example: two rooms that are modifiable post CANCELLATION_MULTI_ROOM. Two rooms that
            // are not modifiable, or any single room, post CANCELLABLE.
            if (checkout.getRooms().size() > 1 && isModifiable()) {
                builder.setState(ReservationStatus.ModifyState.CANCELLATION_MULTI_ROOM);
            } else {
                builder.setState(ReservationStatus.ModifyState.CANCELLABLE);
            }
            messages.postValue(builder.build());
            return true;
        }

        return false;
    }

    /**
     * Needs a checkout whose booking source allows modification and that is neither past the
     * cancel deadline nor non-refundable.
     */
    public boolean isModifiable() {
        return (checkout != null
                && checkout.isBookingSourceModifiable()
                && !UnboxingUtils.unboxBoolean(checkout.isCancelExpired())
                && !UnboxingUtils.unboxBoolean(checkout.isNonRefundable())
                && !UnboxingUtils.unboxBoolean(checkout.isCancelExpired()));
    }

    /**
     * Asks the server only when ModifyReservationUtil accepts the checkout under the modify
     * configuration. Otherwise it posts UNMODIFIABLE at once, with the same analytics event the
     * server rejection sends, so observers see the same result either way.
     */
    public void startModify() {
        if (this.checkout != null
                && ModifyReservationUtil.isModifiable(
                dataService.getModifyReservationConfiguration(), checkout)) {
            LiveData<Resource<CheckoutServiceResponse>> response =
                    cancelService.modifyReservation(checkout.getConfirmationId(), checkout.getGuest().getLastName());
            uiState.addSource(response, this::onModifyResponse);
        } else {
            ReservationStatusBuilder builder = new ReservationStatusBuilder();
            builder.setState(ReservationStatus.ModifyState.UNMODIFIABLE);
            showErrorPopup();
            messages.postValue(builder.build());
        }
    }

    public void setCancellationReason(String reason) {
        this.cancellationReason = reason;
    }

    /**
     * True only when a rate plan exists and RatePlanCodes.isPpc accepts its code.
     */
    public boolean hasRatePlanCode() {
        return (checkout != null
                && checkout.getRatePlan() != null
                && RatePlanCodes.isPpc(checkout.getRatePlan().getRatePlanCode()));
    }

    public boolean isMatchingProfile(final GuestProfile guest) {
        return DeepLinkUrls.isUsGuest(firebase, guest);
    }

    /**
     * Builds a screen event carrying the checkout, the hotel and the cached guest profile
     * response, then sends it as a screen view.
     */
    public void openCancelPopup() {
        ScreenEvent event = new ScreenEvent();
        event.setCheckout(checkout);
        event.setHotelInfo(hotel);
        event.setGuestProfileResponse(ChoiceData.getInstance2().getGuestProfileResponse());
        event.setEventType(8);
        event.setScreenName("Cancel Confirmation Pop");
        Analytics.trackScreen(event);
    }

    /**
     * Loading updates always pass false for the cancellation flag. Only a successful cancel passes
     * true.
     */
    protected void showLoading(boolean loading) {
        this.updateState(loading, false);
    }

    /**
     * Called with (true or false, false) for loading changes and (false, true) after a successful
     * cancel. Subclasses turn these into uiState.
     */
    abstract protected void updateState(boolean showLoading, boolean isCancellation);
}

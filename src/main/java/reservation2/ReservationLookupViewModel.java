/*
 * Loads one reservation by confirmation id and last name and turns it, with its hotel, into a
 * CheckoutInfo posted on uiState for the screen. The constructor restores the lookup keys first,
 * starts the lookup, and chains a second hotel fetch through hotelCodeLiveData once the
 * reservation arrives. Both results land in the shared checkout and hotel fields, and each arrival
 * rebuilds the whole CheckoutInfo through updateState. updateState also writes the lookup keys
 * back to savedState so restoreState can find them after recreation.
 */
package reservation2;

import app.checkout.CheckoutInfo;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.analytics2.Analytics;
import app.analytics2.ScreenEvent;
import app.checkout.ReservationStatusBuilder;
import app.checkout2.HotelUtil;
import app.di19.KoinLocator;
import app.hotel.BrandLogos;
import app.resid.StringResources;
import app.state3.Resource;

import cancellation.CancellationViewModel;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.model.response.ReservationLookupResponse;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType;
import com.drabenix.androiddata.service.webapi.model.enums.ReservationSearchType;
import com.drabenix.androiddata.service.webapi.model.request.ReservationLookupCriteria;

import configs.Configs;

import hotel.datamanager.HotelRepository;

import java.util.HashMap;
import java.util.Map;

import reservations.ReservationRepository;

/**
 * Adds the lookup and hotel-refresh flow on top of the cancellation handling that
 * CancellationViewModel provides.
 */
public class ReservationLookupViewModel extends CancellationViewModel {

    /**
     * Despite its name this holds the HotelRepository; it is used only by fetchHotelInfo.
     */
    private final HotelRepository reservationRepository;
    private String confirmationId;
    private String lastName;
    /**
     * Starts empty so setFieldErrors gets a map even before any failure; a failure response
     * replaces it whole.
     */
    private Map<String, String> errorMessages = new HashMap<>();
    /**
     * Receives the hotel code from a successful lookup; the switchMap in the constructor turns
     * each code into a hotel fetch.
     */
    private final MediatorLiveData<String> hotelCodeLiveData = new MediatorLiveData<>();
    /**
     * Read by isFlexiblePaymentPolicy; it stays false until the end of the constructor sets it
     * from the Firebase flag.
     */
    private boolean isFlexiblePaymentEnabled;

    public ReservationLookupViewModel(Application application, SavedStateHandle savedState, Bundle bundle, ReservationRepository repository, HotelRepository hotelRepository,
                                      Configs configs, GuestProfileManager guestProfileManager, FirebaseUtil firebaseUtil) {
        super(application, savedState, repository, configs, guestProfileManager, firebaseUtil);
        reservationRepository = hotelRepository;

        // Must run before buildLookupCriteria, which reads the confirmationId and lastName that
        // restoreState sets.
        restoreState(savedState, bundle);
        LiveData<HotelInfo> hotelLiveData = Transformations.switchMap(hotelCodeLiveData,
                this::fetchHotelInfo);
        // Hotel info fetched with the optional attributes replaces the hotel from the lookup
        // response once it arrives.
        uiState.addSource(hotelLiveData, this::onHotelInfoLoaded);
        LiveData<Resource<ReservationLookupResponse>> reservationLiveData = repository.lookupReservation(buildLookupCriteria());
        uiState.addSource(reservationLiveData, this::onReservationLoaded);
        isFlexiblePaymentEnabled = firebaseUtil.isAmrPartialPaymentActive();
    }

    /**
     * Always searches by confirmation; the member flag follows whether the user is logged in when
     * the criteria are built.
     */
    private ReservationLookupCriteria buildLookupCriteria() {
        ReservationLookupCriteria criteria = new ReservationLookupCriteria();
        criteria.setSearchType(ReservationSearchType.CONFIRMATION);
        criteria.setConfirmationId(confirmationId);
        criteria.setLastName(lastName);
        criteria.setMemberVersion(ChoiceData.getInstance().isLoggedIn());
        return criteria;
    }

    private LiveData<HotelInfo> fetchHotelInfo(String hotelCode) {
        if (StringUtils.isEmpty2(hotelCode)) {
            // A LiveData with no value never emits, so a blank code leaves the current hotel
            // untouched and cancels any earlier hotel source.
            return new MutableLiveData<>();
        }
        return reservationRepository.getHotelInfo(hotelCode, HotelUtil.buildOptionalAttributes());
    }

    private void onHotelInfoLoaded(HotelInfo hotelInfo) {
        if (hotelInfo == null) {
            // A null result is dropped so the hotel taken from the lookup response stays in place.
            return;
        }
        this.hotel = hotelInfo;
        updateState(false, false);
    }

    /**
     * Every status ends in updateState; only LOADING shows the spinner, and isFreeCancel is always
     * false here.
     */
    private void onReservationLoaded(Resource<ReservationLookupResponse> reservationResponseResource) {
        boolean isLoading = false;
        switch (reservationResponseResource.getStatus()) {
            case LOADING:
                isLoading = true;
                break;
            case SUCCESS:
                if (reservationResponseResource.getData() != null) {
                    this.checkout = reservationResponseResource.getData().getReservation();
                    this.hotel = reservationResponseResource.getData().getHotel();
                    // Posting the code starts the second hotel fetch through the switchMap set up
                    // in the constructor.
                    hotelCodeLiveData.postValue(this.hotel.getCode());
                }
                break;
            case FAILURE:
                // A single error takes precedence; the field-error map is used only when there is
                // no single error and the map is non-empty.
                if (reservationResponseResource.getError() != null) {
                    this.error = reservationResponseResource.getError();
                } else if (reservationResponseResource.getErrors() != null && !reservationResponseResource.getErrors().isEmpty()) {
                    this.errorMessages = reservationResponseResource.getErrors();
                }
                break;
        }
        updateState(isLoading, false);
    }

    private void addCancellationPolicy(CheckoutInfo.Builder infoBuilder) {
        // Called only when checkout is non-null; blank policy text leaves the disclaimer unset.
        if (!StringUtils.isEmpty2(checkout.getCancellationPolicyText())) {
            infoBuilder.setDisclaimer(checkout.getCancellationPolicyText());
        }
    }

    private void addPaymentPolicy(CheckoutInfo.Builder infoBuilder) {
        String paymentPolicyText = checkout.getPaymentMethodPolicyText();
        if (!StringUtils.isEmpty2(paymentPolicyText)) {
            // The type only picks the tax note title: FULL_PAYMENT and FLEXIBLE_PAYMENT each get
            // their string, and any other type or a null type gets none. The fee note is still set
            // from the policy text, so FULL_PAYMENT with text "T" gives the full-payment title and
            // fee note "T", while blank text sets neither.
            if (checkout.getPaymentPolicyType() != null) switch (checkout.getPaymentPolicyType()) {
                case FULL_PAYMENT:
                    infoBuilder.setTaxNote(getApplication().getString(StringResources.payment_policy_full));
                    break;
                case FLEXIBLE_PAYMENT:
                    infoBuilder.setTaxNote(getApplication().getString(StringResources.payment_policy_flexible));
            }
            infoBuilder.setFeeNote(paymentPolicyText);
        }
    }

    private boolean isFlexiblePaymentPolicy() {
        // True only for a FLEXIBLE_PAYMENT reservation that has charges while the Firebase
        // partial-payment flag is on.
        return this.checkout.getPaymentPolicyType() != null &&
                this.checkout.getPaymentPolicyType() == PaymentPolicyType.FLEXIBLE_PAYMENT &&
                this.checkout.getReservationCharges() != null &&
                isFlexiblePaymentEnabled;
    }

    private boolean isWsBrandActive() {
        // Needs both hotel and checkout non-null; updateState calls it only in that case.
        boolean isWsBrand = Brand.WS.equals(Brand.fromString(hotel.getBrandCode()));
        boolean isCancelled = checkout.isCancelled();
        return isWsBrand && !isCancelled;
    }

    // A passed checkout overrides the stored confirmation id and last name.
    public void restoreState(SavedStateHandle savedInstanceState, Bundle extras) {
        // A saved-state value wins over the launch extras; saved keys use underscores and extras
        // use camelCase, matching what updateState writes.
        confirmationId = (savedInstanceState.contains("confirmation_id")) ? (String) savedInstanceState.get("confirmation_id") :
                extras.getString("confirmationId");
        lastName = (savedInstanceState.contains("last_name")) ? (String) savedInstanceState.get("last_name") : extras.getString("lastName");
        checkout = (Checkout) ((savedInstanceState.contains("checkout")) ? savedInstanceState.get("checkout") : extras.getParcelable("checkout"));
        if (checkout != null){
            confirmationId = checkout.getConfirmationId();
            lastName = checkout.getGuest().getLastName();
        }
    }

    /**
     * Reports the current checkout and hotel both to the analytics screen tracker and to Braze.
     */
    public void trackUpcomingStay() {
        ScreenEvent event = new ScreenEvent();
        event.setScreenName("Upcoming Stay Details");
        event.setEventType(13);
        Analytics.trackScreen(event, Analytics.buildReservationAttributes(checkout, hotel));
        BrazeAnalytics brazeAnalytics = KoinLocator.get(BrazeAnalytics.class);
        brazeAnalytics.trackUpcomingStayDetails(hotel, checkout);
    }

    @Override
    public void applySuccess(ReservationStatusBuilder statusBuilder, String result) {
        // Stores the cancellation id on the checkout before the superclass runs, so the rest of
        // the success handling sees it; checkout must be non-null.
        checkout.setCancellationId(result);
        super.applySuccess(statusBuilder, result);
    }

    @Override
    public void updateState(boolean isLoading, boolean isFreeCancel) {
        // CheckoutInfo's fields as ReservationDetailsFragment reads them: prepaid shows the
        // WoodSpring what-to-expect card, refundable turns partial payment on, noShow marks a
        // main-brand stay; taxNote and feeNote are the payment policy notice (title and text) and
        // disclaimer the cancellation policy text that HotelAlertsPoliciesView shows.
        CheckoutInfo.Builder infoBuilder = new CheckoutInfo.Builder();
        infoBuilder.setLoading(isLoading);
        infoBuilder.setHotel(hotel);
        infoBuilder.setCheckout(checkout);
        infoBuilder.setFreeCancel(isFreeCancel);
        // Stays false when no hotel has loaded yet, so noShow and the main-brand payment fields
        // are left off until it does.
        boolean isMainBrand = false;
        if (hotel != null) {
            isMainBrand = BrandLogos.isMainBrand(hotel.getBrandCode());
            // Prepaid holds only for a WS-brand hotel whose reservation is not cancelled.
            infoBuilder.setPrepaid(checkout != null && isWsBrandActive());
        }
        if (checkout != null) {
            addCancellationPolicy(infoBuilder);
            addPaymentPolicy(infoBuilder);
            // Refundable flag, charges, currency and policy type are passed on only for main-brand
            // hotels.
            if (isMainBrand) {
                infoBuilder.setRefundable(isFlexiblePaymentPolicy());
                infoBuilder.setCharges(this.checkout.getReservationCharges());
                infoBuilder.setCurrency(this.checkout.getCurrency());
                infoBuilder.setPaymentPolicyType(this.checkout.getPaymentPolicyType());
            }
        }
        infoBuilder.setNoShow(isMainBrand);
        infoBuilder.setErrors(buildErrors());
        infoBuilder.setFieldErrors(errorMessages);
        // postValue delivers the result on the main thread later, so this method can be called
        // from background callbacks.
        this.uiState.postValue(infoBuilder.build());
        savedState.set("hotelId", cancellationReason);
        // Writing the keys restoreState reads lets a recreated view model repeat the same lookup.
        savedState.set("confirmation_id", confirmationId);
        savedState.set("last_name", lastName);
    }
}

/*
 * Drives the state of a checkout screen. It restores a checkout response, hotel id,
 * modified-reservation flag and promotion discount from the saved state, or from the launch extras
 * when the saved state lacks them. It then loads the hotel and, when firebase.isUpsellActive() is
 * true, fetches upsell promotions on a background executor. Results land in fields that
 * updateState combines into one CheckoutInfo. updateState then writes the four restored values
 * back to the state handle, so a recreated instance reads them first.
 */
package app.checkout3;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.checkout.CheckoutInfo;
import app.checkout.ReservationStatusBuilder;
import app.checkout2.TaskExecutors;
import app.resid.IntentExtras;
import app.state3.Resource;
import cancellation.CancellationViewModel;
import checkout.upsell.UpsellRepository;
import chi.common.utility.ObjectUtils;
import chi.common.utility.RunSuspendKt;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import configs.Configs;

import hotel.datamanager.HotelRepository;

import java.util.EnumSet;

import reservations.ReservationRepository;

import upsell3.UpsellResponse;
import upsell3.UpsellStatus;

/**
 * Reads and sets hotel, checkout, cancellationReason, error, uiState and stateHandle from
 * CancellationViewModel. Here cancellationReason holds the hotel id.
 */
public class CheckoutViewModel extends CancellationViewModel {
    private final TaskExecutors executor;
    private final UpsellRepository upsellService;
    /**
     * This is the same GuestProfileManager passed to the superclass, kept for the profile lookup
     * and the account token requests.
     */
    private final GuestProfileManager guestManager2;

    private CheckoutServiceResponse checkoutResponse;

    /**
     * Starts as ACTIVATION and changes only through updateTokenType, so requestAccountToken sends
     * whichever type was last chosen.
     */
    private OnlineAccountTokenType tokenType = OnlineAccountTokenType.ACTIVATION;
    private UpsellResponse upsellPromotions;
    private boolean modifiedReservation = false;
    private boolean upsellLoaded = false;
    private boolean upsellEnabled = false;
    /**
     * Stays 0 when neither the saved state nor the extras carry a value.
     */
    private int promotionDiscount;

    public CheckoutViewModel(Application application, SavedStateHandle savedState, MemberPreferences prefs, ReservationRepository reservationService, HotelRepository hotelService, GuestProfileManager guestManager, FirebaseUtil firebase, Bundle extras, Configs configs, TaskExecutors executor, UpsellRepository upsellService) {
        super(application, savedState, reservationService, configs, guestManager, firebase);
        guestManager2 = guestManager;
        this.executor = executor;
        this.upsellService = upsellService;

        // Must run before the hotel load below, which is keyed on the hotel id that restoreState
        // stores in cancellationReason.
        restoreState(savedState, extras);

        // Requests the hotel with its TIME attribute. A null result is ignored, so the loading
        // indicator is not turned off in that case.
        uiState.p(hotelService.loadHotel(cancellationReason, EnumSet.of(HotelOptionalAttribute.TIME)), result -> {
            if (result != null) {
                hotel = result;

                // Only a non-empty brand code that maps to a known Brand updates the analytics
                // name; an unknown code leaves the preference unchanged.
                if (!StringUtils.isEmpty2(hotel.getBrandCode())) {
                    Brand brand = Brand.fromString(hotel.getBrandCode());

                    if (brand != null) {
                        prefs.setBrandAnalyticsName(brand.getAnalyticsName());
                    }
                }

                showLoading(false);
            }
        });

        // The flag is kept even when false, because updateState passes it to the builder.
        upsellEnabled = firebase.isUpsellActive();
        if (upsellEnabled) {
            uiState.p(
                    loadUpsellPromotions(),
                    this::handleUpsellResult
            );
        }
    }

    private LiveData<Resource<UpsellResponse>> loadUpsellPromotions() {
        final MutableLiveData<Resource<UpsellResponse>> liveData = new MutableLiveData<>();
        // The value is set to loading first, so it reads as loading until the background fetch
        // posts a result.
        liveData.m(Resource.loading());
        executor.getBackgroundExecutor().execute(() -> {
            try {
                // Calls the suspending fetchUpsell for the checkout's confirmation id from the
                // background thread and takes its response.
                UpsellResponse upsellResponse = RunSuspendKt.runSuspend(
                        (coroutineScope, continuation) ->
                                upsellService.fetchUpsell(checkout.getConfirmationId(), continuation)
                );
                // Success is posted only for AVAILABLE. Any other status posts nothing, so the
                // value stays at loading.
                if (upsellResponse.getStatus() == UpsellStatus.AVAILABLE) {
                    liveData.m(Resource.success(upsellResponse));
                }

            } catch (Exception ex) {
                // The exception is logged and not rethrown, and the value again stays at loading.
                Logger2.error("Failed to retrieve Upsell Promotions.", ex);
            }

        });

        return liveData;
    }

    /**
     * Receives the result of requestAccountToken. LOADING shows the indicator. FAILURE stores the
     * error and SUCCESS sets upsellLoaded, and both of these hide the indicator.
     */
    private void handleUpsellStatus(Resource<Boolean> resource) {
        boolean showing = false;
        switch (resource.getStatus()) {
            case LOADING:
                showing = true;
                break;
            case FAILURE:
                error = resource.getError();
                break;
            case SUCCESS:
                upsellLoaded = true;
                break;
        }
        showLoading(showing);
    }

    /**
     * Any status other than SUCCESS, including the initial loading value, clears upsellPromotions.
     * Only success hides the indicator.
     */
    private void handleUpsellResult(Resource<UpsellResponse> resource) {
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            upsellPromotions = resource.getData();
            showLoading(false);
        } else {
            upsellPromotions = null;
        }
    }

    /**
     * Takes the account status from the guest profile response when there is one, otherwise from
     * the checkout response. Setup is needed unless the guest is enrolling or the status is
     * ACTIVE. For example, with no profile and a checkout status of PASSWORD_RESET while not
     * enrolling, this returns true.
     */
    private boolean needsOnlineAccountSetup() {
        final OnlineAccountStatus accountStatus = ObjectUtils.mapOr(
                guestManager2.getProfileResponse(), GuestProfileServiceResponse::getOnlineAccountStatus, checkoutResponse.getOnlineAccountStatus());
        return !checkout.isEnrollingInChoicePrivileges() && accountStatus != OnlineAccountStatus.ACTIVE;
    }

    /**
     * For each value, a key present in the saved state wins over the extras. Missing extras
     * default to false and 0.
     */
    public void restoreState(SavedStateHandle savedState, Bundle extras) {
        cancellationReason = savedState.b("hotelId") ? (String) savedState.c("hotelId") : extras.getString(IntentExtras.HOTEL_ID);
        checkoutResponse = savedState.b("checkoutResponse")
                ? (CheckoutServiceResponse) savedState.c("checkoutResponse")
                : extras.getParcelable("com.drabenix.android.intent.extra.CHECKOUT_RESPONSE");
        modifiedReservation = savedState.b("modifiedReservation")
                ? (Boolean) savedState.c("modifiedReservation")
                : extras.getBoolean("com.drabenix.android.intent.extra.EXTRA_MODIFIED_RES", false);
        promotionDiscount = savedState.b("promotionDiscount")
                ? (Integer) savedState.c("promotionDiscount")
                : extras.getInt("promotion_discount", 0);

        // checkout is replaced only when a response was found; otherwise it keeps whatever the
        // superclass holds.
        if (checkoutResponse != null) {
            checkout = checkoutResponse.getCheckout();
        }
    }

    public void reload() {
        updateState(false, false);
    }

    /**
     * Uses the current tokenType, so updateTokenType must be called first for a password reset to
     * request RECOVERY.
     */
    public void requestAccountToken(String emailAddress) {
        uiState.p(
                guestManager2.requestOnlineAccountToken(emailAddress, tokenType),
                this::handleUpsellStatus
        );
    }

    public void setCheckoutResponse(CheckoutServiceResponse checkoutResponse) {
        this.checkoutResponse = checkoutResponse;
    }

    public void setModifiedReservation(boolean modifiedReservation) {
        this.modifiedReservation = modifiedReservation;
    }

    public void setPromotionDiscount(int promotionDiscount) {
        this.promotionDiscount = promotionDiscount;
    }

    /**
     * A null status leaves tokenType unchanged. PASSWORD_RESET selects RECOVERY, and any other
     * non-null status selects ACTIVATION.
     */
    public void updateTokenType(@Nullable OnlineAccountStatus status) {
        if (status == OnlineAccountStatus.PASSWORD_RESET) {
            tokenType = OnlineAccountTokenType.RECOVERY;
        } else if (status != null) {
            tokenType = OnlineAccountTokenType.ACTIVATION;
        }
    }

    @Override
    public void applySuccess(ReservationStatusBuilder builder, String cancellationNumber) {
        // Stores the cancellation number on the response's checkout before the superclass handles
        // success. This needs a non-null checkoutResponse.
        checkoutResponse.getCheckout().setCancellationId(cancellationNumber);
        super.applySuccess(builder, cancellationNumber);
    }

    @Override
    public void updateState(boolean refundable, boolean taxesIncluded) {
        // Builds a fresh snapshot from the current field values on each call.
        final CheckoutInfo.Builder builder = new CheckoutInfo.Builder();
        builder.setRefundable(refundable);
        builder.setFeeNote(buildErrors());
        builder.setHotel(hotel);
        builder.setCheckoutServiceResponse(checkoutResponse);
        builder.setTaxesIncluded(modifiedReservation);
        builder.setNights(promotionDiscount);
        builder.setEarlyCheckin(needsOnlineAccountSetup());
        builder.setUpgradeable(upsellLoaded);
        builder.setPromoApplied(upsellEnabled);
        builder.setPaymentSummary(upsellPromotions);
        uiState.m(builder.build());

        // Writes the same keys that restoreState reads, so these values take precedence over the
        // extras after recreation.
        stateHandle.g("hotelId", cancellationReason);
        stateHandle.g("checkoutResponse", checkoutResponse);
        stateHandle.g("modifiedReservation", modifiedReservation);
        stateHandle.g("promotionDiscount", promotionDiscount);
    }
}

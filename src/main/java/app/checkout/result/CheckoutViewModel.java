/*
 * Drives a hotel checkout screen. Once hotel details arrive, it loads a booking by confirmation
 * number and last name. It then lets the screen change dates, rooms, occupancy, guest, payment,
 * direct billing and special requests. Each public action publishes a loading state and hands a
 * Runnable task to the background executor. The task calls the hotel service, replaces the shared
 * checkoutResponse and checkoutCriteria only on an OK response carrying a checkout, stores any
 * exception in error, and publishes a final state in its finally block. Most tasks also post a
 * one-shot CheckoutResult to events, and every publish copies the response and criteria into the
 * SavedStateHandle that the constructor reads back.
 */
package app.checkout.result;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import app.auth.DelegatingAuthProvider;
import app.checkout2.CheckoutHelper;
import app.checkout2.GuestProfileUtil;
import app.checkout2.HotelUtil;
import app.checkout2.TaskExecutors;
import app.di6.ServiceLocator;
import events.ProfileUpdateEvent;
import app.resid.StringResources;
import app.service.ChoiceServicesProvider;
import app.service.HotelService;
import app.state3.SingleLiveEvent;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.response.ClientFileResponse;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.ClientFile;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.PaymentCard;
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;
import com.drabenix.androiddata.service.webapi.model.enums.GuestProfileAttribute;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria;
import com.drabenix.androiddata.service.webapi.model.request.GuestProfileCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import hotel.datamanager.HotelRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import modifyreservation.ModifyReservationUtil;

import org.joda.time.LocalDate;

import org.greenrobot.eventbus.EventBus;

public class CheckoutViewModel extends AndroidViewModel {

    private final GuestProfileManager guestManager;
    private final DelegatingAuthProvider accountManager;
    /**
     * Latest successful checkout from the service, or the one restored from saved state; null
     * before either exists. Tasks replace it only on OK responses, and several read the old one
     * before replacing it.
     */
    private CheckoutServiceResponse checkoutResponse;
    private ClientFile clientFile;
    /**
     * Criteria mirroring the current checkout. Tasks change it in place through setGuest and
     * setRoomStay, or the booking load rebuilds it whole.
     */
    private CheckoutCriteria checkoutCriteria;
    private final TaskExecutors executor;
    /**
     * Last exception from any task. It rides along in every published state until clearErrors
     * resets it.
     */
    private Exception error;
    private String clientName;
    private SavedStateHandle savedState;
    /**
     * Cached answer of checkDirectBillEligibility. It keeps its last value whenever the remote
     * flag is off or FirebaseUtil is not registered.
     */
    private boolean eligibleForDirectBill;
    private HotelInfo hotelInfo;
    /**
     * Field errors from the last guest or payment update, keyed as the service returned them.
     */
    private Map<String, String> inputErrors = new HashMap<>();
    /**
     * Continuous screen state. It is also the mediator holding the hotel-info source, so nothing
     * in the constructor's chain runs until this has an active observer.
     */
    private MediatorLiveData<CheckoutViewState> state = new MediatorLiveData<>();
    /**
     * One-shot results for the screen, posted after the matching state publish.
     */
    private SingleLiveEvent<CheckoutResult> events = new SingleLiveEvent<>();

    /**
     * On first launch the SavedStateHandle may hold neither saved key, leaving response and
     * criteria null until the booking load succeeds.
     */
    public CheckoutViewModel(Application application,
                             SavedStateHandle state,
                             TaskExecutors taskExecutors,
                             String confirmationNumber,
                             String hotelId,
                             String lastName,
                             GuestProfileManager guestManager,
                             HotelRepository hotelRepository,
                             DelegatingAuthProvider accountManager) {
        super(application);

        this.savedState = state;
        this.executor = taskExecutors;
        this.guestManager = guestManager;
        this.accountManager = accountManager;

        // Restored values let getters and the booking load's finally block work before a new
        // response arrives; publishState writes both keys back on every publish.
        checkoutResponse =
                (CheckoutServiceResponse) state.get("arg_checkout_response");
        checkoutCriteria =
                (CheckoutCriteria) state.get("arg_checkout_criteria");

        // Transformations.map wraps each repository emission in a fresh MutableLiveData, so the
        // observer receives that wrapper and checks its value. A null HotelInfo gives an empty
        // wrapper and nothing happens. Every non-null emission stores the hotel and starts another
        // booking load, so repeated emissions reload the booking.
        this.state.addSource(Transformations.map(hotelRepository.loadHotelInfo(hotelId, HotelUtil.buildOptionalAttributes()), this::createHotelInfoLiveData), info -> {
            if (info.getValue() != null) {
                this.hotelInfo = info.getValue();
                this.loadBooking(confirmationNumber, lastName);
            }
        });
    }

    /**
     * The loading state goes out first, carrying whatever hotel and saved response already exist,
     * so the screen can show progress over them.
     */
    private void loadBooking(String confirmationNumber, String lastName) {
        publishState(CheckoutAction.NONE, true);
        executor.getBackgroundExecutor().execute(new LoadBookingTask(confirmationNumber, lastName));
    }

    /**
     * Works on a copy of the current room stay, so the shared criteria keeps the old dates until
     * ModifyDatesTask swaps the copy in on success.
     */
    public void changeDates(LocalDate checkInDate, LocalDate checkOutDate) {
        RoomStayCriteria roomStay = new RoomStayCriteria(checkoutCriteria.getRoomStay());
        roomStay.setCheckInDate(checkInDate);
        roomStay.setCheckOutDate(checkOutDate);
        publishState(CheckoutAction.DATES, true);
        executor.getBackgroundExecutor()
                .execute(new ModifyDatesTask(roomStay, checkInDate, checkOutDate));
    }

    /**
     * The copy keeps the existing guarantee method and carries the new guest; it replaces
     * checkoutCriteria's guest only on an OK response. The save flag, however, is set on
     * checkoutCriteria at once, before the call.
     */
    public void updateGuest(Guest guest, boolean saveGuest) {
        GuestCriteria updateCriteria = new GuestCriteria(checkoutCriteria.getGuest());
        checkoutCriteria.setUpdateProfileGuestInformation(saveGuest);
        updateCriteria.setGuest(guest);
        updateCriteria.setGuaranteeMethod(checkoutCriteria.getGuest().getGuaranteeMethod());
        publishState(CheckoutAction.GUEST, true);
        executor.getBackgroundExecutor().execute(new UpdateGuestTask(updateCriteria, CheckoutAction.GUEST));
    }

    /**
     * Same flow as updateGuest, but the copy carries the new card and guarantee method and the
     * payment-profile flag is set; results report under PAYMENT.
     */
    public void updatePayment(CreditCard card, GuaranteeMethod method, boolean saveProfile) {
        GuestCriteria updateCriteria = new GuestCriteria(checkoutCriteria.getGuest());
        checkoutCriteria.setUpdateProfilePaymentInformation(saveProfile);
        updateCriteria.setCreditCard(card);
        updateCriteria.setGuaranteeMethod(method);
        publishState(CheckoutAction.PAYMENT, true);
        executor.getBackgroundExecutor().execute(new UpdateGuestTask(updateCriteria, CheckoutAction.PAYMENT));
    }

    /**
     * Switches payment to direct billing. The copy carries charge type, department code and
     * method, and its credit card is cleared, so the request holds only the direct-bill details.
     */
    public void updateDirectBill(DirectPayChargeOption.Type chargeType, String departmentCode, GuaranteeMethod method, boolean saveGuest) {
        GuestCriteria updateCriteria = new GuestCriteria(checkoutCriteria.getGuest());
        checkoutCriteria.setUpdateProfilePaymentInformation(saveGuest);
        updateCriteria.setCentrallyDirectBillChargeType(chargeType);
        updateCriteria.setCentrallyDirectBillDepartmentCode(departmentCode);
        updateCriteria.setGuaranteeMethod(method);
        updateCriteria.setCreditCard(null);
        publishState(CheckoutAction.PAYMENT, true);
        executor.getBackgroundExecutor().execute(new UpdateGuestTask(updateCriteria, CheckoutAction.PAYMENT));
    }

    /**
     * No criteria copy is made here, because the task rebuilds the room stay from the service
     * response.
     */
    public void modifyRoomOccupancy(int adults, int children, int infants, ExtraBed extraBed, List<Integer> childAges) {
        publishState(CheckoutAction.ROOM_OCCUPANCY, true);
        executor.getBackgroundExecutor().execute(new PeltaNorTask(adults, children, infants, extraBed, childAges));
    }

    /**
     * The caller's object goes to the task as is and is changed there (extra-bed and member flags)
     * before being sent.
     */
    public void modifyRooms(RoomStayCriteria roomStayCriteria) {
        publishState(CheckoutAction.ROOMS, true);
        executor.getBackgroundExecutor().execute(new ModifyRoomsTask(roomStayCriteria));
    }

    /**
     * Serves as the mapping function in the constructor. The value is set only for non-null input,
     * so callers can test getValue() for null to tell whether hotel info arrived. setValue is
     * allowed here because Transformations.map calls its function on the main thread.
     */
    public MutableLiveData<HotelInfo> createHotelInfoLiveData(HotelInfo hotelInfo){
        MutableLiveData<HotelInfo> hotelInfoLiveData = new MutableLiveData<>();
        if(hotelInfo != null){
            hotelInfoLiveData.setValue(hotelInfo);
        }
        return hotelInfoLiveData;
    }

    /**
     * The index goes to the service unchanged, and the room stay is rebuilt from whatever the
     * response returns.
     */
    public void removeRoom(int roomIndex) {
        publishState(CheckoutAction.REMOVE_ROOM, true);
        executor.getBackgroundExecutor().execute(new RemoveRoomTask(roomIndex));
    }

    /**
     * Assigns a new map instead of clearing the old one, because already published states hold a
     * reference to the old map. Nothing is published here; the next publishState carries the
     * cleared values.
     */
    public void clearErrors() {
        this.error = null;
        this.inputErrors = new HashMap<>();
    }

    /**
     * Copies the stay before queuing, so later edits to the caller's object do not reach the
     * request. Unlike the other actions, no loading state is published first.
     */
    public void revertChanges(RoomStayCriteria roomStay) {
        RoomStayCriteria originalRoomStay = new RoomStayCriteria(roomStay);
        executor.getBackgroundExecutor().execute(new RevertChangesTask(originalRoomStay));
    }


    /**
     * On an OK response both clientFile and clientName are set, with an empty name when the file
     * is null. On any other status or an exception they keep their old values. A NONE state is
     * published in every case, and that is how the screen learns of the client name and direct-pay
     * options.
     */
    public void loadClientFile(String clientId) {
        final HotelService service = ChoiceServicesProvider.getInstance();
        executor.getBackgroundExecutor().execute(() -> {
            try {
                ClientFileResponse response = service.getClientFile(clientId);
                if (response != null && response.getStatus() == ResponseStatus.OK) {
                    clientFile = response.getClientFile();
                    clientName =
                            response.getClientFile() == null ? "" : response.getClientFile().getName();
                }
            } catch (Exception e) {
                Logger2.debug("Failed to load client file associated with profile.", e);
            } finally {
                publishState(CheckoutAction.NONE, false);
            }
        });
    }


    /**
     * The criteria passed here only feeds the SMS preference update; it never replaces
     * checkoutCriteria.
     */
    public void updateGuestInfo(Checkout checkout, CheckoutCriteria checkoutCriteria,
                                boolean saveGuestInfo, boolean savePaymentProfile,
                                boolean saveAddressInfo) {
        publishState(CheckoutAction.UPDATE_GUEST_INFO, true);
        executor.getBackgroundExecutor().execute(new UpdateGuestInfoTask(checkout,
                checkoutCriteria,
                saveGuestInfo,
                savePaymentProfile,
                saveAddressInfo));
    }


    /**
     * Writes checkout details back into the signed-in guest's profile. In order, it fetches the
     * profile, copies guest details if asked, updates SMS preferences, and copies the card if
     * asked. It then rebuilds profile criteria with cached loyalty accounts and sends them. The
     * returned profile is stored in ChoiceData, and a ProfileUpdateEvent goes to the default
     * EventBus.
     */
    private class UpdateGuestInfoTask implements Runnable {

        private Checkout checkout;
        private CheckoutCriteria criteria;
        private boolean saveGuest;
        private boolean savePaymentProfile;
        private boolean saveAddress;

        UpdateGuestInfoTask(Checkout checkout, CheckoutCriteria criteria,
                            boolean saveGuest, boolean savePaymentProfile, boolean saveAddress) {
            this.checkout = checkout;
            this.criteria = criteria;
            this.saveGuest = saveGuest;
            this.savePaymentProfile = savePaymentProfile;
            this.saveAddress = saveAddress;
        }

        @Override
        public void run() {
            final ChoiceData data = ChoiceData.getInstance2();
            final HotelService service = ChoiceServicesProvider.getInstance();

            // When the user is not logged in, the task does nothing, including no state publish.
            if (data.isLoggedIn()) {
                final Guest guest = checkout.getGuest();
                try {
                    GuestProfileServiceResponse response =
                            fetchGuestProfile(data, service);

                    GuestProfile guestProfile = response.getGuestProfile();

                    if (saveGuest) {
                        CheckoutHelper.copyGuestToProfile(guest, guestProfile);
                    }

                    // A fresh empty map and list go along with the caller's criteria and the
                    // saveAddress flag.
                    CheckoutHelper.updateSmsPreference(guestProfile, new HashMap<>(), new ArrayList<>(), criteria, saveAddress);

                    if (savePaymentProfile) {
                        CheckoutHelper.copyCreditCardToProfile(guestProfile, checkout);
                    }

                    // This local shadows the criteria field, so from here on criteria means the
                    // profile criteria.
                    GuestProfileCriteria criteria = GuestProfileUtil.buildCriteria(guestProfile);
                    // Loyalty accounts come from the cached profile response, not the fetched one.
                    // Without a cache, the criteria keeps whatever buildCriteria put there.
                    if (data.getGuestProfileResponse() != null) {
                        criteria.setLoyaltyAccounts(data.getGuestProfileResponse().getLoyaltyAccounts());
                    }

                    GuestProfileServiceResponse guestProfileServiceResponse = service.getGuestProfileByCriteria(criteria);

                    data.setGuestProfileResponse(guestProfileServiceResponse);

                    EventBus.getDefault().post(new ProfileUpdateEvent(true, null));
                } catch (Exception e) {
                    Logger2.error("Failed to update guest information. Kind of sad.");
                    // Any failure in the chain, including a null profile response, ends here, and
                    // the cached profile stays as it was.
                    error = e;
                } finally {
                    publishState(CheckoutAction.UPDATE_GUEST_INFO, false);
                }
            }
        }

        /**
         * Tries the current session first, asking for no extra attributes. On CredentialsException
         * it logs in again with the account manager's criteria. Any other exception, or one thrown
         * by that login, propagates to run().
         */
        private GuestProfileServiceResponse fetchGuestProfile(ChoiceData data, HotelService service) {
            GuestProfileServiceResponse response;
            try {
                response = service.getGuestProfileAttributes(EnumSet.noneOf(GuestProfileAttribute.class));
            } catch (CredentialsException e) {
                Logger2.debug("Credentials exception while getting guest profile, trying login.", e);
                response = service.loginGuestProfile(accountManager.getLoginCriteria(), EnumSet.noneOf(GuestProfileAttribute.class));
            }

            return response;
        }
    }

    /**
     * Builds a snapshot from the shared fields. The action goes to setRateInfo, and loading marks
     * whether a task is still in flight. postValue lets background tasks call this, and several
     * posts before the main thread runs collapse into the last one. Saving response and criteria
     * on each publish keeps the SavedStateHandle in step with memory.
     */
    public void publishState(CheckoutAction action, boolean loading) {
        CheckoutViewState.CheckoutViewStateBuilder builder =
                new CheckoutViewState.CheckoutViewStateBuilder();
        builder.setHotel(hotelInfo);
        builder.setCheckoutResponse(checkoutResponse);
        builder.setRateInfo(action);
        builder.setError(error);
        builder.setFieldErrors(inputErrors);
        builder.setLoading(loading);


        savedState.set("arg_checkout_response", checkoutResponse);
        savedState.set("arg_checkout_criteria", checkoutCriteria);
        state.postValue(builder.build());
    }

    public void addRoom(RoomStayCriteria roomStay) {
        publishState(CheckoutAction.ADD_ROOM, true);
        executor.getBackgroundExecutor().execute(new AddRoomTask(roomStay));
    }

    /**
     * Reads the current room stay, so checkoutCriteria and its rate plan must be set. Dates become
     * epoch milliseconds at the start of the day in the default time zone, via Joda's
     * LocalDate.toDate. The same rate plan code and name fill both the rate and checkout-rate
     * fields, and the client id fills the special-rate field.
     */
    public Reservation buildReservation() {
        Reservation r = new Reservation();
        RoomStayCriteria roomStay = checkoutCriteria.getRoomStay();
        r.setCheckin(roomStay.getCheckInDate().toDate().getTime());
        r.setCheckout(roomStay.getCheckOutDate().toDate().getTime());
        r.setCheckoutRateCode(roomStay.getRatePlan().getRatePlanCode());
        r.setCheckoutRateDesc(roomStay.getRatePlan().getName());
        r.setRateCode(roomStay.getRatePlan().getRatePlanCode());
        r.setRateDesc(roomStay.getRatePlan().getName());
        r.setSpecialRate(checkoutCriteria.getClientId());
        r.setPropertyCode(roomStay.getHotelId());
        return r;
    }

    /**
     * Sends a minimal criteria holding only the context id, the special requests and the modify
     * flag. checkoutCriteria itself is never changed; only checkoutResponse changes, on success.
     */
    public void updateReservation(String specialRequest) {
        CheckoutCriteria criteria = new CheckoutCriteria();
        criteria.setContextId(checkoutCriteria.getContextId());
        criteria.setSpecialRequests(specialRequest);
        criteria.setModifyReservation(Boolean.TRUE);
        publishState(CheckoutAction.UPDATE_RESERVATION, true);
        executor.getBackgroundExecutor().execute(new UpdateReservationTask(criteria));
    }

    /**
     * Gives an empty list when no client file is loaded or it has no options, so callers need no
     * null check.
     */
    public List<DirectPayChargeOption> getDirectPayChargeOptions() {
        if (clientFile != null && CollectionUtils.isNotEmpty(clientFile.getDirectPayChargeOptions())) {
            return clientFile.getDirectPayChargeOptions();
        }
        return Collections.emptyList();
    }

    /**
     * Requires a loaded or restored response; when checkoutResponse is null this throws
     * NullPointerException.
     */
    public Checkout getCurrentCheckout() {
        return checkoutResponse.getCheckout();
    }

    public CheckoutCriteria getCheckoutCriteria() {
        return this.checkoutCriteria;
    }

    public CheckoutServiceResponse getCheckoutResponse() {
        return checkoutResponse;
    }

    public String getClientName() {
        return clientName;
    }

    public SingleLiveEvent<CheckoutResult> getEvents() {
        return events;
    }

    public LiveData<CheckoutViewState> getState() {
        return state;
    }


    /**
     * Loads the booking in the background. On an OK response it stores the response and builds
     * fresh criteria from its checkout. Otherwise the previous values, possibly restored from
     * saved state, stay in place, and the finally block still runs.
     */
    private class LoadBookingTask implements Runnable {

        private String confirmationNumber;
        private String lastName;

        public LoadBookingTask(String confirmationNumber, String lastName) {
            this.confirmationNumber = confirmationNumber;
            this.lastName = lastName;
        }

        @Override
        public void run() {
            try {
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkoutWithOptions(confirmationNumber, !RatePlanCodes.isSrdOrPpc(lastName), false, lastName);
                if (response != null && ResponseStatus.OK.equals(response.getStatus())) {
                    checkoutResponse = response;
                    checkoutCriteria =
                            CheckoutHelper.buildCheckoutCriteria(getApplication(), checkoutResponse.getCheckout(), null);
                }
            } catch (Exception e) {
                Logger2.info("CheckoutViewModel", "Failed to get booking details. Sadface.", e);
                error = e;
            } finally {
                // Uses whatever response exists after the attempt, including a restored one, and
                // only when it has a non-empty client id. The client file loads as a separate
                // background job and publishes its own NONE state later.
                if (checkoutResponse != null && checkoutResponse.getCheckout() != null
                        && StringUtils.isNotEmpty(checkoutResponse.getCheckout().getClientId())) {
                    loadClientFile(checkoutResponse.getCheckout().getClientId());
                }

                // Copy the card product type from the matching saved profile card
                ObjectUtils.ifPresent(guestManager.getProfileResponse(), response -> {
                    // A saved card matches only when number, expiry month and expiry year are all
                    // equal. The first match wins, and with none the card is left alone. The card
                    // inside checkoutCriteria is changed in place.
                    if (response.getGuestProfile() != null && checkoutCriteria != null) {
                        GuestProfile profile = response.getGuestProfile();
                        ObjectUtils.ifPresent(checkoutCriteria.getGuest().getCreditCard(), (CreditCard card) -> {
                            PaymentCard paymentCard = CollectionUtils.findFirst(profile.getPaymentCards(),
                                    (PaymentCard pm) -> StringUtils.equals(pm.getCreditCardNumber(),
                                            card.getCardNumber()) && Objects.equals(pm.getExpirationMonth(),
                                            card.getExpirationMonth()) && Objects.equals(pm.getExpirationYear(),
                                            card.getExpirationYear()));
                            if (paymentCard != null) {
                                card.setCardProductType(paymentCard.getCardProductType());
                            }
                        });
                    }
                });


                // Published last, so the state carries the copied card type and any error.
                publishState(CheckoutAction.NONE, false);
            }
        }
    }

    /**
     * Refreshes the cached flag only when FirebaseUtil is registered, direct pay is active and a
     * checkout exists. Otherwise it returns the previous result, which is false by default. For
     * example, after an earlier true, turning direct pay off still yields true here.
     */
    public boolean checkDirectBillEligibility() {
        ObjectUtils.ifPresent(ServiceLocator.get(FirebaseUtil.class), (FirebaseUtil firebaseUtil) -> {
            if (firebaseUtil.isDirectPayActive()) {
                if (checkoutResponse != null && checkoutResponse.getCheckout() != null) {
                    eligibleForDirectBill = checkoutResponse.getCheckout().getEligibleForDirectBill();
                }
            }
        });

        return eligibleForDirectBill;
    }

    /**
     * Sends the guest criteria copy for the current context. On OK with a checkout, the copy
     * becomes checkoutCriteria's guest and the response replaces the old one. On input errors the
     * map is stored, and otherwise the result is GENERIC_ERROR. After an exception, error is set
     * and the result keeps the builder's default outcome.
     */
    private class UpdateGuestTask implements Runnable {

        private final GuestCriteria criteria;
        private final CheckoutAction action;

        UpdateGuestTask(GuestCriteria criteria, CheckoutAction action) {
            this.criteria = criteria;
            this.action = action;
        }

        @Override
        public void run() {
            CheckoutResultBuilder resultBuilder = new CheckoutResultBuilder();
            resultBuilder.setRateInfo(action);
            try {
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkoutForGuest(checkoutCriteria.getContextId(), criteria);
                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    checkoutCriteria.setGuest(criteria);
                    checkoutResponse = response;
                } else if (response.getInputErrors() != null && !response.getInputErrors()
                        .isEmpty()) {
                    // The response's map replaces the current one, so errors from an earlier
                    // update are dropped.
                    inputErrors = response.getInputErrors();
                } else {
                    resultBuilder.setOutcome(CheckoutResult.Outcome.GENERIC_ERROR);
                }
            } catch (Exception e) {
                Logger2.error("Failed to update guest information. So sad.");
                error = e;
            } finally {
                // Both go out even after an exception, so the screen always leaves loading and
                // receives a result.
                publishState(action, false);
                events.postValue(resultBuilder.build());
            }
        }
    }

    /**
     * Asks the service for room options with the new counts, child ages and extra-bed choice. It
     * also passes whether the current checkout has a rate plan code. On OK it rebuilds the room
     * stay from the returned checkout. Any other response changes nothing and sends no event.
     */
    private class PeltaNorTask implements Runnable {

        private int adults;
        private int children;
        private int infants;
        private ExtraBed extraBed;
        private List<Integer> childAges;

        PeltaNorTask(int adults, int children, int infants, ExtraBed extraBed,
                            List<Integer> childAges) {
            this.adults = adults;
            this.children = children;
            this.infants = infants;
            this.extraBed = extraBed;
            this.childAges = childAges;
        }

        @Override
        public void run() {
            try {
                // The context id is read from the current response rather than from
                // checkoutCriteria, so a loaded response is required.
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .fetchRoomOptions(getCheckoutResponse().getCheckout().getContextId(),
                                adults,
                                children,
                                infants,
                                extraBed,
                                childAges, CheckoutHelper.hasRatePlanCode(checkoutResponse.getCheckout()));

                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    checkoutCriteria.setRoomStay(CheckoutHelper.buildRoomStayCriteria(response.getCheckout()));
                    checkoutResponse = response;
                }
            } catch (Exception e) {
                Logger2.error("Failed to modify room occupancy. Phooey.");
                error = e;
            } finally {
                publishState(CheckoutAction.ROOM_OCCUPANCY, false);
            }
        }
    }

    /**
     * Applies a changed room stay. On OK the passed criteria itself becomes the room stay, rather
     * than one rebuilt from the response.
     */
    private class ModifyRoomsTask implements Runnable {

        private RoomStayCriteria criteria;

        ModifyRoomsTask(RoomStayCriteria criteria) {
            this.criteria = criteria;
        }

        /**
         * Classifies only the insufficient-inventory error; any other failure keeps the builder's
         * default outcome. Availability is checked against the checkout from before the change,
         * using the requested dates. If those dates are unavailable the result is
         * NO_ROOMS_AVAILABLE; otherwise it is ROOMS_NOT_AVAILABLE with the requested criteria
         * attached.
         */
        private void handleError(CheckoutResultBuilder resultBuilder,
                                 CheckoutServiceResponse response) {
            if (BaseServiceResponseKt.hasOutputError(response, "INVALID_CHECKOUT_INSUFFICIENT_INVENTORY")) {
                LocalDate checkIn = criteria.getCheckInDate();
                LocalDate checkOut = criteria.getCheckOutDate();
                if (ModifyReservationUtil.checkAvailability(checkoutResponse.getCheckout(),
                        checkIn,
                        checkOut).isUnavailable()) {
                    resultBuilder.setOutcome(CheckoutResult.Outcome.NO_ROOMS_AVAILABLE);
                } else {
                    resultBuilder.setOldCriteria(criteria);
                    resultBuilder.setOutcome(CheckoutResult.Outcome.ROOMS_NOT_AVAILABLE);
                }
            }
        }

        @Override
        public void run() {
            CheckoutResultBuilder resultBuilder = new CheckoutResultBuilder();
            resultBuilder.setRateInfo(CheckoutAction.ROOMS);
            try {
                // Extra-bed inventory is requested unless RatePlanCodes marks the code as SRD or
                // PPC; an SRD code, for example, turns it off. The rate plan must be set, or this
                // throws and the error path runs.
                criteria.setIncludeExtraBedInventory(!RatePlanCodes.isSrd(criteria.getRatePlan()
                        .getRatePlanCode()) && !RatePlanCodes.isPpc(criteria.getRatePlan().getRatePlanCode()));
                // Member pricing follows the login state at the moment of the call.
                criteria.setMemberVersion(ChoiceData.getInstance2().isLoggedIn());
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkoutStayAlternate(checkoutCriteria.getContextId(), criteria);
                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    checkoutCriteria.setRoomStay(criteria);
                    checkoutResponse = response;
                } else {
                    handleError(resultBuilder, response);
                }
            } catch (Exception e) {
                Logger2.error("Failed to modify rooms. Dang.");
                error = e;
            } finally {
                publishState(CheckoutAction.ROOMS, false);
                events.postValue(resultBuilder.build());
            }
        }
    }

    /**
     * Tries new dates and reports in one of two ways. When handled is set, by a price change or
     * any failed response, only an event goes out. Otherwise only a DATES state with loading false
     * is published.
     */
    private class ModifyDatesTask implements Runnable {

        private LocalDate checkIn;
        private LocalDate checkOut;
        private RoomStayCriteria criteria;
        /**
         * Set by every branch that produced a result for the screen; the finally block reads it to
         * pick between event and state.
         */
        private boolean handled = false;

        ModifyDatesTask(RoomStayCriteria criteria, LocalDate checkIn, LocalDate checkOut) {
            this.criteria = criteria;
            this.checkIn = checkIn;
            this.checkOut = checkOut;
        }

        /**
         * Every failed response sets handled, so the screen always gets an event. Insufficient
         * inventory splits on the availability of the requested dates for the current checkout, as
         * in ModifyRoomsTask. An invalid rate plan gives RATE_UNAVAILABLE and anything else
         * GENERIC_ERROR; those two branches set no rate info.
         */
        private void handleError(final CheckoutServiceResponse response,
                                 CheckoutResultBuilder resultBuilder) {
            if (BaseServiceResponseKt.hasOutputError(response, "INVALID_CHECKOUT_INSUFFICIENT_INVENTORY")) {
                if (ModifyReservationUtil.checkAvailability(checkoutResponse.getCheckout(),
                        checkIn,
                        checkOut).isUnavailable()) {
                    resultBuilder.setRateInfo(CheckoutAction.DATES);
                    resultBuilder.setOutcome(CheckoutResult.Outcome.NO_ROOMS_AVAILABLE);
                    handled = true;
                } else {
                    resultBuilder.setOldCriteria(criteria);
                    resultBuilder.setRateInfo(CheckoutAction.DATES);
                    resultBuilder.setOutcome(CheckoutResult.Outcome.ROOMS_NOT_AVAILABLE);
                    handled = true;
                }
            } else if (BaseServiceResponseKt.hasOutputError(response, "INVALID_RATE_PLAN")) {
                resultBuilder.setOutcome(CheckoutResult.Outcome.RATE_UNAVAILABLE);
                handled = true;
            } else {
                resultBuilder.setOutcome(CheckoutResult.Outcome.GENERIC_ERROR);
                handled = true;
            }
        }

        @Override
        public void run() {
            CheckoutResultBuilder resultBuilder = new CheckoutResultBuilder();
            resultBuilder.setOutcome(CheckoutResult.Outcome.BIND_VIEWS);
            try {
                criteria.setIncludeExtraBedInventory(!RatePlanCodes.isSrd(criteria.getRatePlan()
                        .getRatePlanCode()) && !RatePlanCodes.isPpc(criteria.getRatePlan().getRatePlanCode()));
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkoutStayAlternate(checkoutCriteria.getContextId(), criteria);
                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    // The price comparison uses the old response before it is replaced further
                    // down. At this point getRoomStay() still returns the previous stay, so the
                    // new-criteria field of the result carries the stay from before the change,
                    // which the screen puts back when the guest declines the new price.
                    if (CheckoutHelper.hasTotalChanged(checkoutResponse, response)) {
                        resultBuilder.setOldCheckout(checkoutResponse.getCheckout());
                        resultBuilder.setNewCheckout(response.getCheckout());
                        resultBuilder.setNewCriteria(checkoutCriteria.getRoomStay());
                        resultBuilder.setRateInfo(CheckoutAction.DATES);
                        resultBuilder.setOutcome(CheckoutResult.Outcome.PRICE_CHANGED);
                        handled = true;
                    }
                    // The new stay and response are stored in both cases; a price change only adds
                    // the event.
                    checkoutCriteria.setRoomStay(criteria);
                    checkoutResponse = response;
                } else {
                    handleError(response, resultBuilder);
                }
            } catch (Exception e) {
                Logger2.error("Failed to modify dates. Such sadness.");
                error = e;
            } finally {
                // Exactly one of these runs: an event for handled outcomes, or a state for a plain
                // success or an exception.
                if (handled) {
                    events.postValue(resultBuilder.build());
                } else {
                    publishState(CheckoutAction.DATES, false);
                }
            }
        }
    }

    /**
     * On OK the response is stored first, and the room stay is rebuilt from it. Failures leave
     * both as they were and post no event.
     */
    private class RemoveRoomTask implements Runnable {

        private int roomIndex;

        RemoveRoomTask(int roomIndex) {
            this.roomIndex = roomIndex;
        }

        @Override
        public void run() {
            try {
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkoutWithRoomCount(checkoutCriteria.getContextId(), roomIndex, CheckoutHelper.hasRatePlanCode(checkoutResponse.getCheckout()));
                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    checkoutResponse = response;
                    checkoutCriteria.setRoomStay(CheckoutHelper.buildRoomStayCriteria(response.getCheckout()));
                }
            } catch (Exception e) {
                Logger2.error("Failed to remove room. Shucks.");
                error = e;
            } finally {
                publishState(CheckoutAction.REMOVE_ROOM, false);
            }
        }
    }

    /**
     * Sends the stay with checkoutStay, not checkoutStayAlternate. On OK it rebuilds
     * checkoutCriteria's room stay from the returned checkout instead of keeping the passed
     * criteria. A non-OK response gives GENERIC_ERROR.
     */
    private class AddRoomTask implements Runnable {

        private RoomStayCriteria criteria;

        AddRoomTask(RoomStayCriteria criteria) {
            this.criteria = criteria;
        }

        @Override
        public void run() {
            CheckoutResultBuilder resultBuilder = new CheckoutResultBuilder();
            resultBuilder.setRateInfo(CheckoutAction.ADD_ROOM);
            try {
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkoutStay(checkoutCriteria.getContextId(), criteria);
                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    checkoutCriteria.setRoomStay(CheckoutHelper.buildRoomStayCriteria(response.getCheckout()));
                    checkoutResponse = response;
                } else {
                    resultBuilder.setOutcome(CheckoutResult.Outcome.GENERIC_ERROR);
                }
            } catch (Exception e) {
                Logger2.error("Failed to add room. Ugggh.");
                error = e;
            } finally {
                publishState(CheckoutAction.ADD_ROOM, false);
                events.postValue(resultBuilder.build());
            }
        }
    }

    /**
     * Sends the earlier stay back to the service. On OK that stay becomes the room stay and the
     * result is BIND_VIEWS; otherwise the result is GENERIC_ERROR. After an exception the outcome
     * keeps the builder's default.
     */
    private class RevertChangesTask implements Runnable {

        private RoomStayCriteria criteria;

        RevertChangesTask(RoomStayCriteria roomStay) {
            this.criteria = roomStay;
        }

        @Override
        public void run() {
            CheckoutResultBuilder resultBuilder = new CheckoutResultBuilder();
            resultBuilder.setRateInfo(CheckoutAction.REVERT);
            try {
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkoutStayAlternate(checkoutCriteria.getContextId(), criteria);
                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    checkoutCriteria.setRoomStay(criteria);
                    checkoutResponse = response;
                    resultBuilder.setOutcome(CheckoutResult.Outcome.BIND_VIEWS);
                } else {
                    resultBuilder.setOutcome(CheckoutResult.Outcome.GENERIC_ERROR);
                }
            } catch (Exception e) {
                Logger2.error("Failed to revert changes. Much wow. Such sad.");
                error = e;
            } finally {
                publishState(CheckoutAction.REVERT, false);
                events.postValue(resultBuilder.build());
            }
        }
    }

    /**
     * Runs the full checkout call with the minimal criteria from updateReservation. On OK only
     * checkoutResponse changes.
     */
    private class UpdateReservationTask implements Runnable {

        private CheckoutCriteria criteria;

        UpdateReservationTask(CheckoutCriteria criteria) {
            this.criteria = criteria;
        }

        @Override
        public void run() {
            CheckoutResultBuilder resultBuilder = new CheckoutResultBuilder();
            resultBuilder.setRateInfo(CheckoutAction.UPDATE_RESERVATION);
            try {
                CheckoutServiceResponse response = ChoiceServicesProvider.getInstance()
                        .checkout(criteria);
                if (response.getStatus() == ResponseStatus.OK && response.getCheckout() != null) {
                    checkoutResponse = response;
                } else {
                    resultBuilder.setOutcome(CheckoutResult.Outcome.GENERIC_ERROR);
                }
            } catch (Exception e) {
                Logger2.error("Failed to complete checkout. The saddest face.");
                error = e;
            } finally {
                publishState(CheckoutAction.UPDATE_RESERVATION, false);
                events.postValue(resultBuilder.build());
            }
        }
    }

    /**
     * Names the operation that a published state or result belongs to. Four constants carry a
     * loading-message string resource, and the rest hold 0.
     */
    public enum CheckoutAction {
        NONE,
        GUEST,
        PAYMENT,
        ROOM_OCCUPANCY,
        DATES(StringResources.LOADING_DATES_MESSAGE),
        ROOMS(StringResources.LOADING_ROOMS_MESSAGE),
        ADD_ROOM(StringResources.LOADING_ADD_ROOM_MESSAGE),
        REMOVE_ROOM(StringResources.LOADING_REMOVE_ROOM_MESSAGE),
        UPDATE_RESERVATION,
        UPDATE_GUEST_INFO,
        REVERT;

        private final int loadingMessageResourceId;

        /**
         * Chains to the one-argument constructor with 0, so actions without a message report 0.
         */
        CheckoutAction() {
            this(0);
        }

        CheckoutAction(int loadingMessage) {
            this.loadingMessageResourceId = loadingMessage;
        }

        /**
         * Callers should read 0 as no message, since 0 is never a valid Android resource id.
         */
        public int getLoadingMessageResourceId() {
            return loadingMessageResourceId;
        }
    }

}

/*
 * Gathers hotel, guest profile and rate data for a reservation or stay and exposes it as one
 * LiveData of BookingDetails. The constructor reads the launch Bundle, then wires a
 * MediatorLiveData to the guest profile and to the hotel info. Once hotel info arrives, it either
 * starts a rate request built by the subclass's createCriteria or marks the state ready and
 * publishes at once. Rate results pass through onLandeVoResult into handleResponse, which rebuilds
 * the room list and the flash-sale fields, and then into the subclass's publish. Inputs and
 * results live in shared protected fields that subclasses read when they build state, and the
 * sources deliver only while the mediator is observed.
 */
package app.landevo;

import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.checkout2.HotelUtil;
import app.checkout2.DeviceUtils;
import app.checkout2.GuestProfileUtil;
import app.checkout2.RoomDisplayUtil;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

import booking.BookingDetails;

import configs.Configs;

import hotel.datamanager.HotelRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.room2.RoomSelection;

import app.state3.Resource;

import app.rates5.LandeVoSource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;

import ratecriteria.LandeVoCriteriaFactory;

public abstract class BaseLandeVoViewModel extends AndroidViewModel {

    /**
     * Single output stream that also keeps the profile, hotel and rate sources subscribed; each
     * publish replaces its value.
     */
    protected final MediatorLiveData<BookingDetails> stateLiveData;
    protected final ChoiceData choiceData;
    protected final LandeVoSource landeVoRepository;
    protected final GuestProfileManager guestManager;
    protected final HotelRepository hotelRepository;
    protected final Configs profileRepository;
    /**
     * Null until the hotel source delivers a value, and set before any rate request starts, so
     * later handlers can rely on it.
     */
    protected HotelInfo hotelInfo;
    protected String hotelCode;
    protected String clientId;
    protected Exception error;
    protected boolean brandEligible;
    protected boolean pointsEligible;
    protected LandeVoServiceResponse response;
    protected Reservation reservation;
    protected RatePlan ratePlan;
    protected RoomStayCriteria stayCriteria;
    protected List<RoomInfo> roomInfos;
    protected List<RoomSelection> stayDetailItems;
    protected Map<String, Integer> selectedRoomCounts;
    protected boolean isModifyReservation;
    protected Map<String, String> errorMessages;
    protected boolean isMember;
    protected boolean isSignedIn;
    /**
     * Starts from a remote flag, and handleResponse can only turn it off, never back on.
     */
    protected boolean isAvailable;
    protected boolean isReady;
    protected boolean requiresCheckoutPayment;
    protected String rateDescription;
    /**
     * Seeded from the Bundle, where a missing key gives 0, and replaced by the flash plan's value
     * when applyRates finds one.
     */
    protected Integer savePercentage;
    protected String ratePlanCode;

    public BaseLandeVoViewModel(ChoiceData choiceData, LandeVoSource landeVoRepository, GuestProfileManager guestManager, HotelRepository hotelRepository, Configs profileRepository, FirebaseUtil firebaseUtil, Bundle arguments) {
        super(choiceData);
        this.roomInfos = new ArrayList();
        this.stayDetailItems = new ArrayList();
        this.selectedRoomCounts = new HashMap();
        this.errorMessages = new HashMap();
        this.stateLiveData = new MediatorLiveData();
        this.choiceData = choiceData;
        this.landeVoRepository = landeVoRepository;
        this.guestManager = guestManager;
        this.hotelRepository = hotelRepository;
        this.profileRepository = profileRepository;
        // Must run before the hotel source is added, because getHotelInfo is called with the
        // hotelCode it sets and the callbacks read reservation.
        readArguments(arguments);
        this.isSignedIn = firebaseUtil.isRapidBookV2Active();
        this.isAvailable = firebaseUtil.isFlashSaleTonightActive();
        // Profile updates only change isMember and do not publish, so the new value appears in the
        // next published state.
        this.stateLiveData.addSource(guestManager.getGuestProfileLiveData(), this::onProfileLoaded);
        // map wraps each HotelInfo in its own LiveData, so this callback receives the wrapper; a
        // null HotelInfo arrives as a wrapper with no value and is ignored.
        this.stateLiveData.addSource(Transformations.map(hotelRepository.getHotelInfo(this.hotelCode), this::toLiveData), hotelResult -> {
            if (hotelResult.getValue() != null) {
                this.hotelInfo = hotelResult.getValue();
                this.brandEligible = HotelUtil.isRewardNightHotel(this.hotelCode, this.hotelInfo.getBrandCode(), this.reservation.getRateCode());
                // When the skip check holds, no request is made; isReady is set and a non-loading
                // state is published straight away.
                if (!LandeVoCriteriaFactory.shouldSkipLandeVo(this.reservation.getRateCode(), this.reservation.getCheckoutRateCode(), choiceData.isLoggedIn())) {
                    fetchLandeVo(createCriteria());
                } else {
                    this.isReady = true;
                    publish(false);
                }
            }
        });
    }

    /**
     * With a null Bundle every argument field keeps its default, including a null reservation and
     * hotelCode. A stay criteria's hotel id takes priority over arg_hotel_code.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            this.reservation = (Reservation) arguments.getParcelable("arg_reservation");
            if (this.reservation == null) {
                this.reservation = this.choiceData.getCurrentReservation();
            }
            this.ratePlan = (RatePlan) arguments.getParcelable("arg_rate_plan");
            this.selectedRoomCounts = DeviceUtils.toIntMap(arguments.getBundle("arg_selected_rooms"));
            this.hotelCode = arguments.getString("arg_hotel_code");
            this.stayCriteria = (RoomStayCriteria) arguments.getParcelable("arg_room_stay_criteria");
            if (this.stayCriteria != null) {
                this.hotelCode = this.stayCriteria.getHotelId();
            }
            this.clientId = arguments.getString("arg_client_id");
            // Each RoomStayDetails is wrapped in a RoomSelection and appended, so items keep the
            // Bundle's order.
            if (arguments.containsKey("arg_room_stay_details_list")) {
                ArrayList<RoomStayDetails> stayDetailsList = arguments.getParcelableArrayList("arg_room_stay_details_list");
                for (RoomStayDetails details : stayDetailsList) {
                    this.stayDetailItems.add(new RoomSelection(details));
                }
            }
            this.isModifyReservation = arguments.getBoolean("arg_is_modify_reservation");
            this.savePercentage = Integer.valueOf(arguments.getInt("arg_flash_sale_percentage"));
            this.ratePlanCode = arguments.getString("arg_flash_sale_rate_plan_code");
        }
    }

    private void onProfileLoaded(GuestProfile guestProfile) {
        if (guestProfile == null) {
            this.isMember = false;
        } else {
            // A member must also not be modifying an existing reservation, and a null profile
            // means not a member.
            this.isMember = GuestProfileUtil.isEligible(this.choiceData, guestProfile, this.reservation.getRateCode()) && !this.isModifyReservation;
        }
    }

    private MutableLiveData<HotelInfo> toLiveData(HotelInfo hotelInfo) {
        MutableLiveData<HotelInfo> liveData = new MutableLiveData();
        if (hotelInfo != null) {
            liveData.setValue(hotelInfo);
        }
        return liveData;
    }

    protected void fetchLandeVo(LandeVoCriteria criteria) {
        // Each call adds another source to the mediator, and its results arrive through
        // onLandeVoResult.
        this.stateLiveData.addSource(this.landeVoRepository.fetchLandeVo(criteria), this::onLandeVoResult);
    }

    public LiveData<BookingDetails> getStateLiveData() {
        return this.stateLiveData;
    }

    /**
     * LOADING publishes with loading true, while success, failure and any other status publish
     * with loading false. A failure keeps the exception and the field error map for the next
     * state.
     */
    protected void onLandeVoResult(Resource<LandeVoServiceResponse> result) {
        boolean loading = true;
        switch (result.getStatus()) {
            case LOADING:
                break;
            case SUCCESS:
                // handleResponse runs before publish so the posted state already holds the new
                // rooms and flash fields.
                handleResponse(result.getData());
                loading = false;
                break;
            case FAILURE:
                this.error = result.getError();
                this.errorMessages = result.getErrors();
                loading = false;
                break;
            default:
                loading = false;
                break;
        }
        publish(loading);
    }

    protected void handleResponse(LandeVoServiceResponse response) {
        this.response = response;
        this.roomInfos = RoomDisplayUtil.buildRoomInfos(response, this.reservation);
        this.roomInfos.forEach(roomInfo -> roomInfo.setHotelCode(this.hotelCode));
        // && short-circuits left to right. If the remote flag is already off, neither apply step
        // runs and savePercentage and ratePlanCode keep their Bundle values. applyRateDescriptions
        // must follow applyRates because it looks up the rate by the ratePlanCode that applyRates
        // just set.
        this.isAvailable = this.isAvailable && applyRates(response) && applyRateDescriptions(response);
    }

    /**
     * Called from the constructor's hotel callback each time hotel info arrives and the skip check
     * fails.
     */
    abstract LandeVoCriteria createCriteria();

    /**
     * Subclasses build a BookingDetails from the shared fields and post it to stateLiveData.
     */
    abstract void publish(boolean loading);

    // Takes the flash sale details from the response's rate plans
    private boolean applyRates(LandeVoServiceResponse response) {
        // Returns false and leaves the flash fields untouched when the stay, its rate map or a
        // flash plan is missing; returns true once the fields are copied.
        if (response.getStay() == null || response.getStay().getRates() == null) {
            return false;
        }
        RalveTecRatePlan ralveTecRatePlan = RoomDisplayUtil.findFlashPlan(response.getStay().getRates());
        if (ralveTecRatePlan == null) {
            return false;
        } else {
            this.savePercentage = ralveTecRatePlan.getSavePercentage();
            this.ratePlanCode = ralveTecRatePlan.getRatePlanCode();
            // Picks the first charge whose rate plan code equals the flash plan's code, and a
            // charge with a null code never matches. Without a match or a nested rate plan,
            // checkout payment is treated as not required.
            RoomStayCharges stayCharges = CollectionUtils.findFirstOrDefault(ralveTecRatePlan.getRoomStayCharges(), (roomStayCharges) -> roomStayCharges.getRatePlanCode() != null && roomStayCharges.getRatePlanCode().equals(this.ratePlanCode), null);
            if (stayCharges != null && stayCharges.getRatePlan() != null) {
                this.requiresCheckoutPayment = stayCharges.getRatePlan().isRequiresCP();
            } else {
                this.requiresCheckoutPayment = false;
            }
            return true;
        }
    }

    /**
     * Uses the rate map entry keyed by ratePlanCode and returns false if there is none. The short
     * description wins unless isEmpty2 reports it empty, in which case the long one is taken
     * unchecked.
     */
    private boolean applyRateDescriptions(LandeVoServiceResponse response) {
        if (response.getStay() == null || response.getStay().getRates() == null || response.getStay().getRates().get(this.ratePlanCode) == null) {
            return false;
        }
        if (!StringUtils.isEmpty2(response.getStay().getRates().get(this.ratePlanCode).getShortDesc())) {
            this.rateDescription = response.getStay().getRates().get(this.ratePlanCode).getShortDesc();
        } else {
            this.rateDescription = response.getStay().getRates().get(this.ratePlanCode).getLongDesc();
        }
        return true;
    }
}

/*
 * Rate-code variant of the base view model, driven by the reservation's checkout rate code. Its
 * criteria request that code, plus RACK for new bookings whose code is neither SRD nor PPC. After
 * the base class builds rooms from a response, the list is cut to rooms offering the checkout rate
 * and availability is reduced by rooms already selected. pointsEligible is then recomputed for
 * hotels outside the main brand set. publish posts reservation-centred state that includes rooms,
 * rate plan and member flags.
 */
package app.landevo;

import android.os.Bundle;

import app.checkout2.RoomDisplayUtil;

import app.hotel.BrandLogos;

import booking.BookingDetails;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomInfoKt;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

import configs.Configs;

import hotel.datamanager.HotelRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.rates5.LandeVoSource;

import ratecriteria.LandeVoCriteriaFactory;

public class RateCodeLandeVoViewModel extends BaseLandeVoViewModel {

    public RateCodeLandeVoViewModel(ChoiceData choiceData, LandeVoSource landeVoRepository, GuestProfileManager guestProfileManager, HotelRepository hotelRepository, Configs profileRepository, FirebaseUtil firebaseUtil, Bundle arguments) {
        super(choiceData, landeVoRepository, guestProfileManager, hotelRepository, profileRepository, firebaseUtil, arguments);
    }

    @Override
    LandeVoCriteria createCriteria() {
        // Example: a new reservation with checkout code K that is neither SRD nor PPC yields [K,
        // RACK]; a modification, or K being SRD or PPC, yields only [K].
        LandeVoCriteria criteria = LandeVoCriteriaFactory.forReservation(this.profileRepository, this.reservation, this.hotelCode, this.choiceData.isLoggedIn());
        List<String> ratePlans = new ArrayList();
        ratePlans.add(this.reservation.getCheckoutRateCode());
        if (!this.isModifyReservation && !RatePlanCodes.isSrd(this.reservation.getCheckoutRateCode()) && !RatePlanCodes.isPpc(this.reservation.getCheckoutRateCode())) {
            ratePlans.add("RACK");
        }
        criteria.setRatePlans(ratePlans);
        return criteria;
    }

    @Override
    void publish(boolean loading) {
        BookingDetails.Builder stateBuilder = new BookingDetails.Builder();
        stateBuilder.setLoading(loading);
        stateBuilder.setError(this.error);
        stateBuilder.setFieldErrors(this.errorMessages);
        // Split rate needs both membership and the isSignedIn flag, while paid uses isSignedIn
        // alone. postValue allows calls from any thread and delivers on the main thread.
        stateBuilder.setLandeVoResponse(this.response).setReservation(this.reservation).setHotelInfo(this.hotelInfo).setRatePlan(this.ratePlan).setFlexible(this.brandEligible).setRooms(this.roomInfos).setSplitRate(this.isMember && this.isSignedIn).setPaid(this.isSignedIn);
        this.stateLiveData.postValue(stateBuilder.build());
    }

    @Override
    protected void handleResponse(LandeVoServiceResponse response) {
        super.handleResponse(response);
        keepMatchingRateInfos(this.roomInfos);
        applySelectedRoomCounts(this.roomInfos);
        if (!BrandLogos.isMainBrand(this.hotelInfo.getBrandCode())) {
            this.roomInfos.forEach(roomInfo -> {
                // Overwritten for each room, so the final value comes from the last room in the
                // list, and an empty list leaves it unchanged.
                this.pointsEligible = LandeVoCriteriaFactory.isPointsEligible(roomInfo);
            });
        }
    }

    // Drops rooms without the checkout rate and strips every other rate from the remaining rooms
    private void keepMatchingRateInfos(List<RoomInfo> roomInfos) {
        // Removal goes through the iterator so the list can shrink while it is walked. A rate
        // entry is kept when its key is the checkout code or it holds a child rate for that code.
        Iterator<RoomInfo> i = roomInfos.iterator();
        while (i.hasNext()) {
            RoomInfo roomInfo = i.next();
            if (!hasCheckoutRate(roomInfo)) {
                i.remove();
            } else {
                CollectionUtils.removeMatching(roomInfo.getRoomRateInfos().entrySet(), entry -> {
                    String checkoutRateCode = this.reservation.getCheckoutRateCode();
                    return !entry.getKey().equals(checkoutRateCode) && !RoomDisplayUtil.hasChildRateForPlan(entry.getValue(), checkoutRateCode);
                });
            }
        }
    }

    /**
     * True when any rate entry is keyed by the checkout code or holds a child rate for it.
     */
    private boolean hasCheckoutRate(RoomInfo roomInfo) {
        return CollectionUtils.anyMatch(roomInfo.getRoomRateInfos().entrySet(), entry -> {
            return entry.getKey().equals(this.reservation.getCheckoutRateCode()) || RoomDisplayUtil.hasChildRateForPlan(entry.getValue(), this.reservation.getCheckoutRateCode());
        });
    }

    // Lowers availability by the rooms already selected and drops rooms with none left
    private void applySelectedRoomCounts(List<RoomInfo> roomInfos) {
        Iterator<RoomInfo> i = roomInfos.iterator();
        while (i.hasNext()) {
            RoomInfo roomInfo = i.next();
            if (this.selectedRoomCounts.containsKey(roomInfo.getRoom().getCode())) {
                int selectedCount = this.selectedRoomCounts.get(roomInfo.getRoom().getCode()).intValue();
                RoomStayCharges charges = chooseStayCharges(roomInfo);
                // Example: 5 available and 2 selected leaves 3, 2 available and 2 selected removes
                // the room, and a null count keeps the room unchanged. Rooms with no selection
                // entry are untouched, and the charges object is changed in place.
                if (charges.getAvailable() == null || charges.getAvailable().intValue() > selectedCount) {
                    if (charges.getAvailable() != null) {
                        charges.setAvailable(charges.getAvailable().intValue() - selectedCount);
                    }
                } else {
                    i.remove();
                }
            }
        }
    }

    private RoomStayCharges chooseStayCharges(RoomInfo roomInfo) {
        // These checks mirror createCriteria: SRD codes use points charges, PPC codes use
        // points-plus-cash charges, and any other code uses the lowest charges.
        if (RatePlanCodes.isSrd(this.reservation.getCheckoutRateCode())) {
            return RoomInfoKt.getPointsRoomStayCharges(roomInfo);
        }
        if (RatePlanCodes.isPpc(this.reservation.getCheckoutRateCode())) {
            return RoomInfoKt.getPointsPlusCashRoomStayCharges(roomInfo);
        }
        return RoomInfoKt.getLowestRoomStayCharges(roomInfo);
    }
}

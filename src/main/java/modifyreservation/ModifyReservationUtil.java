/*
 * Checks whether an existing reservation can be changed and whether its rooms remain available for
 * new dates. checkAvailability starts with every room selected, works out which nights are new
 * compared with the current stay, and requests rates for only those nights through fetchRates;
 * reconcileRooms then deselects rooms beyond the returned availability. One result object is
 * mutated by every request of a single check.
 */
package modifyreservation;

import android.content.Intent;

import app.rates.RoomRateLookup;
import app.resid.IntentExtras;
import app.service.ChoiceServicesProvider;
import configs.ModifyReservationConfiguration;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.Interval;
import org.joda.time.LocalDate;

public class ModifyReservationUtil {

    /**
     * One checkout room keyed by room code; it starts selected, and reconcileRooms clears the flag
     * when its code runs out of availability.
     */
    public static class RoomSelection {
        private boolean selected = true;
        private String roomCode;


        public RoomSelection(String roomCode) {
            this.roomCode = roomCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Outcome of checkAvailability: one RoomSelection per checkout room in checkout order, plus a
     * flag set when a rate request returns no rates. Rooms are null until setRooms is called.
     */
    public static class AvailabilityResult {

        private List<RoomSelection> rooms;

        private boolean unavailable;

        public AvailabilityResult() {

        }

        public List<RoomSelection> getRooms() {
            return rooms;
        }

        public boolean isUnavailable() {
            return unavailable;
        }

        public void setRooms(List<RoomSelection> rooms) {
            this.rooms = rooms;
        }

        public void setUnavailable(boolean unavailable) {
            this.unavailable = unavailable;
        }
    }

    /**
     * Keeps list order; a null list throws NullPointerException.
     */
    public static List<PendingRoom> toPendingRooms(List<app.room2.RoomSelection> rooms) {
        List<PendingRoom> pending = new ArrayList<PendingRoom>();
        for (app.room2.RoomSelection room : rooms) {
            pending.add(room.getPendingRoom());
        }
        return pending;

    }

    /**
     * A response carrying this output info code makes fetchRates mark the whole result
     * unavailable.
     */
    private static boolean hasNoRates(LandeVoServiceResponse response) {
        return BaseServiceResponseKt.hasOutputInfo(response, "NONEXISTENT_HOTEL_RATES_AVAILABILITY");
    }

    /**
     * Builds single-room criteria from two Intent extras: dates and hotel from the reservation,
     * and rate plan, occupancy and room code from the pending room. A missing extra makes the
     * first dereference of it throw NullPointerException.
     */
    public static RoomStayCriteria criteriaFromIntent(Intent intent) {

        PendingRoom pendingRoom = intent.getParcelableExtra(IntentExtras.PENDING_ROOM);
        Reservation reservation = intent.getParcelableExtra("extra_reservation");
        RoomStayCriteria criteria = new RoomStayCriteria();
        criteria.setCheckInDate(LocalDate.fromDateFields(new Date(reservation.getCheckin())));
        criteria.setCheckOutDate(LocalDate.fromDateFields(new Date(reservation.getCheckout())));
        criteria.setHotelId(reservation.getPropertyCode());
        criteria.setRatePlan(pendingRoom.getRoomStayCharges().getRatePlan());
        List<RoomCriteria> roomCriteriaList = new ArrayList<RoomCriteria>();
        RoomCriteria roomCriteria = new RoomCriteria();
        roomCriteria.setAdults(pendingRoom.getAdults());
        roomCriteria.setMinors(pendingRoom.getMinors());
        roomCriteria.setAgeOfMinors(pendingRoom.getAgeOfMinors());
        roomCriteria.setExtraBed(pendingRoom.getExtraBed());
        roomCriteria.setRoomCode(pendingRoom.getRoom().getCode());
        roomCriteriaList.add(roomCriteria);
        criteria.setRooms(roomCriteriaList);
        // Extra-bed inventory is requested unless the rate plan code is an SRD or PPC code.
        criteria.setIncludeExtraBedInventory(!(RatePlanCodes.isSrd(criteria.getRatePlan().getRatePlanCode()) || RatePlanCodes.isPpc(criteria.getRatePlan().getRatePlanCode())));
        criteria.setMemberVersion(ChoiceData.getInstance2().isLoggedIn());
        return criteria;
    }

    /**
     * Copies the criteria and rebuilds its rooms: code and extra bed from each pending room,
     * adults and minors from the original room at the same index. Null entries are skipped without
     * shifting indices, so rooms [A, null, B] yield two rooms pairing A with original room 0 and B
     * with original room 2. The original must have a room at each index that holds a pending room.
     */
    public static RoomStayCriteria updateCriteriaRooms(List<PendingRoom> rooms, RoomStayCriteria roomStayCriteria) {
        RoomStayCriteria criteria = new RoomStayCriteria(roomStayCriteria);

        List<RoomCriteria> roomCriteriaList = new ArrayList<>();

        for (int i = 0; i < rooms.size(); i++) {
            PendingRoom room = rooms.get(i);
            if (room != null) {
                RoomCriteria roomCriteria = new RoomCriteria();
                roomCriteria.setRoomCode(room.getRoom().getCode());
                roomCriteria.setExtraBed(room.getExtraBed());
                roomCriteria.setAdults(roomStayCriteria.getRooms().get(i).getAdults());
                roomCriteria.setMinors(roomStayCriteria.getRooms().get(i).getMinors());
                roomCriteriaList.add(roomCriteria);
            }
        }
        criteria.setRooms(roomCriteriaList);

        return criteria;
    }

    /**
     * Modification needs all three: cancellation not expired, not non-refundable, and a rate plan
     * code outside the configuration's excluded list.
     */
    public static boolean isModifiable(ModifyReservationConfiguration config, Checkout checkout) {
        return !(UnboxingUtils.unboxBoolean(checkout.isCancelExpired())
                        || UnboxingUtils.unboxBoolean(checkout.isNonRefundable()))
                        && !config.getExcludedRatePlans().contains(checkout.getRatePlan().getRatePlanCode());
    }

    /**
     * Requests the checkout's single rate plan for its hotel and client over the given dates, with
     * one room criterion per reserved room and room rate indexes included.
     */
    private static LandeVoCriteria buildRatesCriteria(Checkout reservation, LocalDate checkIn, LocalDate checkOut) {
        String hotelId = reservation.getHotelId();

        LandeVoCriteria criteria = new LandeVoCriteria();
        criteria.setCheckInDate(checkIn);
        criteria.setCheckOutDate(checkOut);
        criteria.setHotelId(hotelId);

        List<String> ratePlanCodes = new ArrayList<>();
        ratePlanCodes.add(reservation.getRatePlan().getRatePlanCode());

        criteria.setRatePlans(ratePlanCodes);
        criteria.setClientId(reservation.getClientId());
        List<RoomCriteria> roomCriteria = new ArrayList<>();

        for (RoomStayDetails details : reservation.getRooms()) {
            RoomCriteria criterion = new RoomCriteria();
            criterion.setRoomCode(details.getRoomCode());
            criterion.setAdults(details.getAdults());
            criterion.setMinors(details.getMinors());
            criterion.setExtraBed(details.getExtraBed());
            roomCriteria.add(criterion);
        }
        criteria.setRooms(roomCriteria);
        criteria.setIncludeRoomRateIndexes(true);

        return criteria;
    }

    /**
     * Requests rates only for nights the guest does not already hold: none when the desired stay
     * fits inside the current one, two when it extends past both ends, otherwise one. Deselections
     * and the unavailable flag from every request accumulate on the same result.
     */
    public static AvailabilityResult checkAvailability(Checkout checkout, LocalDate desiredCheckInDate, LocalDate desiredCheckOutDate) {
        Logger2.debug("ModifyReservationUtil#CheckAvailability");
        AvailabilityResult result = new AvailabilityResult();

        // Attached before it is filled, so fetchRates updates this same list through
        // result.getRooms().
        List<RoomSelection> rooms = new ArrayList<>(checkout.getRooms().size());
        result.setRooms(rooms);

        int len = checkout.getRooms().size();
        for (int i = 0; i < len; i++) {
            RoomStayCharges details = checkout.getRooms().get(i);
            RoomSelection room = new RoomSelection(details.getRoomCode());
            room.setSelected(true);
            rooms.add(room);
        }

        LandeVoCriteria criteria = buildRatesCriteria(checkout, desiredCheckInDate, desiredCheckOutDate);
        // Intervals run from the start of the check-in day to the start of the check-out day, so
        // the check-out day's night is excluded.
        Interval currentDatesInterval = new Interval(checkout.getCheckInDate().toDateTimeAtStartOfDay(), checkout.getCheckOutDate().toDateTimeAtStartOfDay());
        Interval desiredDatesInterval = new Interval(desiredCheckInDate.toDateTimeAtStartOfDay(), desiredCheckOutDate.toDateTimeAtStartOfDay());
        if (currentDatesInterval.isEqual(desiredDatesInterval) || currentDatesInterval.contains(desiredDatesInterval)) {
            Logger2.debug("Current stay contains desired stay.");
            // no new nights to check, all rooms stay selected
            return result;

        } else if (desiredDatesInterval.contains(currentDatesInterval)) {
            // Example: current 10th to 13th and desired 8th to 15th make two requests, 8th to 10th
            // and 13th to 15th, each on its own criteria copy so one request's dates do not reach
            // the other.
            Logger2.debug("Desired stay contains current stay.");

            if (desiredCheckInDate.isBefore(checkout.getCheckInDate())) {
                LandeVoCriteria earlyCriteria = new LandeVoCriteria(criteria);
                earlyCriteria.setCheckInDate(desiredCheckInDate);
                earlyCriteria.setCheckOutDate(checkout.getCheckInDate());
                fetchRates(checkout, earlyCriteria, result);
            }
            if (desiredCheckOutDate.isAfter(checkout.getCheckOutDate())) {
                LandeVoCriteria lateCriteria = new LandeVoCriteria(criteria);
                lateCriteria.setCheckInDate(checkout.getCheckOutDate());
                lateCriteria.setCheckOutDate(desiredCheckOutDate);
                fetchRates(checkout, lateCriteria, result);
            }
            return result;
        } else if (currentDatesInterval.overlaps(desiredDatesInterval)) {
            // Only one end extends here, since extension at both ends is handled above. Example:
            // current 10th to 13th and desired 12th to 15th request only 13th to 15th.
            Logger2.debug("Current stay overlaps desired stay.");

            if (desiredCheckInDate.isBefore(checkout.getCheckInDate())) {
                criteria.setCheckInDate(desiredCheckInDate);
                criteria.setCheckOutDate(checkout.getCheckInDate());
            // desired is after current
            } else if (desiredCheckOutDate.isAfter(checkout.getCheckOutDate())) {
                criteria.setCheckInDate(checkout.getCheckOutDate());
                criteria.setCheckOutDate(desiredCheckOutDate);
            }

            fetchRates(checkout, criteria, result);
            return result;

        } else {
            // Reached for disjoint stays and for stays that only touch, because Joda's overlaps is
            // false for abutting intervals; current 10th to 13th with desired 13th to 15th
            // requests the full 13th to 15th.
            Logger2.debug("Desired stay contains all new dates.");
            //Make the server call
            fetchRates(checkout, criteria, result);
        }
        return result;
    }

    /**
     * A no-rates response sets unavailable and leaves selections untouched; any other response is
     * matched against the checkout's own rate plan.
     */
    private static void fetchRates(Checkout checkout, LandeVoCriteria criteria, AvailabilityResult result) {
        LandeVoServiceResponse response = ChoiceServicesProvider.getInstance().fetchLandeVo(criteria);
        if (hasNoRates(response)) {
            result.setUnavailable(true);
        } else {
            reconcileRooms(checkout.getRatePlan(), response, result.getRooms());
        }
    }

    /**
     * Each distinct code is handled once and its rooms are visited in list order, so availability
     * goes to the earliest ones. Example: three rooms coded K with availability 2 keep the first
     * two and deselect the third; availability 0 deselects all three. Nothing is reselected, so a
     * second call can only deselect more.
     */
    public static void reconcileRooms(RatePlan ratePlan, LandeVoServiceResponse availability, List<RoomSelection> rooms) {
        // For each room code, keeps as many rooms selected as the response
        // has availability for; the remaining rooms are deselected.
        Set<String> roomCodes = new HashSet<>();
        for (RoomSelection room : rooms) {
            roomCodes.add(room.getRoomCode());
        }

        String ratePlanCode = ratePlan.getRatePlanCode();
        for (final String roomCode : roomCodes) {
            int availabilityChallenge = RoomRateLookup.getAvailability(roomCode, ratePlanCode, availability);
            List<RoomSelection> roomsNeedingCheck = CollectionUtils.filterInto(rooms, new CollectionUtils.Predicate<RoomSelection>() {
                @Override public boolean test(RoomSelection item) {
                    return item.getRoomCode().equals(roomCode);
                }
            }, new ArrayList<RoomSelection>());

            for (RoomSelection room : roomsNeedingCheck) {
                if (availabilityChallenge > 0) {
                    availabilityChallenge--;
                } else {
                    room.setSelected(false);
                }
            }
        }
    }
}

/*
 * Keeps the user's room selection for a stay as a list of PendingRoomItem entries and turns it
 * into prices, saved state and checkout requests. After changing the list, addRoom, removeRoom,
 * setRoomQuantity and restoreState publish both the list and the summed quantity through LiveData.
 * The reservation, hotel info, rate plan, guest profile and client file come in through setters
 * and are read later when the request is built. The reservation, hotel info and rate plan must be
 * set before building, because they are dereferenced without null checks. saveState and
 * restoreState round-trip the selection through a Bundle as two index-aligned lists.
 */
package room.selection;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.checkout2.LoyaltyNumbers;
import app.checkout2.TextFormatter;
import app.checkout2.JsonConverter;

import app.hotel.BrandLogos;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.response.ClientFileResponse;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * ViewModel holding the rooms selected by the user
 */
public class RoomSelectionViewModel extends ViewModel {


    /**
     * Kept in order of first insertion; while entries come only from addRoom, each room code
     * appears at most once.
     */
    private List<PendingRoomItem> selectedRooms = new ArrayList<>();
    private Reservation reservation;
    private HotelInfo hotelInfo;
    /**
     * Only read when the rate plan is PPC or SRD, to fill in the guest on the checkout request.
     */
    private GuestProfileServiceResponse guestProfileResponse;
    private ClientFileResponse clientFileResponse;
    private RatePlan ratePlan;
    private int guestCount;
    private MutableLiveData<List<PendingRoomItem>> selectedRoomsLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> totalQuantityLiveData = new MutableLiveData<>();


    /**
     * Updates the live data total quantity property with new selected rooms
     */
    private void updateTotalQuantity() {
        // Example: items with quantities 2 and 1 publish 3, and an empty list publishes 0.
        // setValue requires the main thread, unlike the postValue used for the list, so observers
        // can see the new total before the new list.
        int quantity = 0;
        for (PendingRoomItem roomItem : selectedRooms)
            quantity += roomItem.getQuantity();
        totalQuantityLiveData.setValue(quantity);
    }

    /**
     * Updates the live data selected rooms property
     */
    private void publishSelectedRooms() {
        selectedRoomsLiveData.postValue(selectedRooms);
    }

    /**
     * Calculates the total price for the rooms selected
     *
     * @return - the total price as BigDecimal
     */
    private BigDecimal calculateTotal() {
        BigDecimal total = BigDecimal.ZERO;

        for (PendingRoomItem item : selectedRooms) {
            // A room priced in points adds points times quantity, and otherwise the pre-tax amount
            // times quantity; for example, 120.00 × 2 plus 80.00 × 1 gives 320.00.
            if (item.getPendingRoom().getRoomStayCharges().getPoints() == null) {
                total = total.add(item.getPendingRoom().getRoomStayCharges().getBeforeTax().multiply(BigDecimal.valueOf(item.getQuantity())));
            } else {
                total = total.add(item.getPendingRoom().getRoomStayCharges().getPoints().multiply(BigDecimal.valueOf(item.getQuantity())));
            }
        }
        return total;
    }

    /**
     * Builds the GuestCriteria object from the guest's profile information
     *
     * @return - returns the built GuestCriteria object
     */
    private GuestCriteria buildGuestCriteria() {
        GuestCriteria guestCriteria = new GuestCriteria();
        // The profile is copied through a JSON conversion into the request's GuestProfile type, so
        // guestProfileResponse must already be set.
        guestCriteria.setGuest(JsonConverter.convert(guestProfileResponse.getGuestProfile(), GuestProfile.class));
        // The loyalty program and account number are added only when LoyaltyNumbers finds an
        // account in the response.
        ObjectUtils.ifPresent(LoyaltyNumbers.findLoyaltyAccount(guestProfileResponse), (loyaltyAccount) -> {
            guestCriteria.getGuest().setLoyaltyProgramId(loyaltyAccount.getLoyaltyProgramId());
            guestCriteria.getGuest().setLoyaltyAccountNumber(loyaltyAccount.getLoyaltyAccountNumber());
        });

        return guestCriteria;
    }

    /**
     * Retrieve a list of PendingRooms based on the user's selected rooms
     *
     * @return - the List of PendingRooms
     */
    private List<PendingRoom> getPendingRooms() {
        // Keeps the order of selectedRooms, which saveState relies on to stay aligned with the
        // quantities list.
        return CollectionUtils.transformInto(selectedRooms, new CollectionUtils.Transformer<PendingRoomItem, PendingRoom>() {
            @Override
            public PendingRoom apply(PendingRoomItem input) {
                return input.getPendingRoom();
            }
        }, new ArrayList<>());
    }

    public void saveState(Bundle savedInstanceState) {
        // Quantities and rooms are stored as two parallel lists in the same order, and
        // restoreState pairs them back up by index.
        savedInstanceState.putIntegerArrayList("quantities", CollectionUtils.transformInto(selectedRooms, new CollectionUtils.Transformer<PendingRoomItem, Integer>() {
            @Override
            public Integer apply(PendingRoomItem input) {
                return input.getQuantity();
            }
        }, new ArrayList<>()));

        savedInstanceState.putParcelableArrayList("pendingRooms", CollectionUtils.toArrayList(getPendingRooms()));
    }

    /**
     * Adds a new room or increases the quantity for matching pending room
     *
     * @param newRoom - the room to add
     */
    public void addRoom(PendingRoom newRoom) {
        // Matches by room code rather than PendingRoom equality, so a second room with the same
        // code raises the existing item's quantity instead of adding an entry; adding code X twice
        // leaves one item with quantity 2.
        final PendingRoomItem existingRoom = CollectionUtils.findFirst(selectedRooms, new CollectionUtils.Predicate<PendingRoomItem>() {
            @Override
            public boolean test(PendingRoomItem input) {
                return input.getPendingRoom().getRoom().getCode().equals(newRoom.getRoom().getCode());
            }
        });
        if (existingRoom != null) existingRoom.setQuantity(existingRoom.getQuantity() + 1);
        else this.selectedRooms.add(new PendingRoomItem(newRoom));

        publishSelectedRooms();
        updateTotalQuantity();
    }


    /**
     * Builds the CheckoutCriteria object from user's stored fields
     *
     * @return - returns the built CheckoutCriteria
     */
    public CheckoutCriteria buildCheckoutCriteria() {
        CheckoutCriteria criteria = new CheckoutCriteria();
        criteria.setRoomStay(buildRoomStayCriteria());
        // PPC and SRD rate plans are guaranteed with loyalty points, need the guest's profile and
        // loyalty account, and exclude extra-bed inventory; every other plan includes it.
        if (RatePlanCodes.isPpc(getRatePlan().getRatePlanCode()) || RatePlanCodes.isSrd(getRatePlan().getRatePlanCode())) {
            criteria.setGuaranteeMethod(GuaranteeMethod.LOYALTY_POINTS);
            criteria.setGuest(buildGuestCriteria());
            criteria.setIncludeExtraBedInventory(Boolean.FALSE);
        } else {
            criteria.setIncludeExtraBedInventory(Boolean.TRUE);
        }

        // Include the client file code in the checkout request, else the special rate
        if (clientFileResponse != null && clientFileResponse.getClientFile() != null) {
            criteria.setClientId(clientFileResponse.getClientFile().getCode());
        } else if (!StringUtils.isEmpty2(reservation.getSpecialRate())) {
            // Used only when there is no client file code; if the special rate is also empty, no
            // client id is set.
            criteria.setClientId(reservation.getSpecialRate());
        }

        return criteria;
    }

    // Getters
    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public int getGuestCount() {
        return guestCount;
    }

    public RatePlan getRatePlan() {
        return ratePlan;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public LiveData<Integer> getTotalQuantityLiveData() {
        return totalQuantityLiveData;
    }

    public LiveData<List<PendingRoomItem>> getSelectedRoomsLiveData() {
        return selectedRoomsLiveData;
    }

    /**
     * Builds the RoomStayCriteria object from user's stored fields
     *
     * @return - returns the built RoomStayCriteria
     */
    public RoomStayCriteria buildRoomStayCriteria() {
        RoomStayCriteria criteria = new RoomStayCriteria();
        List<RoomCriteria> roomCriteriaList = new ArrayList<>();
        // Create individual RoomCriteria objects for each selected room/quantity
        for (PendingRoomItem item : selectedRooms) {
            // Each unit of quantity becomes its own RoomCriteria; an item with quantity 3 adds
            // three entries with the same room code, each set to one adult, no minors and no extra
            // bed.
            for (int i = 0; i < item.getQuantity(); i++) {
                RoomCriteria roomCriteria = new RoomCriteria();
                roomCriteria.setRoomCode(item.getPendingRoom().getRoom().getCode());
                roomCriteria.setAdults(1);
                roomCriteria.setMinors(0);
                roomCriteria.setExtraBed(null);
                roomCriteriaList.add(roomCriteria);
            }

        }

        criteria.setRooms(roomCriteriaList);
        criteria.setRatePlan(ratePlan);
        // Check-in and check-out are read as epoch milliseconds and reduced to a calendar date in
        // the device's default time zone.
        criteria.setCheckInDate(LocalDate.fromDateFields(new Date(reservation.getCheckin())));
        criteria.setCheckOutDate(LocalDate.fromDateFields(new Date(reservation.getCheckout())));
        criteria.setHotelId(hotelInfo.getCode());

        return criteria;
    }

    public Map<String, Integer> getRoomQuantities() {
        // Keyed by room code; a new map is built on each call, so changing it does not affect the
        // selection.
        Map<String, Integer> quantities = new HashMap<>(selectedRooms.size());
        for (PendingRoomItem roomItem : selectedRooms)
            quantities.put(roomItem.getPendingRoom().getRoom().getCode(), roomItem.getQuantity());
        return quantities;
    }

    public CharSequence getTotalPriceText() {
        // An empty selection gives an empty string. Otherwise the first item alone decides the
        // format: currency, using its currency, when it has no points, and a plain decimal when it
        // is priced in points.
        if (!CollectionUtils.isNotEmpty(selectedRooms)) return "";
        else if (selectedRooms.get(0).getPendingRoom().getRoomStayCharges().getPoints() == null)
            return TextFormatter.formatCurrency(selectedRooms.get(0).getPendingRoom().getRoomStayCharges().getCurrency(), calculateTotal(), false);
        else return TextFormatter.formatPlainDecimal(calculateTotal());
    }

    public boolean isGuaranteedBrand() {
        // hotelInfo must be set before this is called.
        return BrandLogos.isMainBrand(hotelInfo.getBrandCode());
    }

    /**
     * Restore the state of previously selected rooms from bundle data
     *
     * @param savedInstanceState - the bundle containing room state data
     */
    public void restoreState(Bundle savedInstanceState) {
        final List<Integer> savedQuantities = savedInstanceState.getIntegerArrayList("quantities");
        final List<PendingRoom> savedPendingRooms = savedInstanceState.getParcelableArrayList("pendingRooms");
        // Nothing is restored unless both lists are present. Rooms are appended to the current
        // selection and paired with quantities by index, and the list and total are published
        // either way.
        if (savedPendingRooms != null && savedQuantities != null) {
            for (int i = 0; i < savedPendingRooms.size(); i++) {
                final PendingRoomItem roomItem = new PendingRoomItem(savedPendingRooms.get(i));
                roomItem.setQuantity(savedQuantities.get(i));
                this.selectedRooms.add(roomItem);
            }
        }
        publishSelectedRooms();
        updateTotalQuantity();
    }

    /**
     * Removes the given pendingRoom from the collection of selectedRooms
     *
     * @param pendingRoom - pendingRoom to remove
     */
    public void removeRoom(final PendingRoom pendingRoom) {
        final PendingRoomItem foundRoom = CollectionUtils.findFirst(this.selectedRooms, new CollectionUtils.Predicate<PendingRoomItem>() {
            @Override
            public boolean test(PendingRoomItem input) {
                // Matches by room code like addRoom and drops the whole entry, whatever its
                // quantity; nothing is published when no entry matches.
                return input.getPendingRoom().getRoom().getCode().equals(pendingRoom.getRoom().getCode());
            }
        });
        if (foundRoom != null) {
            this.selectedRooms.remove(foundRoom);
            publishSelectedRooms();
            updateTotalQuantity();
        }
    }

    public void setClientFile(ClientFileResponse clientFile) {
        clientFileResponse = clientFile;
    }

    public void setGuestProfileResponse(GuestProfileServiceResponse guestProfileResponse) {
        this.guestProfileResponse = guestProfileResponse;
    }

    public void setHotelInfo(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public void setGuestCount(int guestCount) {
        this.guestCount = guestCount;
    }

    /**
     * Sets the quantity property for a PendingRoom that equals the given PendingRoom
     *
     * @param quantity    - the quantity to set
     * @param pendingRoom - the PendingRoom to look for
     */
    public void setRoomQuantity(final int quantity, final PendingRoom pendingRoom) {
        // Unlike addRoom and removeRoom, this matches with PendingRoom.equals, so a room that
        // shares a code but is not equal leaves the selection unchanged.
        final PendingRoomItem item = CollectionUtils.findFirst(selectedRooms, new CollectionUtils.Predicate<PendingRoomItem>() {
            @Override
            public boolean test(PendingRoomItem input) {
                return input.getPendingRoom().equals(pendingRoom);
            }
        });
        if (item != null) {
            // The quantity is not checked: 0 keeps the entry, which then counts as 0 in the totals
            // and yields no RoomCriteria.
            item.setQuantity(quantity);
            publishSelectedRooms();
            updateTotalQuantity();
        }

    }

    public void setRatePlan(RatePlan ratePlan) {
        this.ratePlan = ratePlan;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

}

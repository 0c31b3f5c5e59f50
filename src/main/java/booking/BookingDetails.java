/*
 * Immutable snapshot of a booking in progress: the pricing response, reservation, rate plan,
 * rooms, hotel, stay criteria, guest extras and several flags. Instances are made only through
 * Builder, whose setters return the builder for chaining and whose build() hands it to the private
 * constructor. The constructor copies each field once, so later builder changes do not reach an
 * instance already built. Lists and model objects are stored by reference, not copied, so changes
 * made to a list passed in show through the getters.
 */
package booking;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

import java.util.List;

import base.BaseModel;

import app.room2.RoomSelection;

public class BookingDetails extends BaseModel {

    private final LandeVoServiceResponse landeVoResponse;
    private final Reservation reservation;
    private final RatePlan ratePlan;
    private final List<RoomInfo> rooms;
    private final HotelInfo hotelInfo;
    private final RoomStayCriteria roomStayCriteria;
    private final List<RoomSelection> guestExtras;
    private final boolean flexible;
    private final boolean corporate;
    private final boolean multiRoom;
    private final boolean splitRate;
    private final boolean paid;
    private final String searchToken;
    private final Integer maxGuests;
    private final boolean searched;
    private final String promoCode;
    private final int offset;

    public String getSearchToken() {
        return searchToken;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public RatePlan getRatePlan() {
        return ratePlan;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public LandeVoServiceResponse getLandeVoResponse() {
        return landeVoResponse;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this model and any
     * other model built from the same builder.
     */
    public List<RoomSelection> getGuestExtras() {
        return guestExtras;
    }

    public List<RoomInfo> getRooms() {
        return rooms;
    }

    public RoomStayCriteria getRoomStayCriteria() {
        return roomStayCriteria;
    }

    public boolean isFlexible() {
        return flexible;
    }

    public boolean isSplitRate() {
        return splitRate;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * Reachable only from Builder.build(). super(builder) lets BaseModel take its own state before
     * the fields here are copied.
     */
    private BookingDetails(final Builder builder) {
        super(builder);
        this.landeVoResponse = builder.landeVoResponse;
        this.reservation = builder.reservation;
        this.ratePlan = builder.ratePlan;
        this.rooms = builder.rooms;
        this.hotelInfo = builder.hotelInfo;
        this.roomStayCriteria = builder.roomStayCriteria;
        this.guestExtras = builder.guestExtras;
        this.flexible = builder.flexible;
        this.corporate = builder.corporate;
        this.multiRoom = builder.multiRoom;
        this.splitRate = builder.splitRate;
        this.paid = builder.paid;
        this.searchToken = builder.searchToken;
        this.maxGuests = builder.maxGuests;
        this.searched = builder.searched;
        this.promoCode = builder.promoCode;
        this.offset = builder.offset;
    }

    /**
     * Mutable collector. Unset references stay null, booleans false and offset 0. It can be built
     * from more than once; each build gets its own copy of scalar fields but shares the same list
     * and object references.
     */
    public static class Builder extends BaseModel.Builder {
        private LandeVoServiceResponse landeVoResponse;
        private Reservation reservation;
        private RatePlan ratePlan;
        private List<RoomInfo> rooms;
        private HotelInfo hotelInfo;
        private RoomStayCriteria roomStayCriteria;
        private List<RoomSelection> guestExtras;
        private boolean flexible;
        private boolean corporate;
        private boolean multiRoom;
        private boolean splitRate;
        private boolean paid;
        private String searchToken;
        private Integer maxGuests;
        private boolean searched;
        private String promoCode;
        private int offset;


        public Builder setLandeVoResponse(final LandeVoServiceResponse landeVoResponse) {
            this.landeVoResponse = landeVoResponse;
            return this;
        }

        /**
         * Keeps the list as given, with no copy and no null check.
         */
        public Builder setGuestExtras(final List<RoomSelection> guestExtras) {
            this.guestExtras = guestExtras;
            return this;
        }

        public Builder setRooms(final List<RoomInfo> rooms) {
            this.rooms = rooms;
            return this;
        }

        public Builder setRoomStayCriteria(final RoomStayCriteria roomStayCriteria) {
            this.roomStayCriteria = roomStayCriteria;
            return this;
        }

        public Builder setFlexible(final boolean flexible) {
            this.flexible = flexible;
            return this;
        }

        public Builder setSplitRate(final boolean splitRate) {
            this.splitRate = splitRate;
            return this;
        }

        public Builder setPaid(final boolean paid) {
            this.paid = paid;
            return this;
        }

        /**
         * No validation happens here. A model can be built with every reference null.
         */
        public BookingDetails build() {
            return new BookingDetails(this);
        }

        public Builder setSearchToken(final String searchToken) {
            this.searchToken = searchToken;
            return this;
        }

        public Builder setHotelInfo(final HotelInfo hotelInfo) {
            this.hotelInfo = hotelInfo;
            return this;
        }

        public Builder setRatePlan(final RatePlan ratePlan) {
            this.ratePlan = ratePlan;
            return this;
        }

        public Builder setReservation(final Reservation reservation) {
            this.reservation = reservation;
            return this;
        }
    }
}

package app.analytics2;

import android.net.Uri;

import java.util.List;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.Hotel;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

/**
 * One tracked page or event: its names, the event type the Kochava tracker switches on
 * (analytics4.AnalyticsTracker: 0 launch ... 19), and the booking data the page or event reports.
 * Every field is optional; a new event has event type 0 and nothing else set.
 */
public class ScreenEvent {
    private String screenName;
    private String pageName;
    private String eventName;
    private String name;
    private String message;
    private String category;
    private String errorMessage;
    private int eventType;
    private Integer quantity;
    private Uri deeplink;
    private Uri referrer;
    private Checkout checkout;
    private CreditCard creditCard;
    private Hotel hotel;
    private HotelInfo hotelInfo;
    private Reservation reservation;
    private GuestProfileServiceResponse guestProfileResponse;
    private String clientId;
    private String errorCode;
    private String customerType;
    private int eventIndex;
    private List<String> adsServed;
    private List<RoomStayCharges> roomStayCharges;
    private boolean trackEnrollment;

    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }

    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }

    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }

    public Integer getQuantity() { return quantity; }
    public void setQuantity(Integer quantity) { this.quantity = quantity; }

    public Uri getDeeplink() { return deeplink; }
    public void setDeeplink(Uri deeplink) { this.deeplink = deeplink; }

    public Uri getReferrer() { return referrer; }
    public void setReferrer(Uri referrer) { this.referrer = referrer; }

    public Checkout getCheckout() { return checkout; }
    public void setCheckout(Checkout checkout) { this.checkout = checkout; }

    public CreditCard getCreditCard() { return creditCard; }
    public void setCreditCard(CreditCard creditCard) { this.creditCard = creditCard; }

    public Hotel getHotel() { return hotel; }
    public void setHotel(Hotel hotel) { this.hotel = hotel; }

    public HotelInfo getHotelInfo() { return hotelInfo; }
    public void setHotelInfo(HotelInfo hotelInfo) { this.hotelInfo = hotelInfo; }

    public Reservation getReservation() { return reservation; }
    public void setReservation(Reservation reservation) { this.reservation = reservation; }

    public GuestProfileServiceResponse getGuestProfileResponse() { return guestProfileResponse; }
    public void setGuestProfileResponse(GuestProfileServiceResponse guestProfileResponse) {
        this.guestProfileResponse = guestProfileResponse;
    }

    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

    public String getCustomerType() { return customerType; }
    public void setCustomerType(String customerType) { this.customerType = customerType; }

    /** The conversion event reported as "&&events" (10, 11 and 12 name one; 0 reports none). */
    public int getEventIndex() { return eventIndex; }
    public void setEventIndex(int eventIndex) { this.eventIndex = eventIndex; }

    public List<String> getAdsServed() { return adsServed; }
    public void setAdsServed(List<String> adsServed) { this.adsServed = adsServed; }

    public List<RoomStayCharges> getRoomStayCharges() { return roomStayCharges; }
    public void setRoomStayCharges(List<RoomStayCharges> roomStayCharges) { this.roomStayCharges = roomStayCharges; }

    public boolean shouldTrackEnrollment() { return trackEnrollment; }
    public void setTrackEnrollment(boolean trackEnrollment) { this.trackEnrollment = trackEnrollment; }

    /** Builds an event in one expression, e.g. {@code new ScreenEvent.Builder().setScreenName("ErrorPop").build()}. */
    public static class Builder {
        private final ScreenEvent event = new ScreenEvent();

        public Builder setScreenName(String screenName) {
            event.setScreenName(screenName);
            return this;
        }

        public Builder setPageName(String pageName) {
            event.setPageName(pageName);
            return this;
        }

        public Builder setEventType(int eventType) {
            event.setEventType(eventType);
            return this;
        }

        public ScreenEvent build() {
            return event;
        }
    }
}

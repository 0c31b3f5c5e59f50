/*
 * Turns app screen events into Kochava analytics calls through one static, swappable
 * KochavaTracker. setTracker must run before initialize, which throws IllegalStateException
 * without a tracker and configures it only on the first successful call. The setters and
 * trackEvent also use the static tracker directly. trackEvent switches on the event's integer
 * type: plain types send a bare name with empty data, while search, product view, sale,
 * cancellation and gift card types build a KochavaEvent from the event's reservation, checkout,
 * hotel and guest profile. The fill helpers write into the event they are given, so a later helper
 * overwrites fields an earlier one set.
 */
package analytics4;

import android.content.Context;

import app.analytics2.ScreenEvent;
import app.checkout2.GuestProfileUtil;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.util.tracking.kochava.KochavaEvent;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.Hotel;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

public class AnalyticsTracker {

    /**
     * Shared by every static method here; it stays null until setTracker installs one.
     */
    private static KochavaTracker tracker;
    /**
     * Set before configure runs and never cleared, so later initialize calls do nothing, even with
     * a different context.
     */
    private static boolean initialized;

    /**
     * Member fields are filled only when a guest profile is present, so otherwise cpMember and
     * eliteStatus stay unset. The checkout is used without a null check. Hotel info sets only
     * brand and position here, not city or state.
     */
    private static KochavaEvent buildCancellationEvent(ScreenEvent screenEvent) {
        KochavaEvent kochavaEvent = new KochavaEvent();

        if (screenEvent.getGuestProfileResponse() != null) {
            fillMemberFields(screenEvent.getGuestProfileResponse(), kochavaEvent);
        }

        kochavaEvent.setDateCancelled(DateUtils.formatDashedDate(new Date()));

        fillCheckoutFields(screenEvent.getCheckout(), kochavaEvent);

        if (screenEvent.getHotelInfo() != null) {
            kochavaEvent.setBrand(screenEvent.getHotelInfo().getBrandCode());
            // Position is sent as "lat,long" text, for example 40.1 and -75.2 give "40.1,-75.2".
            kochavaEvent.setGeoPosition(screenEvent.getHotelInfo().getLocationLat() + "," + screenEvent.getHotelInfo().getLocationLong());
        }

        return kochavaEvent;
    }

    private static KochavaEvent buildGiftcardEvent(ScreenEvent screenEvent) {
        KochavaEvent kochavaEvent = new KochavaEvent();
        // Quantity goes out as decimal text, for example 3 becomes "3".
        kochavaEvent.setQuantity(Integer.toString(UnboxingUtils.unboxInt(screenEvent.getQuantity())));
        return kochavaEvent;
    }

    /**
     * Reservation and hotel info are both used without null checks. The check-in and check-out
     * values are wrapped in java.util.Date as epoch milliseconds and turned into Joda LocalDate
     * strings (yyyy-MM-dd) in the default time zone.
     */
    private static KochavaEvent buildProductViewEvent(ScreenEvent screenEvent) {
        KochavaEvent kochavaEvent = new KochavaEvent();
        kochavaEvent.setCheckInDate(LocalDate.fromDateFields(new Date(screenEvent.getReservation().getCheckin())).toString());
        kochavaEvent.setCheckOutDate(LocalDate.fromDateFields(new Date(screenEvent.getReservation().getCheckout())).toString());
        kochavaEvent.setBrand(screenEvent.getHotelInfo().getBrandCode());
        kochavaEvent.setPropertyId(screenEvent.getHotelInfo().getCode());
        return kochavaEvent;
    }

    private static KochavaEvent buildSaleEvent(ScreenEvent screenEvent) {
        KochavaEvent kochavaEvent = new KochavaEvent();

        if (screenEvent.getGuestProfileResponse() != null) {
            fillMemberFields(screenEvent.getGuestProfileResponse(), kochavaEvent);
        }

        Date today = new Date();

        kochavaEvent.setDateReserved(DateUtils.formatDashedDate(today));
        // Both ids append text formatted from today's date to the confirmation id, so the same
        // booking yields different ids on different days.
        kochavaEvent.setOrderId(screenEvent.getCheckout().getConfirmationId() + DateUtils.formatShortDate(today));
        kochavaEvent.setAffiliateOrderId(screenEvent.getCheckout().getConfirmationId() + DateUtils.formatTwoDigitYear(today));
        kochavaEvent.setRetargetName("vc");

        // Runs after the member fields and date-based ids. Its check-in, check-out and property id
        // are the only sources of those fields in a sale event.
        fillCheckoutFields(screenEvent.getCheckout(), kochavaEvent);

        // Hotel info takes precedence; the Hotel model is used only when no hotel info is
        // attached.
        if (screenEvent.getHotelInfo() != null) {
            fillHotelInfo(kochavaEvent, screenEvent.getHotelInfo());
        } else if (screenEvent.getHotel() != null) {
            fillHotelFields(kochavaEvent, screenEvent.getHotel());
        }

        return kochavaEvent;
    }

    /**
     * With no reservation the event is sent with no fields set.
     */
    private static KochavaEvent buildSearchEvent(ScreenEvent screenEvent) {
        KochavaEvent kochavaEvent = new KochavaEvent();
        if (screenEvent.getReservation() != null) {
            Reservation r = screenEvent.getReservation();

            kochavaEvent.setCheckInDate(LocalDate.fromDateFields(new Date(r.getCheckin())).toString());
            kochavaEvent.setCheckOutDate(LocalDate.fromDateFields(new Date(r.getCheckout())).toString());

            // A current-location search sends a fixed keyword and no position; otherwise the point
            // of interest and its coordinates are sent.
            if (r.getCurrentLocationSearch()) {
                kochavaEvent.setKeyword("Current Location");
            } else {
                kochavaEvent.setKeyword(screenEvent.getReservation().getPoi());
                kochavaEvent.setGeoPosition(screenEvent.getReservation().getPoiLat() + "," + screenEvent.getReservation().getPoiLong());
            }
        }

        return kochavaEvent;

    }

    /**
     * Throws if called before setTracker. The guard makes configure run at most once per process.
     */
    public static void initialize(Context context) {
        if (tracker == null) {
            throw new IllegalStateException("Caller must be set prior to init.");
        }

        if (!initialized) {
            initialized = true;
            tracker.configure(context);
        }
    }

    /**
     * Expects a non-null checkout with a rate plan, a rooms list and both dates. The room count is
     * the size of the rooms list, for example two entries give "2".
     */
    private static void fillCheckoutFields(Checkout checkout, KochavaEvent kochavaEvent) {
        kochavaEvent.setRateCode(checkout.getRatePlan().getRatePlanCode());
        kochavaEvent.setNumNights(String.valueOf(checkout.getNumberOfNights()));
        kochavaEvent.setNumRooms(String.valueOf(checkout.getRooms().size()));
        kochavaEvent.setCheckInDate(checkout.getCheckInDate().toString());
        kochavaEvent.setCheckOutDate(checkout.getCheckOutDate().toString());
        kochavaEvent.setPropertyId(checkout.getHotelId());
        // Rate plans accepted by RatePlanCodes.isSrd report a sum of "0"; all others report the
        // total after tax. Currency is always "USD", whatever the checkout holds.
        if (RatePlanCodes.isSrd(checkout.getRatePlan().getRatePlanCode())) {
            kochavaEvent.setSum("0");
        } else {
            kochavaEvent.setSum(String.valueOf(checkout.getTotalAfterTax()));
        }
        kochavaEvent.setCurrency("USD");

    }

    /**
     * Only a guest profile with a non-empty loyalty account number counts as a member. Members get
     * the elite level from GuestProfileUtil, or "non elite" when it is empty. Non-members always
     * get "no" and "non elite".
     */
    private static void fillMemberFields(GuestProfileServiceResponse response, KochavaEvent kochavaEvent) {
        if (response != null) {
            if (response.getGuestProfile() != null && !StringUtils.isEmpty2(response.getGuestProfile().getLoyaltyAccountNumber())) {
                kochavaEvent.setCpMember("yes");

                String eliteLevel = GuestProfileUtil.findEliteLevel(response.getGuestProfile().getLoyaltyAccountNumber(), response.getLoyaltyAccounts());
                if (!StringUtils.isEmpty2(eliteLevel)) {
                    kochavaEvent.setEliteStatus(eliteLevel);
                } else {
                    kochavaEvent.setEliteStatus("non elite");
                }
            } else {
                kochavaEvent.setCpMember("no");
                kochavaEvent.setEliteStatus("non elite");
            }
        } else {
            kochavaEvent.setCpMember("no");
            kochavaEvent.setEliteStatus("non elite");
        }
    }

    private static void fillHotelInfo(KochavaEvent kochavaEvent, HotelInfo info) {
        kochavaEvent.setCity(info.getCity());
        kochavaEvent.setState(info.getState());
        kochavaEvent.setBrand(info.getBrandCode());
        kochavaEvent.setGeoPosition(info.getLocationLat() + "," + info.getLocationLong());

    }

    /**
     * Nothing is written when the hotel has no address, including brand and position, which do not
     * come from the address.
     */
    private static void fillHotelFields(KochavaEvent kochavaEvent, Hotel hotel) {
        if (hotel.getAddress() != null) {
            kochavaEvent.setCity(hotel.getAddress().getCity());
            kochavaEvent.setState(hotel.getAddress().getSubdivision());
            kochavaEvent.setBrand(hotel.getBrandCode());
            kochavaEvent.setGeoPosition(hotel.getLat() + "," + hotel.getLon());
        }
    }

    /**
     * Sends a single identity link under a fixed key and needs the tracker to be set.
     */
    public static void setMarketingCloudVisitorId(String marketingCloudVisitorId) {
        Map<String, String> identityLinks = new HashMap<>();
        identityLinks.put("marketingcloudvisitorid", marketingCloudVisitorId);
        tracker.setIdentityLink(identityLinks);
    }

    public static void setTracker(KochavaTracker tracker) {
        AnalyticsTracker.tracker = tracker;
    }

    /**
     * The profile and its guest profile are used without null checks.
     */
    public static void setBrazeIdentity(GuestProfileServiceResponse profile, String brazeTrackingJson){
        Map<String, String> appLinkData = new HashMap<>();
        appLinkData.put("cp_hash", profile.getGuestProfile().getHashedCpId());
        appLinkData.put("BrazeTrackingID", brazeTrackingJson);
        tracker.setIdentityLink(appLinkData);
    }

    /**
     * Types not listed here (for example 10, 11, 12 and 14) only log a warning and send nothing.
     */
    public static void trackEvent(ScreenEvent screenEvent) {
        switch (screenEvent.getEventType()) {
            case 0:
                tracker.sendEvent("Launch", "");
                break;
            case 1:
                tracker.sendEvent("HomePage", "");
                break;
            case 2:
                // Each "=" in the deeplink text becomes "-", for example "a=1" is sent as "a-1".
                // The deeplink must be non-null.
                tracker.sendEvent("Deeplink", screenEvent.getDeeplink().toString().replace("=", "-"));
                break;
            case 3:
                tracker.sendKochavaEvent("Search", buildSearchEvent(screenEvent));
                break;
            case 4:
                tracker.sendKochavaEvent("Productview", buildProductViewEvent(screenEvent));
                break;
            case 5:
                tracker.sendEvent("Listview", "");
                break;
            case 6:
                tracker.sendEvent("ViewCart", "");
                break;
            case 7:
                tracker.sendKochavaEvent("Sale", buildSaleEvent(screenEvent));
                break;
            case 8:
                tracker.sendKochavaEvent("Cancellation", buildCancellationEvent(screenEvent));
                break;
            case 9:
                tracker.sendEvent("Register", "");
                break;
            case 13:
                tracker.sendEvent("upcomingstay", "");
                break;
            case 15:
                tracker.sendKochavaEvent("giftcard", buildGiftcardEvent(screenEvent));
                break;
            case 16:
                tracker.sendEvent("favoritehotel", "");
                break;
            case 17:
                tracker.sendEvent("favoritehotelremoved", "");
                break;
            case 18:
                tracker.sendEvent("profilephotosaved", "");
                break;
            case 19:
                tracker.sendEvent("wintersweeps2018", "");
                break;
            default:
                Logger2.warn("Unknown event type");
                break;
        }
    }

}

/*
 * Turns guest profile data, loyalty data and screen events into Braze user attributes and logged
 * events. Most tracking methods first check the Braze flag in consentSettings, then either log a
 * bare event name or build a property map (checkout, reservation or offer) and log it with that
 * map. Profile sync switches the Braze user, gathers guest, loyalty, preference and device values
 * into one map, and diffs it against the copy last saved in the key-value store for the current
 * external user id, so only changed or dropped keys are sent. Elite-level tracking keeps its own
 * previous/current pair in MemberPreferences so it can spot an upgrade between calls.
 */
package com.drabenix.android.util.braze;

import android.content.Context;

import app.checkout2.GuestProfileUtil;
import app.checkout2.LoyaltyNumbers;

import app.attribution.FeatureFlag;
import app.attribution.FeatureFlags;
import app.attribution.FeatureFlagsKt;

import app.payment.params.RequestParams;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.model.enums.EliteLevel;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestMobileDevice;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.google.firebase.messaging.RemoteMessage;

import configs.Configs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import persistence.PersistenceManager;

/**
 * Handles syncing the guest profile to Braze and tracking analytics.
 */
public class BrazeAnalytics {

    /**
     * Wrapper through which every user switch, attribute update, event and push call reaches
     * Braze; its external user id also picks the stored-attribute key.
     */
    private BrazeSdk brazeSdk;
    /**
     * Read only for the SRD product value in putPriceDetails; when it is null, SRD totals come out
     * as 0.
     */
    private Configs configs;
    /**
     * Holds the attribute map last sent per user, under "braze.user.attributes." plus the external
     * user id, or "anonymous" when that id is empty.
     */
    private PersistenceManager keyValueStore;
    /**
     * Queried for FeatureFlag.Braze before nearly every Braze call; when the flag is off, those
     * methods do nothing.
     */
    private FeatureFlags consentSettings;

    public BrazeAnalytics(BrazeSdk brazeSdk, Configs configs, PersistenceManager keyValueStore, FeatureFlags consentSettings) {
        this.brazeSdk = brazeSdk;
        this.configs = configs;
        this.keyValueStore = keyValueStore;
        this.consentSettings = consentSettings;
    }

    /**
     * Syncs the user profile to Braze.
     */
    public void syncUserProfile(Context context, MemberPreferences memberPreferences, GuestProfileServiceResponse profileServiceResponse) {
        // A disabled flag, a null response or a null guest all return without any Braze call and
        // without touching the stored attributes.
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            HashMap<String, Object> attributeMap = new HashMap<>();

            if (null != profileServiceResponse) {
                Guest guest = profileServiceResponse.getGuestProfile();

                if (null != guest) {
                    // The user switch comes before the merge, because loadUserAttributes and
                    // saveUserAttributes key the stored copy by brazeSdk.getExternalUserId().
                    brazeSdk.changeUser(guest.getHashedCpId());
                    putGuestAttributes(context, profileServiceResponse, attributeMap, memberPreferences);
                    // Only the difference from the last saved copy is sent; the full current map
                    // becomes the new saved copy.
                    Map<String, Object> attributes = mergeUserAttributes(attributeMap);
                    brazeSdk.setCustomAttributes(attributes);
                }
            }
        }
    }

    public void trackAddRoomPageViewed() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("AddRoomPageViewed");
        }
    }

    /**
     * Tracks a membership elite level upgrade. Reads and compares the previous and
     * current elite levels and sends the appropriate event to Braze.
     */
    public void trackEliteLevelUpgrade(MemberPreferences memberPreferences, String userId, LoyaltyAccount loyaltyAccount) {
        // The elite-level history needs both a user key and a live account level, so either being
        // null skips all reads and writes.
        if (loyaltyAccount == null || userId == null) {
            return;
        }
            Map<String, String> userEliteLevelPrefs = memberPreferences.getEliteLevelMap(userId);
            String prevElite = userEliteLevelPrefs.get("PREVIOUS_ELITE_LEVEL");

            EliteLevel currElite;
            // Both branches give the same enum, because the stored current level is used only when
            // it parses to the same value as the account's level.
            if (userEliteLevelPrefs.containsKey("CURRENT_ELITE_LEVEL") &&
                    EliteLevel.fromString(userEliteLevelPrefs.get("CURRENT_ELITE_LEVEL")) ==  EliteLevel.fromString(loyaltyAccount.getEliteLevel())) {
                currElite = EliteLevel.fromString(userEliteLevelPrefs.get("CURRENT_ELITE_LEVEL"));
            } else {
                currElite = EliteLevel.fromString(loyaltyAccount.getEliteLevel());
            }

            // With no stored previous level, as on a first call, no event is logged and the pair
            // is only seeded. Example: stored previous GOLD with account PLATINUM logs
            // MembershipUpgradeGoldtoPlat.
            if (prevElite != null && currElite.isGreaterThan(EliteLevel.fromString(prevElite))) {
                // The event name depends on the new level alone, so a jump from GOLD straight to
                // DIAMOND logs MembershipUpgradePlattoDiamond.
                switch (currElite) {
                    case GOLD:
                        brazeSdk.logEvent("MembershipUpgradeMembertoGold");
                        break;
                    case PLATINUM:
                        brazeSdk.logEvent("MembershipUpgradeGoldtoPlat");
                        break;
                    case DIAMOND:
                        brazeSdk.logEvent("MembershipUpgradePlattoDiamond");
                        break;
                    case TITANIUM:
                        brazeSdk.logEvent("MembershipUpgradeDiamondtoTitanium");
                        break;

                    default:
                        Logger2.debug("No upgraded membership here...sad trombone");
                        break;
                }
            }
            // Both keys are set to the level just seen, so the next call compares against it and
            // logs each upgrade only once.
            userEliteLevelPrefs.put("PREVIOUS_ELITE_LEVEL", currElite.toString());
            userEliteLevelPrefs.put("CURRENT_ELITE_LEVEL", currElite.toString());
            memberPreferences.setEliteLevelMap(userId, userEliteLevelPrefs);
    }

    public void trackCheckoutPageViewed(HotelInfo hotel, Reservation reservation, Checkout checkout) {
        // Hotel, reservation and checkout must all be present, since buildCheckoutAttributes
        // dereferences the hotel and checkout without null checks.
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze) && hotel != null && reservation != null && checkout != null) {
            String poi = reservation.getPoi();

            // A current-location search replaces the reservation's point of interest, which then
            // becomes the Destination property.
            if(reservation.getCurrentLocationSearch()){
                poi = "Current Location";
            }

            Map<String, Object> attributes = buildCheckoutAttributes(hotel, checkout, poi);
            brazeSdk.logEventWithProperties("CheckoutPageViewed", attributes);
        }
    }

    public void trackCurrentStayDetailViewed() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("CurrentStayDetail");
        }
    }

    public void trackLogin() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("Login");
        }
    }

    public void trackMultiRoomAddRoomListViewed() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("MultiRoomAddRoomListViewed");
        }
    }

    public void trackMultiRoomPageViewed() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("MultiRoomPageViewed");
        }
    }

    public void trackOnboardingPageViewed() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("OnboardingPageViewed");
        }
    }

    public void trackPastStayDetailsViewed(ReservationSummary reservationSummary) {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze) && reservationSummary != null) {
            Map<String, Object> attributes = buildReservationAttributes(reservationSummary);
            brazeSdk.logEventWithProperties("PastStayDetailsPageViewed", attributes);
        }
    }

    public void trackPromoRegistration(String offerId) {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            Map<String, Object> attributes = buildOfferAttributes(offerId);
            brazeSdk.logEventWithProperties("PromoRegistration", attributes);
        }
    }

    public void trackRoomAdded() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("RoomAdded");
        }
    }

    public void trackSignInPageViewed() {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze)) {
            brazeSdk.logEvent("SignInPageViewed");
        }
    }

    public void trackUpcomingStayDetails(HotelInfo hotel, Checkout checkout) {
        if (FeatureFlagsKt.isEnabledSync(consentSettings, FeatureFlag.Braze) && hotel != null && checkout != null) {
            // Upcoming stays pass no searched location, so null goes to putIfPresent for
            // Destination.
            Map<String, Object> attributes = buildCheckoutAttributes(hotel, checkout, null);
            brazeSdk.logEventWithProperties("UpcomingStayDetailsPageViewed", attributes);
        }
    }

    /**
     * Checkout dates must be non-null, since toDate() is called on both without a check. A missing
     * room list counts as 0 rooms, a missing rate plan gives empty RateCode and RatePlan, and
     * price details are added last.
     */
    public Map<String, Object> buildCheckoutAttributes(HotelInfo hotel, Checkout checkout, String lastLocationSearched) {
        Brand brand = Brand.fromString(hotel.getBrandCode());
        final Map<String, Object> attributes = new HashMap<>();
        attributes.put("NumberOfNights", checkout.getNumberOfNights());
        attributes.put("NumberOfRooms", checkout.getRooms() == null ? 0 : checkout.getRooms().size());
        attributes.put("CheckInDate", checkout.getCheckInDate().toDate());
        attributes.put("CheckOutDate", checkout.getCheckOutDate().toDate());
        attributes.put("HotelCity", hotel.getCity());
        // When the brand code maps to no Brand, the raw code is sent as the brand name.
        attributes.put("BrandName", null == brand ? hotel.getBrandCode() : brand.getAnalyticsName());
        attributes.put("PropertyId", hotel.getCode());
        attributes.put("RateCode", checkout.getRatePlan() != null ? checkout.getRatePlan().getRatePlanCode() : "");
        attributes.put("RatePlan", checkout.getRatePlan() != null ? checkout.getRatePlan().getName() : "");
        RequestParams.putIfPresent(attributes, "CorporateId", checkout.getClientId());
        RequestParams.putIfPresent(attributes, "Destination", lastLocationSearched);
        putPriceDetails(checkout, attributes);

        return attributes;
    }

    public Map<String, Object> buildReservationAttributes(ReservationSummary reservationSummary) {
        // A null brand code skips the Brand lookup, and BrandName then falls back to that null
        // code.
        Brand brand = reservationSummary.getBrandCode() == null ? null : Brand.fromString(reservationSummary.getBrandCode());

        final Map<String, Object> attributes = new HashMap<>();
        attributes.put("NumberOfNights", reservationSummary.getNights());
        // Nullable counts and points become 0, and a missing hotel address becomes an empty city,
        // so these keys always carry a value; the check-in and check-out dates must be non-null.
        attributes.put("NumberOfRooms", reservationSummary.getNumberOfRooms() == null ? 0 : reservationSummary.getNumberOfRooms().intValue());
        attributes.put("CheckInDate", reservationSummary.getCheckInDate().toDate());
        attributes.put("CheckOutDate", reservationSummary.getCheckOutDate().toDate());
        attributes.put("PropertyId", reservationSummary.getHotelId());
        attributes.put("HotelCity", reservationSummary.getHotelAddress() != null ? reservationSummary.getHotelAddress().getCity() : "");
        attributes.put("BrandName", null == brand ? reservationSummary.getBrandCode() : brand.getAnalyticsName());
        attributes.put("PointsEarned", reservationSummary.getPointsEarned() != null ? reservationSummary.getPointsEarned().intValue() : 0);
        attributes.put("PointsRedeemed", reservationSummary.getPointsRedeemed() != null ? reservationSummary.getPointsRedeemed().intValue() : 0);

        return attributes;
    }

    public Map<String, Object> buildOfferAttributes(String offerId) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("offerId", offerId);
        return attributes;
    }

    public String getCurrentUserId() {
        return brazeSdk.getCurrentUserId();
    }

    public boolean handlePushMessage(Context context, RemoteMessage remoteMessage) {
        return brazeSdk.handlePushMessage(context, remoteMessage);
    }

    private static void putSavedFilters(MemberPreferences preferences, Map<String, Object> attributeMap) {
        // Saved brands and amenities are sent as arrays of enum constant names, and each key is
        // left out when its set is empty.
        if (preferences.getHotelSearchPreferences() != null) {
            Set<? extends Enum<?>> amenityPreferenceTemp = preferences.getHotelSearchPreferences().getSavedAmenities();
            Set<Brand> brands = preferences.getHotelSearchPreferences().getSavedBrands();
            if (CollectionUtils.isNotEmpty(brands)) {
                attributeMap.put("BrandsSaved", CollectionUtils.transform(brands, Enum::name)
                        .toArray(new String[0]));
            }
            if (CollectionUtils.isNotEmpty(amenityPreferenceTemp)) {
                attributeMap.put("AmenitiesSaved", CollectionUtils.transform(amenityPreferenceTemp, Enum::name)
                        .toArray(new String[0]));
            }

        }
    }

    /**
     * TotalBeforeTax is stored as a string and TotalPoints as a long; a missing point total
     * becomes 0.
     */
    private void putPriceDetails(Checkout checkout, Map<String, Object> attributeMap) {
        String totalBeforeTax;
        String currencyCode;
        long points;
        int nights = checkout.getNumberOfNights();
        // Counts room-nights for SRD pricing: 2 rooms for 3 nights gives 6; with no room list the
        // count is 1 whatever the nights.
        int rooms = checkout.getRooms() != null ?  checkout.getRooms().size() * nights : 1;

        if (checkout.getRatePlan() != null && "SRD".equals(checkout.getRatePlan().getRatePlanCode())) {
            // SRD totals come from the configured SRD product value, always in USD. Example: 6
            // room-nights at a product value of 50 gives "300". A missing config gives 0.
            totalBeforeTax = String.valueOf(rooms * (configs != null ? configs.getAnalytics().getProductValueSRD() : 0));
            currencyCode = "USD";
        } else {
            // Non-SRD totals use the checkout's own currency, defaulting to USD when the currency
            // is null.
            currencyCode = checkout.getCurrency() != null ? checkout.getCurrency().getCode() : "USD";
            totalBeforeTax = String.valueOf(checkout.getTotalBeforeTax());
        }

        points = checkout.getTotalPoints() != null ? checkout.getTotalPoints().longValue() : 0L;
        attributeMap.put("TotalBeforeTax", totalBeforeTax);
        attributeMap.put("TotalPoints", points);
        attributeMap.put("CurrencyCode", currencyCode);
    }

    private static void putStayPreferences(Map<String, Object> attributeMap, GuestProfile guestProfile) {
        // A null smoking flag is sent as an explicit no-preference label rather than leaving the
        // key out.
        if (guestProfile.isSmokingPreference() != null) {
            attributeMap.put("SmokingPreference", guestProfile.isSmokingPreference().booleanValue() ? "Smoking" : "Non-Smoking");
        } else {
            attributeMap.put("SmokingPreference", "No Preference Selected");
        }

        // King maps directly; DOUBLE maps only when the bed count is 1 or 2. Any other bed type or
        // count puts no BedPreference key, while a null bed type sends the no-preference label.
        if (guestProfile.getBedPreference() != null) {
            if (guestProfile.getBedPreference().equalsIgnoreCase("KING")) {
                attributeMap.put("BedPreference", "King Bed");
            } else if (guestProfile.getBedPreference().equalsIgnoreCase("DOUBLE") && guestProfile.getNumberOfBedsPreference() != null) {
                if (guestProfile.getNumberOfBedsPreference() == 1) {
                    attributeMap.put("BedPreference", "One Double Bed");
                } else if (guestProfile.getNumberOfBedsPreference() == 2) {
                    attributeMap.put("BedPreference", "Two Double Beds");
                }
            }
        } else {
            attributeMap.put("BedPreference", "No Preference Selected");
        }
    }

    /**
     * Precondition: the response's guest profile is non-null and getPrivacyPreferences() returns a
     * map, since both are dereferenced without checks. Privacy entries are copied under their own
     * keys, so a privacy key matching an earlier attribute name replaces it, and later puts can
     * replace privacy entries in turn.
     */
    private static void putGuestAttributes(Context context, GuestProfileServiceResponse profileServiceResponse,
                                           Map<String, Object> attributeMap, MemberPreferences memberPreferences) {
        final LoyaltyAccount loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(profileServiceResponse);
        final GuestProfile guestProfile = profileServiceResponse.getGuestProfile();
        if (null != loyaltyAccount) {
            // Loyalty attributes appear only when an account is found; a missing elite level is
            // sent as "Non-Elite", and getMemberSince() must be non-null.
            String status = loyaltyAccount.getEliteLevel() == null ? "Non-Elite" : loyaltyAccount.getEliteLevel();
            attributeMap.put("CPMembershipLevel", status);
            attributeMap.put("AccountCreationDate", loyaltyAccount.getMemberSince().toDate());
            attributeMap.put("PointsBalance", getPointsBalance(loyaltyAccount));
        }
        // An empty or missing email is sent as "None" rather than omitted.
        attributeMap.put("Email", StringUtils.isEmpty2(guestProfile.getEmail()) ? "None" : guestProfile.getEmail());
        attributeMap.put("EligibleNightsYTD", profileServiceResponse.getYearToDateEliteNights());
        attributeMap.put("HasCreditCardInProfile", GuestProfileUtil.hasCreditCard(guestProfile));

        // The visitor id comes from the shared ChoiceData instance and is added only when
        // non-empty.
        String visitorId = ChoiceData.getInstance2().getVisitorId();
        if (!StringUtils.isEmpty2(visitorId)) {
            attributeMap.put("CHVisitorID", visitorId);
        }

        putStayPreferences(attributeMap, guestProfile);

        // Only the first registered device's push settings are sent; a setting absent from its
        // preferences map is sent as null.
        GuestMobileDevice firstDevice = getFirstMobileDevice(guestProfile);
        if (firstDevice != null) {
            if (firstDevice.getPreferences() != null) {
                attributeMap.put("sendMarketingPushNotification", firstDevice.getPreferences().get("sendMarketingPushNotification"));
                attributeMap.put("sendReservationPushNotification", firstDevice.getPreferences().get("sendReservationPushNotification"));
            }
        }

        // Place Braze PrivacyOptions into Attributes
        for (Map.Entry<String, ?> e: guestProfile.getPrivacyPreferences().entrySet()) {
            attributeMap.put(e.getKey(), e.getValue());
        }

        putSavedFilters(memberPreferences, attributeMap);

        if (null != guestProfile.getAddress()) {
            RequestParams.putIfPresent(attributeMap, "ProfileCity", guestProfile.getAddress().getCity());
            RequestParams.putIfPresent(attributeMap, "ProfileSubdivision", guestProfile.getAddress().getSubdivision());
            RequestParams.putIfPresent(attributeMap, "ProfileCountry", guestProfile.getAddress().getCountry());
        }

        attributeMap.put("RapidBookEnabled", GuestProfileUtil.isBookable(context, guestProfile));

        // track the last brand the member booked, if one is stored
        RequestParams.putIfPresent(attributeMap, "LastBrandBooked", memberPreferences.getBrandName());

        // track the type of guest's tellenix card, or if no tellenix card
        String tellenixCard = "NoCard";
        // Stays "NoCard" when there is no card or the product list is empty. Otherwise a "FEE"
        // type anywhere gives "FeeCard": for ["NOFEE","FEE"] the first pass sets "NoFeeCard" and
        // the second sets "FeeCard" and stops.
        if (guestProfile.getHasTellenixCard()) {
            for (String productType: guestProfile.getTellenixProductTypes()) {
                if (StringUtils.equals(productType, "FEE")) {
                    tellenixCard = "FeeCard";
                    break; // break if a FEE card has been found
                }
                tellenixCard = "NoFeeCard"; // fall back to NO FEE card
            }
        }
        attributeMap.put("TellenixCardType", tellenixCard);
    }

    /**
     * A null account or balance gives 0; the balance is narrowed to an int.
     */
    private static int getPointsBalance(LoyaltyAccount account) {
        return account != null && account.getAccountBalance() != null? account.getAccountBalance().intValue() : 0;
    }

    /**
     * Identifies the attributes to be transmitted to Braze.
     * Current attribute values are merged with values that were previously
     * transmitted in order to minimize the number of updates.
     *
     * @param mergeMap current attribute values in the guest profile
     * @return the set of attribute updates to transmit to Braze
     */
    private Map<String, Object> mergeUserAttributes(Map<String, Object> mergeMap) {
        // retrieve the attribute values previously transmitted to Braze
        Map<String, Object> storedMap = loadUserAttributes();
        // Works on a copy, so mergeMap stays unchanged and can be saved as the new baseline.
        Map<String, Object> baseMap = new HashMap<>(mergeMap);

        // With no saved copy for this user, every current attribute is sent and saved as is.
        if (storedMap == null) {
            saveUserAttributes(mergeMap);
            return mergeMap;
        }

        // Keys saved before but missing now are added with null, so Braze receives a null for
        // attributes that have disappeared from the profile.
        for (Map.Entry<String, Object> attr: storedMap.entrySet()) {
            if (!baseMap.containsKey(attr.getKey())) {
                 baseMap.put(attr.getKey(), null);
            }
        }

        // Drops each entry equal to its saved value. Example: saved {A:1, B:2} and current {A:1,
        // C:3} give {C:3, B:null} to send.
        Iterator<Map.Entry<String, Object>> i = baseMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, Object> entry = i.next();
            if (Objects.equals(entry.getValue(), storedMap.get(entry.getKey()))) {
                i.remove();
            }
        }

        // If this save were skipped, every sync would send the same diff again.
        saveUserAttributes(mergeMap); // use mergeMap so nulls aren't replicated
        return baseMap;
    }

    /**
     * Returns null for a null or empty device list, which the caller checks before reading
     * preferences.
     */
    private static GuestMobileDevice getFirstMobileDevice(GuestProfile gp){
        return gp.getMobileDevices() != null && !gp.getMobileDevices().isEmpty() ? gp.getMobileDevices().get(0) : null;
    }

    private Map<String, Object> loadUserAttributes() {
        String currentUserId = brazeSdk.getExternalUserId();
        currentUserId = StringUtils.isEmpty2(currentUserId) ? "anonymous" : currentUserId;
        // Reads the raw Map saved by saveUserAttributes; null means no copy exists for this user
        // yet.
        return keyValueStore.get("braze.user.attributes." + currentUserId, Map.class);
    }

    private void saveUserAttributes(Map<String, Object> attributes) {
        String currentUserId = brazeSdk.getExternalUserId();
        currentUserId = StringUtils.isEmpty2(currentUserId) ? "anonymous" : currentUserId;
        keyValueStore.put("braze.user.attributes." + currentUserId, attributes);
    }

}

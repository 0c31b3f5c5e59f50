/*
 * Builds key-value parameter maps for analytics page and action tracking and hands them to
 * AnalyticsSender. Static fields carry state between calls: deep-link values stored by
 * queueDeepLink and single values from queueParam are merged into the next trackPage call and then
 * cleared. previousPage and buttonLink are updated after each tracked page. init should run before
 * tracking so that the client version and the FirebaseUtil used by putCommonParams are set; until
 * then those entries are left out. The build and put helpers read a ScreenEvent's hotel,
 * reservation and checkout to produce booking, purchase and confirmation entries.
 */
package app.analytics2;

import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.checkout2.DeepLinkReferrer;
import app.checkout2.HotelUtil;
import app.checkout2.LocationUtil;
import app.checkout2.LoyaltyNumbers;
import app.checkout2.RoomDisplayUtil;

import com.adobe.marketing.mobile.MobileCore;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.model.response.ClientFileResponse;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import tracking.AnalyticsSender;

import configs.Configs;

import app.di19.KoinLocator;

import tracking.ChoiceUtil;

import java.math.RoundingMode;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;

/**
 * All members are static, so the fields below form one state shared by every caller in the
 * process.
 */
public class AnalyticsTracker {

    /**
     * Deep-link values stored by queueDeepLink. trackPage copies them first, so any later source
     * with the same key overrides them, and then clears them.
     */
    private static Map<String, String> queuedParams = new HashMap<>();
    /**
     * Single values from queueParam. trackPage merges them after queuedParams and before the
     * caller's params, then clears them. A repeated key keeps only its last value.
     */
    private static Map<String, String> pendingParams = new HashMap<>();
    /**
     * Last screen sent by trackPage or trackError. putCommonParams sends it as PreviousPage with
     * the next page.
     */
    private static String previousPage;
    /**
     * Link of the last tapped button. It is sent with the next tracked page, cut to 100
     * characters, and then reset to null.
     */
    private static String buttonLink;
    /**
     * Set by init from buildClientVersion; while null, CODE_VER is not sent.
     */
    private static String codeVersion;
    private static String cpHash;
    /**
     * Referrer value derived from the latest deep link that had a referring URI; cleared by
     * clearChRef.
     */
    private static String chRef;
    /**
     * Looked up in init through KoinLocator; while null, the A/B test entry is skipped.
     */
    private static FirebaseUtil firebaseUtil;

    /**
     * Reports On only when the app holds location permission and LocationUtil has resolved a
     * location; either one alone gives Off.
     */
    private static void putLocationServices(Map<String, String> params) {
        boolean hasPermission = LocationUtil.hasLocationPermission(ChoiceData.getInstance());
        if (hasPermission && LocationUtil.locationResolved) {
            params.put("locationServices", "On");
        } else {
            params.put("locationServices", "Off");
        }
    }

    /**
     * Builds a pipe-separated list of the profile sections that hold data, always starting with
     * personal. For example, a profile with a bed preference and a company name but no card or AAA
     * number gives personal|roomPreferences|corporateID, followed by the loyalty and communication
     * parts from appendLoyaltyInfo. Returns null when the response has no guest profile.
     */
    @Nullable
    private static String buildProfileCompleteness(GuestProfileServiceResponse profileResponse) {
        GuestProfile guestProfile = profileResponse.getGuestProfile();

        if (guestProfile != null) {
            StringBuilder stringBuilder = new StringBuilder("personal");
            // A non-null smoking preference counts even when it is false, because only null means
            // the preference is unset.
            if (guestProfile.isSmokingPreference() != null ||
                    !StringUtils.isEmpty2(guestProfile.getBedPreference())) {
                stringBuilder.append('|').append("roomPreferences");
            }
            if (!StringUtils.isEmpty2(guestProfile.getCreditCardNumber())) {
                stringBuilder.append('|').append("creditCard");
            }
            if (!StringUtils.isEmpty2(guestProfile.getAaaNumber())) {
                stringBuilder.append('|').append("aaaNumber");
            }
            if (!StringUtils.isEmpty2(guestProfile.getCompanyName())) {
                stringBuilder.append('|').append("corporateID");
            }
            appendLoyaltyInfo(profileResponse, stringBuilder);
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Reads the app's notification switch from the system NotificationManager and reports On or
     * Off.
     */
    private static void putPushNotifications(Map<String, String> params) {
        boolean notificationsEnabled = ChoiceData.getInstance()
                .getSystemService(NotificationManager.class).areNotificationsEnabled();
        if (notificationsEnabled) {
            params.put("PushNotifications", "On");
        } else {
            params.put("PushNotifications", "Off");
        }
    }

    /**
     * Adds the rate code, the product pair and the booking mode for an availability screen. Hotel
     * info is read without a null check; buildEventParams only calls this after checking for it.
     */
    private static void putReservationParams(Map<String, String> paramsMap, ScreenEvent form) {
        HotelInfo hotelInfo = form.getHotelInfo();

        Reservation reservation = form.getReservation();
        if (reservation != null) {
            paramsMap.put("SRP", reservation.getCheckoutRateCode());
        }

        if (!TextUtils.isEmpty(hotelInfo.getBrandCode()) &&
                !TextUtils.isEmpty(hotelInfo.getCode())) {
            // Products are sent as brand;hotelCode, for example AB;XY123, and only when both codes
            // are present.
            paramsMap.put("&&products", hotelInfo.getBrandCode() + ";" + hotelInfo.getCode());
        }

        // More than one room gives multi; a missing reservation or a single room gives single.
        if (reservation != null && reservation.getRooms() > 1) {
            paramsMap.put("RoomBookingMode", "multi");
        } else {
            paramsMap.put("RoomBookingMode", "single");
        }
    }

    private static String getCallerTag() {
        StringBuilder sb = new StringBuilder(5);
        StackTraceElement stackTraceElements[] = Thread.currentThread().getStackTrace();
        StackTraceElement stackTraceElement = stackTraceElements[5];
        String className = stackTraceElement.getClassName();
        // lastIndexOf returns -1 for a class with no package, so adding 1 keeps the whole name.
        sb.append(className.substring(className.lastIndexOf('.') + 1, className.length()));
        sb.append(".");
        sb.append(stackTraceElement.getMethodName());
        sb.append("():");
        sb.append(stackTraceElement.getLineNumber());
        return sb.toString();
    }


    /**
     * Stored until the next trackPage or trackError, which sends the link and then resets it to
     * null.
     */
    public static void setButtonLink(String link) {
        buttonLink = link;
    }

    public static void setCpHash(String cpHash) {
        AnalyticsTracker.cpHash = cpHash;
    }

    /**
     * Stores deep-link values in queuedParams instead of sending them, so they go out with the
     * next trackPage. When a referring URI is given, chRef is also updated.
     */
    public static void queueDeepLink(@Nullable Uri deepLink, @Nullable Uri referringUri) {
        putDeepLinkParams(queuedParams, deepLink, referringUri);
    }

    public static void setPreviousPage(String previousPage) {
        AnalyticsTracker.previousPage = previousPage;
    }

    /**
     * Held until the next trackPage. A later call with the same key overwrites it, and the
     * newParams passed to trackPage take precedence over it.
     */
    public static void queueParam(String key, String value) {
        pendingParams.put(key, value);
    }

    /**
     * Adds the entries sent with every trackPage and trackError: platform, language, version,
     * hash, previous page, button link, login state, location and push settings, visitor and
     * session IDs, profile completeness, A/B label and client ID. These keys are written last, so
     * they replace any queued or caller-supplied values with the same names.
     */
    private static void putCommonParams(Map<String, String> params) {
        params.put("StartingPlatform", "Android");
        params.put("PageLang", "en");

        if (codeVersion != null) {
            params.put("CODE_VER", codeVersion);
        }


        if (getCpHash() != null) {
            params.put("CPHash", getCpHash());
        }

        if (!StringUtils.isNullOrBlank(getPreviousPage())) {
            params.put("PreviousPage", getPreviousPage());
        }

        if (!StringUtils.isNullOrBlank(getButtonLink())) {
            String link = getButtonLink();
            // Longer links are cut, so a link of 130 characters keeps only its first 100.
            if (link.length() > 100) {
                link = link.substring(0, 100);
            }
            params.put("ButtonLink", link);
        }

        if (ChoiceData.getInstance().isLoggedIn()) {
            params.put("Presentation", "Logged In");
        } else {
            params.put("Presentation", "Guest");
        }

        putLocationServices(params);

        if (StringUtils.isNotEmpty(ChoiceData.getInstance().getVisitorId())) {
            params.put("CHVisitorID", ChoiceData.getInstance().getVisitorId());
        }

        if (StringUtils.isNotEmpty(ChoiceData.getInstance().getSessionId())) {
            params.put("CHIJSESSIONID", ChoiceData.getInstance().getSessionId());
        }

        // profileCompleteness is only added when a guest profile response is cached on ChoiceData.
        GuestProfileServiceResponse profileServiceResponse = ChoiceData.getInstance().getGuestProfileResponse();
        if (profileServiceResponse != null) {
            params.put("profileCompleteness", buildProfileCompleteness(profileServiceResponse));
        }

        if (firebaseUtil != null && !StringUtils.isEmpty2(firebaseUtil.createTestAnalytics())) {
            params.put("ABTestOne", firebaseUtil.createTestAnalytics());
        }

        // ClientId joins the type code and the active client file code with a pipe.
        // isClientFilePrimary decides which comes first, and a missing part becomes empty: a
        // primary client file ABC with no type code gives ABC|. When both parts are missing,
        // nothing is added.
        String typeCode = ChoiceUtil.getTypeCode(ChoiceData.getInstance());
        ClientFileResponse clientFileResponse = ChoiceData.getInstance().getActiveClientFile();
        String clientFileCode = clientFileResponse != null ? clientFileResponse.getClientFile().getCode() : null;
        if (typeCode != null || clientFileCode != null) {
            typeCode = typeCode != null ? typeCode : "";
            clientFileCode = clientFileCode != null ? clientFileCode : "";
            if (ChoiceUtil.isClientFilePrimary(clientFileResponse)) {
                params.put("ClientId", clientFileCode + "|" + typeCode);
            } else {
                params.put("ClientId", typeCode + "|" + clientFileCode);
            }
        }

        putPushNotifications(params);
    }


    /**
     * Sends a copy of params, so the caller's map is not changed. Unlike trackPage, it adds no
     * common params and leaves the queued values and previousPage untouched.
     */
    public static void trackScreenWithPrevious(String screen, String previousScreen, Map<String, String> params) {
        Map<String, String> map = new HashMap<>(params);
        if (!StringUtils.isEmpty2(previousScreen)) {
            map.put("PreviousPage", previousScreen);
        }
        AnalyticsSender.send(screen, map);
    }

    /**
     * Requires a non-empty screen and an ErrorCode entry with a non-null value; otherwise it
     * throws IllegalArgumentException before anything is sent. After that it works like trackPage
     * without the queued maps: common params are added, the page is sent, and previousPage and
     * buttonLink are updated. The queued maps are neither read nor cleared.
     */
    public static void trackError(String screen, Map<String, String> params) {
        if (params == null || !params.containsKey("ErrorCode")) {
            throw new IllegalArgumentException("params must include an 'ErrorCode' key with a value");
        } else if (params.get("ErrorCode") == null) {
            throw new IllegalArgumentException("params must include a value for the key 'ErrorCode'");
        } else if (TextUtils.isEmpty(screen)) {
            throw new IllegalArgumentException("Must provide a screen value");
        }
        Logger2.verbose("Tracking Error from :" + getCallerTag() + " :: " + screen + " :: " + params.get("ErrorCode"));
        // The copy keeps the common keys out of the caller's map.
        Map<String, String> map = new HashMap<>(params);
        putCommonParams(map);
        AnalyticsSender.trackPage(screen, map);
        // The order matters here: putCommonParams read the old previousPage above, before this
        // screen replaces it.
        setPreviousPage(screen);
        setButtonLink(null);
    }

    /**
     * Sends the screen with no parameters at all, through AnalyticsSender.send rather than
     * trackPage, so no common params or queued values go with it.
     */
    public static void trackScreen(String screen) {
        AnalyticsSender.send(screen, Collections.<String, String>emptyMap());
    }

    public static void trackButtonClick(String screen, String buttonLink, String previousScreen) {
        trackButtonClickWithParams(screen, buttonLink, previousScreen,
                Collections.<String, String>emptyMap());
    }

    /**
     * Caller params go in first, then ButtonLink and PreviousPage override them when they are
     * given. The stored buttonLink and previousPage fields are neither read nor changed here.
     */
    public static void trackButtonClickWithParams(String screen, String buttonLink, String previousScreen,
                                                  Map<String, String> params) {
        Map<String, String> map = new HashMap<>(params);
        if (!StringUtils.isEmpty2(buttonLink)) {
            map.put("ButtonLink", buttonLink);
        }
        if (!StringUtils.isEmpty2(previousScreen)) {
            map.put("PreviousPage", previousScreen);
        }
        AnalyticsSender.send(screen, map);
    }

    /**
     * Does nothing when newParams is null, and in that case the queued values stay for a later
     * call. Otherwise it merges queuedParams, pendingParams, newParams and then the common params,
     * each overriding earlier keys. For example, a DLA value queued from a deep link is replaced
     * if newParams also holds DLA.
     */
    public static void trackPage(Map<String, String> newParams, String screen) {
        if (newParams != null) {
            Map<String, String> map = new HashMap<>();
            map.putAll(queuedParams);
            // Clearing right after copying makes each queued value apply to exactly one page.
            queuedParams.clear();
            map.putAll(pendingParams);
            pendingParams.clear();
            map.putAll(newParams);
            putCommonParams(map);
            AnalyticsSender.trackPage(screen, map);
            // The tracked screen becomes the PreviousPage of the next page, and the button link is
            // used only once.
            setPreviousPage(screen);
            setButtonLink(null);
        }
    }

    /**
     * Appends a loyalty part and, when privacy preferences exist, a communication part. Program
     * IDs are added after loyalty_, each preceded by an underscore, so programs X and Y give
     * |loyalty__X_Y and no accounts give |loyalty_none. guestProfile must be non-null;
     * buildProfileCompleteness checks this before calling.
     */
    private static void appendLoyaltyInfo(GuestProfileServiceResponse profileResponse, StringBuilder stringBuilder) {
        List<LoyaltyAccount> accounts = profileResponse.getLoyaltyAccounts();
        GuestProfile guestProfile = profileResponse.getGuestProfile();
        StringBuilder builder = new StringBuilder();
        builder.append('|').append("loyalty_");

        if (CollectionUtils.isNotEmpty(accounts)) {
            for (LoyaltyAccount account : accounts) {
                builder.append('_')
                        .append(account.getLoyaltyProgramId());
            }
        } else {
            builder.append("none");
        }
        stringBuilder.append(builder);

        // Add privacy preferences if there are any
        if (!guestProfile.getPrivacyPreferences().isEmpty()) {
            StringBuilder communicationBuilder = new StringBuilder();
            communicationBuilder.append('|').append("communication_");
            for (Map.Entry<String, Boolean> entry : guestProfile.getPrivacyPreferences().entrySet()) {
                // Compares by reference with Boolean.TRUE, which autoboxed true values share.
                // False or null values are left out, so if every preference is off the part is
                // just |communication_.
                if (entry.getValue() == Boolean.TRUE) {
                    communicationBuilder.append("_")
                            .append(entry.getKey());
                }
            }
            stringBuilder.append(communicationBuilder);
        }
    }

    /**
     * Combines the app version with the Adobe Mobile SDK core, user-profile and analytics
     * extension versions. For example, app 5.1 with versions 2.0, 2.1 and 3.0 gives
     * android5.1|C2.0P2.1A3.0.
     */
    public static String buildClientVersion() {
        StringBuilder sb = new StringBuilder("android");
        sb.append(ChoiceData.getInstance().getVersion())
                .append('|')
                .append("C")
                .append(MobileCore.extensionVersion())
                .append("P")
                .append(com.adobe.marketing.mobile.UserProfile.extensionVersion())
                .append("A")
                .append(com.adobe.marketing.mobile.Analytics.extensionVersion());
        return sb.toString();
    }

    public static void clearChRef() {
        chRef = null;
    }

    /**
     * With a loyalty account found by LoyaltyNumbers, the label includes the elite level when
     * there is one, for example Online Profile - Gold CP, and otherwise reads Online Profile - CP.
     * With no account it is just Online Profile.
     */
    public static String getOnlineProfileLabel(GuestProfileServiceResponse profileResponse) {
        LoyaltyAccount loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(profileResponse);
        if (loyaltyAccount != null) {
            if (!StringUtils.isNullOrBlank(loyaltyAccount.getEliteLevel())) {
                return "Online Profile - " + loyaltyAccount.getEliteLevel() + " CP";
            } else {
                return "Online Profile - CP";
            }
        } else {
            return "Online Profile";
        }
    }

    /**
     * Produces the parameter map for a screen event. Hotel-based entries are added only when hotel
     * info exists. A screen whose name contains Availability and that has a reservation gets the
     * reservation params. Any screen with a checkout gets the purchase params, and a screen named
     * exactly Confirm also gets the confirmation params. The client, error, customer-type, event
     * and ads entries are added whether or not hotel info exists.
     */
    public static Map<String, String> buildEventParams(ScreenEvent cardForm) {
        String screenName = cardForm.getScreenName();
        Map<String, String> params = new HashMap<>();

        if (cardForm.getHotelInfo() != null) {

            // Here StartingPlatform carries the app version with each dot replaced by v, so 5.1.2
            // becomes 5v1v2.
            params.put("StartingPlatform",
                    ChoiceData.getInstance().getVersion().replace('.', 'v'));

            putHotelChainParams(params, cardForm);

            if (cardForm.getReservation() != null && cardForm.getScreenName().contains("Availability")) {
                putReservationParams(params, cardForm);
            }

            if (cardForm.getCheckout() != null) {
                // Purchase params set &&events to scAdd. On Confirm, putConfirmParams replaces it
                // with purchase events, and a mapped event index further down replaces it again.
                putPurchaseParams(params, cardForm);
                if (screenName.equals("Confirm")) {
                    putConfirmParams(params, cardForm);
                }
            }
        }

        if (!StringUtils.isNullOrBlank(cardForm.getClientId())) {
            params.put("ClientId", cardForm.getClientId());
        }
        if (!StringUtils.isNullOrBlank(cardForm.getErrorCode())) {
            params.put("ErrorCode", cardForm.getErrorCode());
        }
        if (!StringUtils.isNullOrBlank(cardForm.getCustomerType())) {
            params.put("CustomerType", cardForm.getCustomerType());
        }
        // Event indexes with no mapping give an empty name, so no entry is added.
        if (!StringUtils.isNullOrBlank(getEventName(cardForm.getEventIndex()))) {
            params.put("&&events", getEventName(cardForm.getEventIndex()));
        }
        if (CollectionUtils.isNotEmpty(cardForm.getAdsServed())) {
            // Ads served are joined with a comma and a space.
            params.put("AdsServed", StringUtils.join(", ", cardForm.getAdsServed()));
        }
        return params;
    }

    /**
     * Maps three event indexes to analytics event names; any other index returns an empty string.
     */
    private static String getEventName(int eventIndex) {
        switch (eventIndex) {
            case 10:
                return "event41";
            case 11:
                return "event42";
            case 12:
                return "event4";
            default:
                return "";
        }
    }

    /**
     * Works like the checkout part of buildEventParams but does not check for hotel info, and it
     * also adds the confirmation params for the Confirm - PPC screen.
     */
    public static Map<String, String> buildPurchaseParams(ScreenEvent cardForm) {
        String screenName = cardForm.getScreenName();
        Map<String, String> params = new HashMap<>();

        params.put("StartingPlatform",
                ChoiceData.getInstance().getVersion().replace('.', 'v'));

        if (cardForm.getCheckout() != null) {
            putPurchaseParams(params, cardForm);
            if (screenName.equals("Confirm") || screenName.equals("Confirm - PPC")) {
                putConfirmParams(params, cardForm);
            }
        }
        return params;
    }

    public static String getButtonLink() {
        return buttonLink;
    }

    public static String getCpHash() {
        return cpHash;
    }

    /**
     * Appends the current date in compact form, without its first two characters, to the
     * confirmation ID, so the ID depends on the day it is built.
     */
    private static String buildPurchaseId(Checkout checkout) {
        return checkout.getConfirmationId() +
                DateUtils.formatCompactDate(new Date().getTime()).substring(2);
    }

    public static String getPreviousPage() {
        return previousPage;
    }

    /**
     * Gives the full weekday names of check-in and check-out, for example Friday|Sunday. Locale.US
     * keeps the names in English whatever the device language is.
     */
    public static String formatDayRange(LocalDate checkInDate, LocalDate checkOutDate) {
        return String.format("%s|%s", checkInDate.toString("EEEE", Locale.US),
                checkOutDate.toString("EEEE", Locale.US));
    }

    public static String getChRef() {
        return chRef;
    }

    /**
     * Joda-Time numbers weekdays from 1 for Monday to 7 for Sunday, and a stay is weekEnd when the
     * check-in day plus the nights exceeds 5. For example, Wednesday (3) with 2 nights gives 5,
     * which is weekDay; Thursday (4) with 2 nights gives 6, which is weekEnd.
     */
    public static String getStayDayType(LocalDate checkInDate, int numberOfNights) {
        int dayOfWeek = checkInDate.getDayOfWeek();
        if (dayOfWeek + numberOfNights > 5) {
            return "weekEnd";
        } else {
            return "weekDay";
        }
    }

    /**
     * Sets the version string and the FirebaseUtil that putCommonParams reads. Calling it again
     * recomputes both.
     */
    public static void init() {
        codeVersion = buildClientVersion();
        firebaseUtil = KoinLocator.get(FirebaseUtil.class);
    }

    /**
     * Writes availability details into the caller's map. It always ends by setting RoomBookingMode
     * to single, which overwrites any earlier value.
     */
    public static void putAvailabilityParams(Map<String, String> params, ScreenEvent cardForm) {

        HotelInfo hotel = cardForm.getHotelInfo();
        if (hotel != null) {
            params.put("HotelCode", hotel.getCode());
            params.put("Chain", hotel.getBrandCode());
            params.put("ChainClass", hotel.getProductCode());
        }

        if (cardForm.getReservation() != null) {
            params.put("LOS", String.valueOf(ReservationKt.getLengthOfStay(cardForm.getReservation())));
            params.put("BookingWindow", String.valueOf(ReservationKt.getBookingWindow(cardForm.getReservation())));
            // The room count for the occupancy key comes from the reservation here, while
            // putConfirmParams uses the checkout's rooms.
            params.put("RoomsAdultsChildren", RoomSummaryBuilder.formatOccupancyKey(cardForm.getReservation().getRooms(), cardForm.getReservation()));
        }

        if (cardForm.getRoomStayCharges() != null) {
            StringBuilder rates = new StringBuilder();
            StringBuilder ratePlans = new StringBuilder();
            // For each room stay, the rate plan code goes into a space-separated list and its
            // nightly average goes into a parallel list, truncated toward zero. SRD plans show
            // points only, PPC plans show points plus cash, and other plans show cash before tax.
            // For example, a PPC plan with 8000.7 points and 45.9 cash adds 8000 +45.
            for (RoomStayCharges chargesSummary : cardForm.getRoomStayCharges()) {
                ratePlans.append(chargesSummary.getRatePlan().getRatePlanCode()).append(" ");
                if (RatePlanCodes.isSrd(chargesSummary.getRatePlan().getRatePlanCode())) { //no cash
                    rates.append(chargesSummary.getAvgNightlyPoints().setScale(0, RoundingMode.DOWN).toPlainString()).append(" ");
                } else if (RatePlanCodes.isPpc(chargesSummary.getRatePlan().getRatePlanCode())) { // points plus cash
                    rates.append(chargesSummary.getAvgNightlyPoints().setScale(0, RoundingMode.DOWN).toPlainString()).append(" ").append("+").append(chargesSummary.getAvgNightlyBeforeTax().setScale(0, RoundingMode.DOWN).toPlainString()).append(" ");
                } else { // default rate
                    rates.append(chargesSummary.getAvgNightlyBeforeTax().setScale(0, RoundingMode.DOWN).toPlainString()).append(" ");
                }
            }
            // trim removes the trailing space that the loop leaves.
            params.put("AvailabilityTab", ratePlans.toString().trim());
            params.put("LandeVo", rates.toString().trim());
        } else {
            // Without room charges, an error code is sent instead when one is set.
            if (!StringUtils.isEmpty2(cardForm.getErrorCode())) {
                params.put("ErrorCode", cardForm.getErrorCode());
            }
        }
        params.put("RoomBookingMode", "single");
    }

    /**
     * Builds the purchase entries from the checkout. Total nights is the number of rooms times the
     * nights, so 2 rooms for 3 nights gives 6, and &&products becomes brand;hotel;6;value. With no
     * hotel, products holds only the value.
     */
    private static void putPurchaseParams(Map<String, String> params, ScreenEvent cardForm) {

        Checkout checkout = cardForm.getCheckout();
        HotelInfo hotel = cardForm.getHotelInfo();
        Reservation reservation = cardForm.getReservation();
        String currency = "";
        int numNights = DateUtils.daysBetweenLocal(checkout.getCheckInDate(), checkout.getCheckOutDate());
        int totalNights = checkout.getRooms().size() * numNights;
        CharSequence products = "";
        CharSequence destinationMarket = "";

        if (hotel != null) {
            destinationMarket = HotelUtil.formatAddressLine(hotel);
            products = TextUtils.concat(hotel.getBrandCode(), ";", hotel.getCode(), ";",
                    String.valueOf(totalNights), ";");
        }

        if (cardForm.getHotelInfo() != null) {
            putHotelChainParams(params, cardForm);
        }

        // For the SRD rate code, the value is total nights times the configured SRD product value,
        // or 0 when the config or its analytics section is missing, and the currency is fixed to
        // USD. For example, 6 nights at 100 gives 600. Otherwise the checkout's total before tax
        // and its currency code are used.
        if (reservation != null && reservation.getCheckoutRateCode().equals("SRD")) {
            Configs configuration = new ConfigPreferences(ChoiceData.getInstance()).getConfigurations();
            products = TextUtils.concat(products, String.valueOf((totalNights * ((configuration != null && configuration.getAnalytics() != null) ? configuration.getAnalytics().getProductValueSRD() : 0))));
            currency = "USD";
        } else {
            if (checkout.getCurrency() != null) {
                currency = checkout.getCurrency().getCode();
            }
            products = TextUtils.concat(products, String.valueOf(checkout.getTotalBeforeTax()));
        }

        // scAdd marks the add step; confirmation or a mapped event index can replace it later.
        params.put("&&events", "scAdd");
        if (!TextUtils.isEmpty(currency)) {
            params.put("currency", currency);
        }

        params.put("&&products", products.toString());
        if (reservation != null) {
            params.put("SRP", reservation.getCheckoutRateCode());
        }

        // The destination market is sent in lower case.
        params.put("DestinationMarket", destinationMarket.toString().toLowerCase());
        // DAYIN_DAYOUT and STAY_TIME need both dates. STAY_TIME uses the checkout's own night
        // count, not the per-room figure computed above.
        if (checkout.getCheckInDate() != null && checkout.getCheckOutDate() != null) {
            params.put("DAYIN_DAYOUT", formatDayRange(checkout.getCheckInDate(), checkout.getCheckOutDate()));
            params.put("STAY_TIME", getStayDayType(checkout.getCheckInDate(), checkout.getNumberOfNights()));
        }
    }

    /**
     * Writes ClientId as the IATA number and the client ID joined by a pipe, leaving a missing
     * side empty: only client ID C1 gives |C1. Nothing is written when both are empty. It runs
     * last in putConfirmParams, but buildEventParams can still replace the value with the form's
     * own client ID.
     */
    public static void putClientId(Map<String, String> params, Checkout checkout) {
        if (StringUtils.isEmpty2(checkout.getTravelAgentIATANumber()) &&
                StringUtils.isEmpty2(checkout.getClientId())) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty2(checkout.getTravelAgentIATANumber())) {
            sb.append(checkout.getTravelAgentIATANumber());
        }

        sb.append('|');
        if (!StringUtils.isEmpty2(checkout.getClientId())) {
            sb.append(checkout.getClientId());
        }
        params.put("ClientId", sb.toString());
    }

    /**
     * Adds the confirmation details. Checkout and hotel are read without null checks, so both must
     * be present. The helpers run after the direct puts: putCreditCardType replaces the
     * CreditCardType taken from the checkout, and putCustomerType replaces the &&events value set
     * by putPurchaseParams.
     */
    private static void putConfirmParams(Map<String, String> params, ScreenEvent guestCardForm) {
        Checkout checkout = guestCardForm.getCheckout();
        HotelInfo hotel = guestCardForm.getHotelInfo();
        Reservation reservation = guestCardForm.getReservation();
        CreditCard creditCard = guestCardForm.getCreditCard();

        if (reservation != null) {
            params.put("SRP", reservation.getCheckoutRateCode());
            params.put("RoomsAdultsChildren", RoomSummaryBuilder.formatOccupancyKey(checkout.getRooms().size(), reservation));
            params.put("BookingWindow", String.valueOf(ReservationKt.getBookingWindow(reservation)));
        }
        params.put("NumberOfRooms", String.valueOf(checkout.getRooms().size()));
        params.put("StayDate", checkout.getCheckInDate().toString());
        params.put("LOS", String.valueOf(checkout.getNumberOfNights()));
        params.put("RoomCodes", RoomDisplayUtil.joinRoomCodes(checkout.getRooms()));
        params.put("ReservationsCity", HotelUtil.formatAddressLine(hotel));
        params.put("HotelCityState", hotel.getCity() + "," + hotel.getState());
        params.put("CreditCardType", checkout.getCreditCardType());
        params.put("PurchaseID", buildPurchaseId(checkout));
        params.put("DestinationMarket", HotelUtil.formatAddressLine(hotel));
        putCreditCardType(params, creditCard);
        putGuestLocation(params, checkout.getGuest());
        putCustomerType(params, guestCardForm);
        putClientId(params, checkout);
    }

    /**
     * Picks a card label. With no card it is Direct Billing No CC. With a card product type, one
     * of four fixed co-brand labels is used, and an unrecognised type keeps the default. With no
     * product type, the card's type name is used.
     */
    private static void putCreditCardType(Map<String, String> params, CreditCard creditCard) {
        String creditCardType = "Direct Billing No CC";
        if (creditCard != null) {
            String cardProductType = creditCard.getCardProductType();
            if (StringUtils.isNotEmpty(cardProductType)) {
                if (StringUtils.equals(cardProductType, "FEE")) {
                    creditCardType = "Tellenix MasterCard FEE";
                } else if (StringUtils.equals(cardProductType, "NOFEE")) {
                    creditCardType = "Tellenix MasterCard NOFEE";
                } else if (StringUtils.equals(cardProductType, "BUSINESS")) {
                    creditCardType = "Tellenix MasterCard BUSINESS";
                } else if (StringUtils.equals(cardProductType, "NEW")) {
                    creditCardType = "Tellenix MasterCard";
                }
            } else {
                creditCardType = creditCard.getCardTypeName();

            }
        }
        params.put("CreditCardType", creditCardType);
    }

    /**
     * Sets &&events and CustomerType from the checkout. The checks run in a fixed order and the
     * first match wins: logged in with a guest, enrolling in loyalty, loyalty number on the guest,
     * client ID, then IATA number. With no checkout or no match, the type is Non CP and the events
     * stay purchase.
     */
    private static void putCustomerType(Map<String, String> params, ScreenEvent cardForm) {
        Checkout checkout = cardForm.getCheckout();
        String events = "purchase";
        String customerSubType = "";

        if (checkout != null) {
            if (ChoiceData.getInstance().isLoggedIn() && checkout.getGuest() != null) {
                GuestProfileServiceResponse profileResponse = ChoiceData.getInstance().getGuestProfileResponse();
                customerSubType = getOnlineProfileLabel(profileResponse);
            } else if (checkout.isEnrollingInChoicePrivileges()) {
                if (cardForm.shouldTrackEnrollment()) {
                    // The enrollment events are added only when the form asks for enrollment
                    // tracking; the AutoEnroll CP type is set either way.
                    events = "purchase" + ",event18,event1";
                }
                customerSubType = "AutoEnroll CP";
            } else if (!StringUtils.isNullOrBlank(checkout.getGuest().getLoyaltyAccountNumber())) {
                customerSubType = "CP";
            } else if (!StringUtils.isNullOrBlank(checkout.getClientId())) {
                customerSubType = "Corp";
            } else if (!StringUtils.isNullOrBlank(checkout.getTravelAgentIATANumber())) {
                customerSubType = "TA";
            }
        } // Checkout can be empty

        if (customerSubType.isEmpty()) {
            customerSubType = "Non CP";
        }

        params.put("&&events", events);
        params.put("CustomerType", customerSubType);
    }

    /**
     * Records the deep link as DLA and copies each query parameter under its upper-cased name, so
     * ?src=mail gives SRC=mail. When there is a referring URI, it is stored as REFD and
     * DeepLinkReferrer derives chRef from the filled map. If that gives nothing, CHRef falls back
     * to the full referring URI. chRef changes only when a referrer is passed.
     */
    private static void putDeepLinkParams(Map<String, String> params, @Nullable Uri deepLink, @Nullable Uri referringUri) {
        if (deepLink != null) {
            params.put("DLA", deepLink.toString());

            Set<String> names = deepLink.getQueryParameterNames();
            if (!names.isEmpty()) {
                for (String name : names) {
                    String value = deepLink.getQueryParameter(name);
                    params.put(name.toUpperCase(Locale.US), value);
                }
            }

            if (referringUri != null) {
                params.put("REFD", referringUri.toString());
                // At this point the map already holds DLA, the query parameters and REFD.
                chRef = DeepLinkReferrer.parseReferrerHost(params);
                if (!StringUtils.isEmpty2(chRef)) {
                    params.put("CHRef", chRef);
                } else {
                    params.put("CHRef", referringUri.toString());
                }
            }
        }
    }

    /**
     * Writes the form's deep link and referrer straight into the given map instead of queuing
     * them, and updates chRef in the same way as queueDeepLink.
     */
    public static void putDeepLink(Map<String, String> params, ScreenEvent form) {
        putDeepLinkParams(params, form.getDeeplink(), form.getReferrer());
    }

    /**
     * Country is written whenever an address exists, and state and postal code only when they are
     * non-null. Nothing is added when there is no address.
     */
    private static void putGuestLocation(Map<String, String> paramsMap, Guest guest) {
        if (guest.getAddress() != null) {
            Address address = guest.getAddress();
            paramsMap.put("GuestCountry", address.getCountry());
            if (address.getSubdivision() != null) {
                paramsMap.put("GuestState", address.getSubdivision());
            }

            if (address.getPostalCode() != null) {
                paramsMap.put("GuestZip", address.getPostalCode());
            }
        }
    }

    /**
     * hotel must be non-null. ChainClass is the brand code and the product code joined together,
     * so AB and C give ABC, and it is added only when both are set.
     */
    private static void putHotelChainParams(Map<String, String> params, ScreenEvent cardForm) {
        HotelInfo hotel = cardForm.getHotelInfo();
        if (!TextUtils.isEmpty(hotel.getCode())) {
            params.put("HotelCode", hotel.getCode());
        }

        if (!TextUtils.isEmpty(hotel.getBrandCode())) {
            params.put("Chain", hotel.getBrandCode());
            if (!TextUtils.isEmpty(hotel.getProductCode())) {
                params.put("ChainClass", hotel.getBrandCode() + hotel.getProductCode());
            }
        }
    }
}

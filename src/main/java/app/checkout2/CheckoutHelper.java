/*
 * Static helpers for checkout. They build the CheckoutCriteria request from a Checkout response
 * and derive a CheckoutState of card, email and SMS flags from the logged-in guest profile. They
 * also choose the travel-agent number and commission tracking JSON to send, and format prices,
 * points, dates, room lists and a terms link as styled text. Criteria building runs from
 * buildCheckoutCriteria through fillCriteria into buildGuestCriteria, buildRoomStayCriteria and
 * the private travel-agent helpers, then buildCreditCard. Several methods read the ChoiceData
 * singleton or preferences built from a Context, and many change the objects passed to them in
 * place.
 */
package app.checkout2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import app.R;
import androidx.core.content.ContextCompat;
import configs.Configs;
import app.di19.KoinLocator;
import theme.AppColors;
import theme.ColorIds;
import tracking.ChoiceUtil;
import app.auth.UrlResolver;

import chi.mobile.app.bridge.feature.webview.WebViewBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.CJTrackingDataWithTimestamp;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.response.ClientFileResponse;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.android.prefs.SearchPreferences;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.FeatureFlags;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestPhone;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.Hotel;
import com.drabenix.androiddata.service.webapi.model.RatePlanCategory;
import com.drabenix.androiddata.service.webapi.model.RoomCharge;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class CheckoutHelper {

    /**
     * Maps six charge frequencies to their string resource ids; any frequency not in this map
     * makes getFrequencyMultiplier return 0.
     */
    private static final Map<AbstractCharge.Frequency, Integer> frequencyLabels;

    /**
     * Result holder that buildCheckoutState fills; its three flags start false and its checkout
     * and criteria start null, which is what callers get back when no profile is available.
     */
    public static class CheckoutState {
        private Checkout checkout;
        private CheckoutCriteria criteria;
        private boolean cardSaved;
        private boolean emailEnabled;
        private boolean smsEnabled;

        public Checkout getCheckout() {
            return checkout;
        }

        public CheckoutCriteria getCriteria() {
            return criteria;
        }

        public boolean isCardSaved() {
            return cardSaved;
        }

        public boolean isEmailEnabled() {
            return emailEnabled;
        }

        public boolean isSmsEnabled() {
            return smsEnabled;
        }

        public void setCheckout(Checkout checkout) {
            this.checkout = checkout;
        }

        public void setCriteria(CheckoutCriteria criteria) {
            this.criteria = criteria;
        }

        public void setCardSaved(boolean cardSaved) {
            this.cardSaved = cardSaved;
        }

        public void setEmailEnabled(boolean emailEnabled) {
            this.emailEnabled = emailEnabled;
        }

        public void setSmsEnabled(boolean smsEnabled) {
            this.smsEnabled = smsEnabled;
        }
    }

    static {
        // Filled once when the class loads, so the map is ready before any static method reads it.
        frequencyLabels = CollectionUtils.mapOf(
            AbstractCharge.Frequency.PER_PERSON_PER_DAY, R.string.per_person_per_day,
            AbstractCharge.Frequency.PER_PERSON_PER_STAY, R.string.per_person_per_stay,
            AbstractCharge.Frequency.PER_PERSON_PER_NIGHT, R.string.per_person_per_night,
            AbstractCharge.Frequency.PER_ROOM_PER_DAY, R.string.per_room_per_day,
            AbstractCharge.Frequency.PER_ROOM_PER_STAY, R.string.per_room_per_stay,
            AbstractCharge.Frequency.PER_ROOM_PER_NIGHT, R.string.per_room_per_night);
    }

    /**
     * Clones the response checkout and, when any of the three update flags is set, copies the
     * criteria's credit card onto the clone and records the flags. Otherwise the state keeps the
     * cloned checkout with all flags false. The criteria must carry a guest criteria with a guest,
     * or the phone lookup fails.
     */
    private static CheckoutState buildCheckoutState(Checkout responseCheckout, CheckoutCriteria criteria,
                                                    boolean cardUpdated, boolean smsUpdated, boolean emailAvailable, String phoneNumber, boolean wasSmsEnabled) {
        CheckoutState result = new CheckoutState();

        // Is the mobile phone number missing from the criteria?
        boolean phoneNumberMissing = StringUtils.isEmpty2(criteria.getGuest().getGuest().getMobilePhone());
        // Get a copy of the checkout object from the response.
        Checkout checkout = ParcelUtils.cloneParcelable(responseCheckout);
        result.setCheckout(checkout);
        result.setCriteria(criteria);

        // The card is copied only in this branch, so a state with no flag set keeps whatever card
        // fields the response had.
        if (cardUpdated || smsUpdated || emailAvailable) {
            // Update credit card details on checkout object.
            CreditCard creditCard = criteria.getGuest().getCreditCard();
            // A criteria without a credit card still records the flags below, leaving the cloned
            // card fields untouched.
            if (creditCard != null) {
                checkout.setCreditCardName(creditCard.getCardName());
                checkout.setCreditCardNumber(creditCard.getCardNumber());
                checkout.setCreditCardType(creditCard.getCardType());
                checkout.setCreditCardTypeName(creditCard.getCardTypeName());
                checkout.setExpirationMonth(creditCard.getExpirationMonth());
                checkout.setExpirationYear(creditCard.getExpirationYear());
            }

            result.setCardSaved(cardUpdated);
            result.setEmailEnabled(emailAvailable);
            result.setSmsEnabled(smsUpdated);

        } else if (phoneNumberMissing && !StringUtils.isNullOrBlank(phoneNumber) && wasSmsEnabled) {
            result.setCardSaved(false);
            result.setEmailEnabled(false);
            result.setSmsEnabled(false);
        }
        return result;
    }

    /**
     * On a PPC booking return if credit card details are not set,
     * set credit card details of checkout data with masked card info
     */
    public static void fillMaskedCardDetails(Checkout checkout, CheckoutCriteria criteria) {
        // Applies only to points-plus-cash checkouts whose card number is still empty, so an
        // already filled number is never overwritten.
        if ((null != criteria) && (null != checkout) && (null != checkout.getPointsPlusCash())
            && TextUtils.isEmpty(checkout.getCreditCardNumber())) {
            // Expects the criteria to carry a guest with a credit card; the number is masked with
            // '*' before it is stored on the checkout.
            checkout.setCreditCardNumber(CardFormatter.maskCardNumber(criteria.getGuest().getCreditCard()
                .getCardNumber(), '*'));
            checkout.setCreditCardName(criteria.getGuest().getCreditCard().getCardName());
            checkout.setCreditCardType(criteria.getGuest().getCreditCard().getCardType());
            checkout.setCreditCardTypeName(criteria.getGuest().getCreditCard().getCardTypeName());
        }
    }

    /**
     * Writes a travel-agent IATA number into checkoutCriteria unless the client file response is a
     * travel-agent response, in which case the criteria is left as it was.
     */
    public static void applyTravelAgentIata(ChoiceData choiceData, CheckoutCriteria checkoutCriteria,
                                            ClientFileResponse clientFileResponse) {

        // Read before the branch so both the commission tracking and plain paths can use the
        // user's last stored travel-agent number.
        String travelAgentIata = ChoiceUtil.getTravelAgentIata(choiceData);

        if(!ChoiceUtil.isTravelAgentResponse(clientFileResponse)) {
            SearchPreferences searchPreferences = new SearchPreferences(choiceData);
            Configs configs = new ConfigPreferences(choiceData).getConfigurations();

            CJTrackingDataWithTimestamp cjTrackingDataWithTimestamp = searchPreferences.getCommissionJunctionTracking();

            //user has received cj tracking
            if (cjTrackingDataWithTimestamp != null) {
                // Example: a stored travel-agent number whose PMF start date is later than the
                // tracking start date wins; an empty number or an earlier PMF date falls back to
                // the configured commissionjunction entry, and nothing is set if that entry is
                // absent.
                if (StringUtils.isNotEmpty(travelAgentIata)
                        && searchPreferences.getPmfStartDate().isAfter(cjTrackingDataWithTimestamp.getStartDate())) {
                    //if the start date of the new pmf is after the start date of cj tracking, send current ta number
                    checkoutCriteria.setTravelAgentIATANumber(travelAgentIata);
                } else if (configs.getPmfMap().containsKey("commissionjunction")) {
                    //otherwise fall back to the cj travel agent number
                    checkoutCriteria.setTravelAgentIATANumber(configs.getPmfMap().get("commissionjunction"));
                }
            } else {
                //if there is no cj tracking we will send the last available pmf
                if (StringUtils.isNotEmpty(travelAgentIata)) {
                    //apply last available user pmf
                    checkoutCriteria.setTravelAgentIATANumber(travelAgentIata);
                }
            }
        }
    }

    /**
     * Returns true when the rate plan code is neither SRD nor PPC as RatePlanCodes judges it;
     * expects a checkout with a non-null rate plan.
     */
    public static boolean hasRatePlanCode(Checkout checkout) {
        return !RatePlanCodes.isSrdOrPpc(checkout.getRatePlan().getRatePlanCode());
    }

    public static boolean isAdultOnlyOrChildRestricted(HotelInfo hotelInfo, Reservation reservation, boolean hasClosedUserGroup) {
        return isAgeRestricted(hotelInfo.getChildAgesRequired(), hotelInfo.getAdultOnlyHotel(), reservation.getChildocc(), hasClosedUserGroup);
    }

    /**
     * Evaluates as (childAgesRequired && (childOcc > 0 || closedUserGroup)) || adultOnly. Example:
     * child ages required, no children and no closed user group gives false unless the hotel is
     * adult-only.
     */
    public static boolean isAgeRestricted(boolean isChildAgesRequired, boolean isAdultOnlyHotel, int childOcc, boolean hasClosedUserGroup) {
        return isChildAgesRequired && (childOcc > 0 || hasClosedUserGroup) || isAdultOnlyHotel;
    }

    /**
     * Builds a purchase screen event, saves its tracking parameters, then reports the screen with
     * the same parameter map.
     */
    public static void trackConfirmation(Reservation reservation, Checkout checkout, boolean isNewAccount, HotelInfo hotelInfo, CreditCard creditCard) {
        // Points-plus-cash bookings get the page name "Confirm - PPC", others "Confirm".
        String confirmationTag = checkout.getPointsPlusCash() != null ? "Confirm" + " - PPC" : "Confirm";
        ScreenEvent screenEvent  = new ScreenEvent();
        screenEvent.setReservation(reservation);
        screenEvent.setCheckout(checkout);
        screenEvent.setHotelInfo(hotelInfo);
        screenEvent.setPageName(confirmationTag);
        screenEvent.setCreditCard(creditCard);
        Map<String, String> optionalParams = AnalyticsTracker.buildPurchaseParams(screenEvent);

        //persist tracking data
        Analytics.saveTrackingData(optionalParams, screenEvent.getCheckout(), hotelInfo);

        // The ErrorCode entry is added after the map has gone to saveTrackingData and before
        // trackScreen.
        if (isNewAccount) {
            optionalParams.put("ErrorCode", "We noticed that you already have a Example Rewards account so we have applied this stay to that account instead of creating a new one.");
        }

        Analytics.trackScreen(screenEvent, optionalParams);
    }

    public static void trackEventNine() {
        ScreenEvent screenEvent  = new ScreenEvent();
        screenEvent.setEventType(9);
        analytics4.AnalyticsTracker.trackEvent(screenEvent);
    }

    /**
     * Attaches the guest profile response from the ChoiceData singleton, which may be null when no
     * profile has been loaded.
     */
    public static void trackBookingEvent(Reservation reservation, Checkout checkout, Hotel hotel) {
        ScreenEvent screenEvent  = new ScreenEvent();
        screenEvent.setReservation(reservation);
        screenEvent.setCheckout(checkout);
        screenEvent.setHotel(hotel);
        screenEvent.setGuestProfileResponse(ChoiceData.getInstance().getGuestProfileResponse());
        screenEvent.setEventType(7);
        analytics4.AnalyticsTracker.trackEvent(screenEvent);
    }

    public static void trackEventSix() {
        ScreenEvent screenEvent  = new ScreenEvent();
        screenEvent.setEventType(6);
        analytics4.AnalyticsTracker.trackEvent(screenEvent);
    }

    /**
     * Sets sendReservationSMS on one phone, appends it to phones and makes that list the profile's
     * mobile phones. The caller supplies the preferences map and the list, and both are changed in
     * place.
     */
    public static void updateSmsPreference(GuestProfile profile, Map<String, Boolean> preferences, List<GuestPhone> phones, CheckoutCriteria criteria, boolean doSmsUpdate) {
        GuestPhone phone = new GuestPhone();

        // When enabling, the number comes from the criteria guest if criteria exist; otherwise the
        // profile's first mobile phone is reused, or a blank new phone when the profile has none.
        if (doSmsUpdate) {
            if (criteria != null) {
                phone.setNumber(criteria.getGuest().getGuest().getMobilePhone());
            } else {
                // The profile may have no mobile phones.
                if (profile.getMobilePhones() != null && !profile.getMobilePhones().isEmpty()) {
                    phone = profile.getMobilePhones().get(0);
                }
            }

            preferences.put("sendReservationSMS", true);
            phone.setPreferences(preferences);
            phones.add(phone);
            profile.setMobilePhones(phones);
        } else {
            // When disabling, a profile with no mobile phones is left unchanged and nothing is
            // added to phones or preferences.
            if (profile.getMobilePhones() != null && !profile.getMobilePhones().isEmpty()) {
                phone = profile.getMobilePhones().get(0);
                preferences.put("sendReservationSMS", false);
                phone.setPreferences(preferences);
                phones.add(phone);
                profile.setMobilePhones(phones);
            }
        }
    }

    /**
     * Overwrites name, email, home phone and address with the guest's values even when they are
     * null.
     */
    public static void copyGuestToProfile(Guest guest, GuestProfile profile) {
        profile.setFirstName(guest.getFirstName());
        profile.setLastName(guest.getLastName());
        profile.setEmail(guest.getEmail());

        // A null AAA number keeps the profile's existing one instead of clearing it.
        if (guest.getAaaNumber() != null) {
            profile.setAaaNumber(guest.getAaaNumber());
        }

        profile.setHomePhone(guest.getHomePhone());
        profile.setAddress(guest.getAddress());
    }

    /**
     * Returns a default state when no user is logged in or no profile response is loaded.
     * Otherwise it compares the criteria's mobile phone and the profile's first mobile phone and
     * SMS preference before delegating to buildCheckoutState.
     */
    public static CheckoutState buildCheckoutStateFromProfile(Checkout responseCheckout, CheckoutCriteria criteria,
                                                              boolean defaultCardSaved, boolean defaultSmsEnabled) {
        CheckoutState state = new CheckoutState();
        ChoiceData choiceData = ChoiceData.getInstance();

        if (!choiceData.isLoggedIn() || choiceData.getGuestProfileResponse() == null) {
            return state;
        }

        // Empty by default so the comparison below still works when the profile has no mobile
        // phones.
        String phoneNumber = "";
        GuestProfile guestProfile = choiceData.getGuestProfileResponse().getGuestProfile();

        // get the value of sendReservationSMS if it exists
        boolean wasSmsEnabled = false;
        if (guestProfile != null &&
            guestProfile.getMobilePhones() != null &&
            !guestProfile.getMobilePhones().isEmpty()) {

            phoneNumber = guestProfile.getMobilePhones().get(0).getNumber();
            // Assumes the first phone has a preferences map; a missing or null sendReservationSMS
            // entry counts as disabled.
            wasSmsEnabled = Boolean.TRUE.equals(guestProfile.getMobilePhones().get(0).getPreferences().get("sendReservationSMS"));
        }

        // Is the mobile phone number missing from the criteria?
        boolean phoneNumberMissing = StringUtils.isEmpty2(criteria.getGuest().getGuest().getMobilePhone());
        boolean isSmsUpdated = false;
        boolean samePhoneNumber = phoneNumber.equals(criteria.getGuest().getGuest().getMobilePhone());

        // A criteria phone number that differs from the profile's, or SMS being off, counts as an update.
        if (!phoneNumberMissing && (!samePhoneNumber || !wasSmsEnabled)) {
            // Example: profile phone A with SMS on and criteria phone A gives no update; criteria
            // phone B, or phone A with SMS off, gives an update.
            isSmsUpdated = true;
        }

        // defaultCardSaved and defaultSmsEnabled are passed as cardUpdated and smsUpdated, and
        // isSmsUpdated goes in the emailAvailable slot, so it sets the state's email flag.
        return buildCheckoutState(responseCheckout, criteria, defaultCardSaved, defaultSmsEnabled, isSmsUpdated, phoneNumber, wasSmsEnabled);
    }

    /**
     * Copies the checkout's card fields as they stand, so a masked number from
     * fillMaskedCardDetails would be copied masked.
     */
    public static void copyCreditCardToProfile(GuestProfile profile, Checkout checkout) {
        profile.setCreditCardType(checkout.getCreditCardType());
        profile.setCreditCardNumber(checkout.getCreditCardNumber());
        profile.setExpirationMonth(checkout.getExpirationMonth());
        profile.setExpirationYear(checkout.getExpirationYear());
        profile.setCreditCardName(checkout.getCreditCardName());
    }

    /**
     * Builds a fresh criteria from the checkout, then replaces its card with one from
     * buildCreditCard. The passed criteria serves only as the card source and can be null, in
     * which case the card is built from the checkout's fields.
     */
    public static CheckoutCriteria buildCheckoutCriteria(Context context, Checkout checkout, CheckoutCriteria criteria) {
        CheckoutCriteria result = fillCriteria(context, checkout, new CheckoutCriteria());
        GuestCriteria guestCriteria = result.getGuest();
        guestCriteria.setCreditCard(buildCreditCard(checkout, criteria));
        return result;
    }

    /**
     * Copies the checkout guest into a new Guest plus the direct-bill and guarantee fields the
     * guest criteria carries.
     */
    public static GuestCriteria buildGuestCriteria(Checkout checkout) {
        GuestCriteria guestCriteria = new GuestCriteria();
        guestCriteria.setGuest(new Guest(checkout.getGuest()));
        guestCriteria.setCentrallyDirectBillChargeType(checkout.getCentrallyDirectBillChargeType());
        guestCriteria.setCentrallyDirectBillDepartmentCode(checkout.getCentrallyDirectBillDepartmentCode());
        guestCriteria.setGuaranteeMethod(checkout.getGuaranteeMethod());
        guestCriteria.setCentrallyDirectBillChargeType(checkout.getCentrallyDirectBillChargeType());
        guestCriteria.setCentrallyDirectBillDepartmentCode(checkout.getCentrallyDirectBillDepartmentCode());
        return guestCriteria;
    }

    /**
     * Rooms default to an empty list so the criteria never carries null rooms when the checkout
     * has none.
     */
    public static RoomStayCriteria buildRoomStayCriteria(Checkout checkout) {
        RoomStayCriteria roomStayCriteria = new RoomStayCriteria();
        roomStayCriteria.setRooms(Collections.emptyList());
        roomStayCriteria.setCheckInDate(checkout.getCheckInDate());
        roomStayCriteria.setCheckOutDate(checkout.getCheckOutDate());
        roomStayCriteria.setHotelId(checkout.getHotelId());
        roomStayCriteria.setRatePlan(checkout.getRatePlan());

        if (CollectionUtils.isNotEmpty(checkout.getRooms())) {
            // Each booked room becomes a RoomCriteria with only occupancy, minor ages, room code
            // and extra bed; other room details are not sent.
            roomStayCriteria.setRooms(checkout.getRooms().stream().map(r -> {
                RoomCriteria criteria = new RoomCriteria();
                criteria.setAdults(r.getAdults());
                criteria.setMinors(r.getMinors());
                criteria.setAgeOfMinors(r.getAgeOfMinors());
                criteria.setRoomCode(r.getRoomCode());
                criteria.setExtraBed(r.getExtraBed());
                return criteria;
            }).collect(Collectors.toList()));
        }
        return roomStayCriteria;
    }

    /**
     * Uses an explicit Joda pattern of day name, month abbreviation, day and year with no period
     * after the month.
     */
    public static String formatDateLong(LocalDate date) {
        return DateTimeFormat.forPattern("EEE, MMM d, y").print(date);
    }

    /**
     * Same fields as formatDateLong, but the pattern puts a period after the month abbreviation.
     */
    public static String formatDateShort(LocalDate date) {
        return date.toString("EEE, MMM. d, y");
    }

    /**
     * Prefers the before-tax average and falls back to after-tax. Points with an amount give
     * "points + currency", points alone give only the points, and no points give only the currency
     * text.
     */
    public static CharSequence formatNightlyRate(RoomCharge charge, Currency currency) {
        BigDecimal points = charge.getAvgNightlyPoints();
        BigDecimal amount = charge.getAvgNightlyBeforeTax() != null ? charge.getAvgNightlyBeforeTax() : charge.getAvgNightlyAfterTax();

        CharSequence output;
        if (null != points) {
            if (null != amount) {
                output = TextUtils.concat(TextFormatter.formatPlainDecimal(points), " + ", TextFormatter.formatCurrency(currency, amount, false));
            } else {
                output = TextFormatter.formatPlainDecimal(points);
            }
        } else {
            output = TextFormatter.formatCurrency(currency, amount, false);
        }

        // toString drops any spans, so callers get plain text.
        return output.toString();
    }

    /**
     * Returns the string resource id mapped to the charge's frequency, or 0 for a frequency not in
     * frequencyLabels.
     */
    public static int getFrequencyMultiplier(AbstractCharge charge) {
        if (frequencyLabels.containsKey(charge.getFrequency())) {
            return UnboxingUtils.unboxInt(frequencyLabels.get(charge.getFrequency()));
        } else {
            return 0;
        }
    }

    /**
     * Builds "<amount> <per-night text>". The span start is taken after the amount and its space,
     * so size and colour spans touch only the unit.
     */
    public static CharSequence formatPriceWithUnit(Context context, BigDecimal amount, boolean formatUnit, boolean largeText) {

        SpannableString wholePart = new SpannableString(TextFormatter.formatIntegerValue(amount, true, false));
        if (largeText) {
            wholePart.setSpan(new StyleSpan(Typeface.BOLD), 0, wholePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(wholePart);
        stringBuilder.append(" ");
        int spanStart = stringBuilder.length();

        // Coloured while the builder holds only the amount and the space, before the unit text is
        // appended.
        if (formatUnit) {
            int highlight = ThemeResources.resolveThemeColor(context, ColorIds.highlight);
            TextFormatter.applyTextColor(stringBuilder, highlight);
        }

        stringBuilder.append(context.getString(R.string.per_night_rate_2));
        if (formatUnit) {
            stringBuilder.setSpan(new RelativeSizeSpan(0.65f), spanStart, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The primary text colour always covers the unit, whether or not formatUnit is set.
        stringBuilder.setSpan(
            new ForegroundColorSpan(ThemeResources.resolveThemeColorList(context, android.R.attr.textColorPrimary).getDefaultColor()),
            spanStart, stringBuilder.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * Formats an amount followed by the lowercase points unit. When bolded, the amount is bold and colored
     * and the unit text is shrunk.
     */
    public static CharSequence formatPointsLabel(Context context, BigDecimal amount, boolean bolded) {
        SpannableString wholePart = new SpannableString(TextFormatter.formatIntegerValue(amount, true, false));
        if (bolded) {
            wholePart.setSpan(new StyleSpan(Typeface.BOLD), 0, wholePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wholePart.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, AppColors.points)), 0, wholePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(wholePart);
        stringBuilder.append(" ");
        // Records where the unit begins so the size span below leaves the amount at full size.
        int spanStart = stringBuilder.length();
        stringBuilder.append(context.getString(R.string.points).toLowerCase());
        if (bolded) {
            stringBuilder.setSpan(new RelativeSizeSpan(0.65f), spanStart, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * Returns an empty builder when either the currency or the amount is null, so callers can
     * append the result without checking.
     */
    public static CharSequence formatCurrencyAmount(Currency currency, BigDecimal amount, boolean truncateCents, boolean appIsGolf) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        if (null != currency && null != amount) {
            CharSequence formattedAmount = TextFormatter.formatCurrency(currency, amount, false, truncateCents);
            stringBuilder.append(appIsGolf ? TextFormatter.applyPrimaryFont(formattedAmount) : formattedAmount);
        }

        return stringBuilder;
    }

    /**
     * With a currency and an amount the label comes first, as "prefix price". With only an amount
     * the number comes first, as "number prefix". With no amount the result is empty.
     */
    public static CharSequence formatPriceWithLabel(Context context, Currency currency, BigDecimal amount, String prefix, boolean truncateCurrency) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        RelativeSizeSpan smallSize = new RelativeSizeSpan(0.65f);
        ForegroundColorSpan labelColor = new ForegroundColorSpan(ThemeResources.resolveThemeColorList(context, android.R.attr.textColorPrimary).getDefaultColor());
        StyleSpan priceFormat = new StyleSpan(Typeface.BOLD);

        if(null == currency || null == amount) {

            if (null != amount) {
                SpannableString wholePart = new SpannableString(TextFormatter.formatIntegerValue(amount, true, false));

                wholePart.setSpan(priceFormat, 0, wholePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextFormatter.applyTextColor(wholePart, ThemeResources.resolveThemeColor(context, ColorIds.highlight));

                stringBuilder.append(wholePart);

                if (!TextUtils.isEmpty(prefix)) {
                    stringBuilder.append(" ");
                    stringBuilder.append(prefix);
                    // Spans start at the first occurrence of prefix in the text. Example: amount
                    // 1200 formatted "1,200" and prefix "pts" give "1,200 pts", with size and
                    // colour from index 6 to 9.
                    stringBuilder.setSpan(smallSize, stringBuilder.toString().indexOf(prefix), stringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.setSpan(labelColor, stringBuilder.toString().indexOf(prefix), stringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(prefix)) {
                stringBuilder.append(prefix);
                stringBuilder.append(" ");

                // Here the label and its trailing space are the only content so far, so the spans
                // run from 0 to the current length.
                stringBuilder.setSpan(smallSize, 0, stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(labelColor, 0, stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            SpannableString wholePart = new SpannableString(TextFormatter.formatCurrency(currency, amount, false, truncateCurrency));

            wholePart.setSpan(priceFormat, 0, wholePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextFormatter.applyTextColor(wholePart, ContextCompat.getColor(context, AppColors.price));
            stringBuilder.append(wholePart);
        }
        return stringBuilder;
    }

    /**
     * An optional currency code is shown small in the primary colour before the formatted price; a
     * null currency or amount gives an empty result.
     */
    public static CharSequence formatPriceWithCode(Context context, Currency currency, BigDecimal amount, boolean formatCode, boolean largeText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int textColor = ThemeResources.resolveThemeColorList(context, android.R.attr.textColorPrimary).getDefaultColor();

        if (currency != null && null != amount) {
            String code = currency.getCode();
            if (formatCode && !StringUtils.isEmpty2(code)) {
                builder.append(TextFormatter.applyRelativeSize(TextFormatter.applyTextColor(code, textColor), 0.65f)).append(" ");
            }

            builder.append(new SpannableString(TextFormatter.formatCurrency(currency, amount, false, largeText)));
        }

        return builder;
    }

    /**
     * Returns the narrative description of the first room offering run of house, or null when the
     * list is null or no room offers it.
     */
    public static String findRunOfHouseDescription(List<RoomStayDetails> rooms) {
        String runOfHouseDescription = null;

        if (rooms != null) {
            for(RoomStayDetails room : rooms) {

                if (room.isRunOfHouseAvailable()) {
                    runOfHouseDescription = room.getNarrativeDescription();
                    break;
                }
            }
        }
        return runOfHouseDescription;
    }

    /**
     * Example: two rooms described "King" and "Queen" give "2 Rooms: King + Queen", one room gives
     * "1 Room: King", and a null checkout or no rooms give "".
     */
    public static String describeRooms(Checkout checkout) {
        StringBuilder builder = new StringBuilder();

        if (null != checkout && CollectionUtils.isNotEmpty(checkout.getRooms())) {
            int roombooked = checkout.getRooms().size();
            StringBuilder builder1 = new StringBuilder();
            builder1.append(roombooked);

            if (roombooked > 1) {
                builder1.append(" Rooms: ");
            } else {
                builder1.append(" Room: ");
            }

            builder.append(builder1);
            int roomlength = checkout.getRooms().size() - 1;

            for(RoomStayDetails roomStayDetails : checkout.getRooms()) {
                builder.append(roomStayDetails.getDescription());

                // Compares by reference with the last list element, so the separator is left out
                // after that object.
                if (checkout.getRooms().get(roomlength) != roomStayDetails) {
                    builder.append(" + ");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Makes the text from "guarantee policy," through the end of "terms of use" a single link that
     * opens the terms URL in the web view bridge activity.
     */
    public static CharSequence createTermsLinkText(Context context) {
        final FirebaseUtil firebaseUtil = (FirebaseUtil) KoinLocator.get(FirebaseUtil.class);
        String termsText = context.getString(R.string.hotelinfo_terms_link_message);

        // Both indexes stay 0 when their phrase is missing. A missing "terms of use" means no link
        // is added, and a missing "guarantee policy," starts the link at the beginning of the
        // text.
        int linkStartIndex = 0;
        if (termsText.toLowerCase().contains("guarantee policy,")) {
            linkStartIndex = termsText.toLowerCase().indexOf("guarantee policy,");
        }

        int linkEndIndex = 0;
        if (termsText.toLowerCase().contains("terms of use")) {
            linkEndIndex = termsText.toLowerCase().indexOf("terms of use") + "terms of use".length();
        }

        SpannableString spannableString = new SpannableString(termsText);
        // For a text such as "Read the guarantee policy, and terms of use." the link spans index 9
        // to 43.
        if (linkStartIndex < linkEndIndex) {
            ClickableSpan termLink = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String termsUrl = UrlResolver.getUrl("terms_of_use");
                    Intent termsIntent = new Intent(context, WebViewBridgeActivity.class)
                        .putExtra("key", termsUrl)
                        .putExtra("title", context.getString(R.string.terms_of_use));

                    context.startActivity(termsIntent);
                }
            };

            TextFormatter.underlineText(spannableString, linkStartIndex, linkEndIndex);
            TextFormatter.applyTextColor(spannableString, linkStartIndex, linkEndIndex, ContextCompat.getColor(context, AppColors.link));
            spannableString.setSpan(termLink, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Points totals show as grouped whole numbers with a unit, such as 12500 giving "12,500", plus
     * the after-tax currency total when one exists. Cash-only totals show the currency text
     * followed by a space and the currency code. A null checkout, or no points and no currency,
     * gives "".
     */
    public static CharSequence formatTotal(Checkout checkout) {
        CharSequence quotedPrice = "";

        if (null != checkout) {
            if (null != checkout.getTotalPoints()) {
                quotedPrice = TextFormatter.appendUnit(new DecimalFormat("#,###").format(checkout.getTotalPoints()), true);
                if (null != checkout.getTotalAfterTax()) {
                    quotedPrice = TextUtils.concat(quotedPrice, TextFormatter.plusSeparator(), TextFormatter.formatCurrency(checkout.getCurrency(), checkout.getTotalAfterTax(), false));
                }
            } else if (null != checkout.getCurrency()) {
                quotedPrice = TextUtils.concat(TextFormatter.formatCurrency(checkout.getCurrency(), checkout.getTotalAfterTax(), false), " ", checkout.getCurrency().getCode());
            }
        }

        return quotedPrice;
    }

    /**
     * The booked rate as the checkout names it, for example "Best Available": the rate plan's name,
     * or an empty text for a null checkout, rate plan or name.
     */
    public static CharSequence rateDescription(Checkout checkout) {
        // Each null link in the chain yields an empty text instead of throwing.
        if (checkout == null || checkout.getRatePlan() == null || checkout.getRatePlan().getName() == null) {
            return "";
        }
        return checkout.getRatePlan().getName();
    }

    /**
     * True when the rate plan itself requires it, or when the closed user group config matches; a
     * null checkout or rate plan gives false.
     */
    public static boolean requiresClosedUserGroup(Checkout checkout, Configs configs) {
        return checkout != null && checkout.getRatePlan() != null && (checkout.getRatePlan().isRequiresCP() ||
                isClosedUserGroupMatch(checkout, configs));
    }

    /**
     * The V2 flag takes precedence and matches by rate plan category; the older flag matches by
     * rate plan code. With neither flag, or no closed user group config, the result is false.
     */
    public static boolean isClosedUserGroupMatch(Checkout checkout, Configs configs) {
        boolean closedUserGroupMatch = false;

        if (checkout != null && configs != null && configs.getClosedUserGroup() != null) {
            if (FeatureFlags.getFlag(FeatureFlags.Feature.MOBILE_ANDROID_CLOSED_USER_GROUP_V2)) {
                closedUserGroupMatch = matchesRatePlanCategory(checkout, configs);
            } else if (FeatureFlags.getFlag(FeatureFlags.Feature.MOBILE_ANDROID_CLOSED_USER_GROUP)) {
                closedUserGroupMatch = matchesRatePlanCode(checkout, configs);
            }
        }

        return closedUserGroupMatch;
    }

    private static boolean matchesRatePlanCode(Checkout checkout, Configs configs) {
        // Case-insensitive match; expects the checkout's rate plan code to be non-null.
        return checkout.getRatePlan() != null && checkout.getRatePlan().getRatePlanCode().equalsIgnoreCase(configs.getClosedUserGroup().getRatePlanCode());
    }

    /**
     * Returns true on the first category matching the configured category regardless of case; a
     * null category list gives false.
     */
    private static boolean matchesRatePlanCategory(Checkout checkout, Configs configs) {
        List<RatePlanCategory> ratePlanCategories = checkout.getRatePlanCategories();

        if (ratePlanCategories != null) {

            for (RatePlanCategory ratePlanCategory : ratePlanCategories) {

                if (ratePlanCategory.getCategory().equalsIgnoreCase(configs.getClosedUserGroup().getRatePlanCategory())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses BigDecimal.equals, which also compares scale, so 10.0 and 10.00 count as changed. A
     * null response, or a null new total, gives false.
     */
    public static boolean hasTotalChanged(CheckoutServiceResponse currentCheckoutResponse, CheckoutServiceResponse newCheckoutResponse) {
        return newCheckoutResponse != null
            && currentCheckoutResponse != null
            && newCheckoutResponse.getCheckout().getTotalAfterTax() != null
            && !newCheckoutResponse.getCheckout().getTotalAfterTax().equals(currentCheckoutResponse.getCheckout().getTotalAfterTax());
    }

    /**
     * Fills the given criteria in place from the checkout and returns it. Commission tracking is
     * applied last, using the checkout's travel-agent number.
     */
    public static CheckoutCriteria fillCriteria(Context context, Checkout checkout, CheckoutCriteria criteria) {
        criteria.setContextId(checkout.getContextId());
        criteria.setGuest(buildGuestCriteria(checkout));
        criteria.setRoomStay(buildRoomStayCriteria(checkout));
        criteria.setGuaranteeMethod(checkout.getGuaranteeMethod());
        criteria.setSpecialRequests(checkout.getSpecialRequests());
        criteria.setClientId(checkout.getClientId());
        applyTravelAgentTracking(context, criteria, checkout.getTravelAgentIATANumber());

        return criteria;
    }

    /**
     * A null criteria yields a new card copied from the checkout. Otherwise the card the
     * criteria's guest holds gets a freshly derived type name and is returned. A criteria with no
     * guest or no card yields null.
     */
    public static CreditCard buildCreditCard(Checkout checkout, CheckoutCriteria criteria) {
        if (null == criteria) {
            CreditCard creditCard = new CreditCard();
            creditCard.setCardType(checkout.getCreditCardType());
            creditCard.setCardNumber(checkout.getCreditCardNumber());
            creditCard.setCardTypeName(CardFormatter.getCardTypeName(creditCard.getCardType(), creditCard.getCardProductType(), creditCard.getCardNumber()));
            creditCard.setExpirationMonth(checkout.getExpirationMonth());
            creditCard.setExpirationYear(checkout.getExpirationYear());
            creditCard.setCardName(checkout.getCreditCardName());
            return creditCard;
        } else if (criteria.getGuest() != null && criteria.getGuest().getCreditCard() != null) {
            CreditCard creditCard1 = criteria.getGuest().getCreditCard();
            creditCard1.setCardTypeName(CardFormatter.getCardTypeName(creditCard1.getCardType(), creditCard1.getCardProductType(), creditCard1.getCardNumber()));
            return creditCard1;
        }

        return null;
    }

    /**
     * Skips all preference reads when the checkout carries no travel-agent number.
     */
    private static void applyTravelAgentTracking(Context context, CheckoutCriteria criteria, String clientFileTravelAgentIATANumber) {
        if (StringUtils.isNotEmpty(clientFileTravelAgentIATANumber)) {
            ConfigPreferences configPreferences = new ConfigPreferences(context);
            SearchPreferences searchPreferences = new SearchPreferences(context);

            applyCjTracking(configPreferences.getConfigurations(), searchPreferences, criteria, clientFileTravelAgentIATANumber);
        }
    }

    private static void applyCjTracking(Configs configs, SearchPreferences searchPreferences, CheckoutCriteria criteria,
                                        String userIATA) {
        // Only a number equal to the configured commissionjunction entry attaches tracking JSON;
        // any other number leaves cjTrackingJson unset.
        if (StringUtils.isNotEmpty(userIATA) && StringUtils.equals(userIATA, configs.getPmfMap().get("commissionjunction"))) {
            CJTrackingDataWithTimestamp cjTrackingDataWithTimestamp = searchPreferences.getCommissionJunctionTracking();

            if (cjTrackingDataWithTimestamp != null) {
                try {
                    criteria.setCjTrackingJson(new Gson().toJson(cjTrackingDataWithTimestamp.getTrackingData()));
                } catch (Exception e) {
                    Logger2.error("Unable to convert cjTrackingData to json", e);
                }
            }
        }
    }
}

/*
 * Builds the text, flags and lookup maps that room-selection and checkout screens show for hotel
 * rooms and their rates. The main data path starts at buildRoomInfos, which turns a
 * LandeVoServiceResponse into RoomInfo objects: buildRoomRateMap pairs each room's rate codes with
 * plan charges, and the package and promotion maps are keyed by those same rate codes. Occupancy
 * helpers compare the reservation's guest count, or a charge's occupancy status, with room
 * capacity to drive the warnings and hasRateIssues. The remaining helpers format capacity,
 * amenity, price and extra-bed strings, some with spans, and pick rates through the comparator and
 * the rapid-book sort.
 */
package app.checkout2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.di19.KoinLocator;
import app.resid.PluralIds;
import app.resid.StringResources;
import app.theme.ColorIds;
import app.ui.text.FontSizeSpan;

import chi.mobile.design.AttrIds;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.ImageInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomInfoKt;
import com.drabenix.android.model.RoomRateInfo;
import com.drabenix.android.model.util.RoomStayChargesUtil;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ConfigConstants;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.webapi.model.HotelPackage;
import com.drabenix.androiddata.service.webapi.model.HotelPromotion;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.RatePlanCategory;
import com.drabenix.androiddata.service.webapi.model.Room;
import com.drabenix.androiddata.service.webapi.model.RoomAmenity;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.enums.RoomStayOccupancyStatus;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoomDisplayUtil {
    public static CharSequence getOccupancyWarning(Context context, Reservation reservation, RoomInfo roomInfo) {
        // Yields an empty string rather than null when there is no problem, so callers can always
        // set the result on a view; the capacity test allows one extra guest when the room offers
        // an extra bed.
        return exceedsCapacityWithExtraBed(reservation, roomInfo) ? context.getString(StringResources.occupancyWarning) : "";
    }

    public static CharSequence getOccupancyWarningForCharges(Context context, RoomStayCharges roomStayCharges) {
        // Relies on the charge's occupancy status from the service instead of counting guests, so
        // it also works where no Reservation is at hand.
        return isOccupancyExceeded(roomStayCharges) ? context.getString(StringResources.occupancyWarning) : "";
    }

    public static CharSequence getOccupancyNotice(Context context, Reservation reservation, RoomInfo roomInfo) {
        return exceedsCapacityWithExtraBed(reservation, roomInfo) ? context.getString(StringResources.occupancyNotice) : "";
    }

    public static CharSequence getOccupancyNoticeForCharges(Context context, RoomStayCharges roomStayCharges) {
        return isOccupancyExceeded(roomStayCharges) ? context.getString(StringResources.occupancyNotice) : "";
    }

    public static String joinRoomCodes(List<RoomStayDetails> roomStayDetailsList) {
        // Pipe-joined codes in list order, e.g. codes "K1" and "Q2" give "K1|Q2"; an empty list
        // gives an empty string.
        List<String> roomCodeList = new LinkedList<>();

        for (RoomStayDetails roomStayDetails : roomStayDetailsList) {
            roomCodeList.add(roomStayDetails.getRoomCode());
        }

        return TextUtils.join("|", roomCodeList);
    }

    @Deprecated
    public static BigDecimal getRollawayCost(RoomStayCharges charges) {
        // Delegates to RoomStayChargesUtil and keeps this older entry point working for existing
        // callers.
        return RoomStayChargesUtil.getRollawayCost(charges);
    }

    @Deprecated
    public static int getRollawayQuantity(RoomStayCharges charges) {
        return RoomStayChargesUtil.getRollawayQuantity(charges);
    }

    public static List<ImageInfo> getRoomImages(Room room, HotelInfo hotelInfo) {
        return filterImagesByRoomCode(room.getCode(), hotelInfo.getImageInfoList());
    }

    public static List<ImageInfo> filterImagesByRoomCode(final String roomCode, List<ImageInfo> imageInfoList) {
        // Keeps an image only when its room-code list contains the given code, so one image tagged
        // with several rooms can match more than one room.
        return CollectionUtils.filterInto(imageInfoList, (i) -> CollectionUtils.containsItem(i.getRoomCodes(), roomCode), new ArrayList<>());
    }

    public static List<RoomInfo> buildRoomInfos(LandeVoServiceResponse response, Reservation reservation) {
        List<RoomInfo> roomInfos = new ArrayList<>();

        // Any missing part of the response yields an empty list rather than a partial one, so
        // callers only need to handle "no rooms".
        if (response == null || response.getRooms() == null || response.getStay() == null || response.getStay().getRates() == null) {
            return roomInfos;
        }

        Set<Map.Entry<String, Room>> roomEntries = response.getRooms().entrySet();
        for (Map.Entry<String, Room> roomEntry : roomEntries) {
            Room room = roomEntry.getValue();

            // Builds the rate map first, because the package and promotion maps are filtered
            // against its keys.
            Map<String, RoomRateInfo> landeVo = buildRoomRateMap(room, response.getStay().getRates());
            Map<String, HotelPackage> packages = buildPackageMap(landeVo, response);
            Map<String, HotelPromotion> promotions = buildPromotionMap(landeVo, response);

            RoomInfo roomInfo = new RoomInfo(room, landeVo);
            roomInfo.setPackages(packages);
            roomInfo.setPromotions(promotions);
            // Every RoomInfo receives the same fees value from the response, not a per-room copy
            // made here.
            roomInfo.setFees(response.getFees());

            // The output-info key is a response-wide flag, so when present it is set on every room
            // built in this loop.
            if (response.getOutputInfo() != null && response.getOutputInfo().containsKey("HOTEL_RATE_PLAN_RESTRICTION_SRD")) {
                roomInfo.setTooManyPeoplePerRoomAMR(true);
            }

            roomInfos.add(roomInfo);
        }

        return roomInfos;
    }

    // Prefers the merchandising description when present.
    public static String getRoomFeaturesText(Room room) {
        String result = room.getFeaturesDescription();

        if (room.getRoomMerchandising() != null && !StringUtils.isEmpty2(room.getRoomMerchandising().getDescription())) {
            result = room.getRoomMerchandising().getDescription();
        }

        return result;
    }

    // Prefers the merchandising title when present.
    public static String getRoomBedsText(Room room) {
        String result = room.getBedsDescription();

        if (room.getRoomMerchandising() != null && !StringUtils.isEmpty2(room.getRoomMerchandising().getTitle())) {
            result = room.getRoomMerchandising().getTitle();
        }

        return result;
    }

    /**
     * Matches child rates on rate plan code, comparing each child rate's code to the given one
     * with equals.
     */
    public static boolean hasChildRateForPlan(RoomRateInfo info, final String currentChargeRatePlanCode) {
        return CollectionUtils.anyMatch(
                info.getRoomStayCharges().getChildRates(),
                (c) -> c.getRatePlan().getRatePlanCode().equals(currentChargeRatePlanCode));
    }

    public static boolean hasInsufficientPointsNotice(LandeVoServiceResponse response) {
        // The null and empty checks run first, so a missing response or output map simply reads as
        // false.
        return response != null
                && CollectionUtils.isMapNotEmpty(response.getOutputInfo())
                && response.getOutputInfo().containsKey("NONEXISTENT_HOTEL_RATES_INSUFFICIENT_POINTS");
    }

    public static boolean exceedsCapacity(Reservation reservation, RoomInfo roomInfo) {
        // Strict comparison: guests equal to capacity do not exceed it. Multi-room reservations
        // count as one guest here (see getGuestCount).
        return getGuestCount(reservation) > roomInfo.getRoom().getCapacity();
    }

    public static boolean exceedsCapacityWithExtraBed(Reservation reservation, RoomInfo roomInfo) {
        // With capacity 2 and an extra bed, 3 guests pass (3 > 3 is false) and 4 guests fail;
        // without the extra bed 3 already fails.
        return getGuestCount(reservation) > roomInfo.getRoom().getCapacity() + (RoomInfoKt.isExtraBedAvailable(roomInfo) ? 1 : 0);
    }

    public static boolean hasRateIssues(Reservation reservation, String rateCode, RoomInfo roomInfo) {
        // Because && binds tighter than ||, the availability check runs only for a non-null rate
        // code; each later check is still evaluated, in order, when every earlier one is false.
        return exceedsCapacityWithExtraBed(reservation, roomInfo)
                || rateCode != null && !RoomInfoKt.isAvailableForRate(roomInfo, rateCode)
                || isRateOccupancyExceeded(rateCode, roomInfo.getRoomRateInfos())
                || RoomDisplayUtil.isOccupancyExceeded(RoomInfoKt.getPointsRoomStayCharges(roomInfo))
                || RoomDisplayUtil.isOccupancyExceeded(RoomInfoKt.getPointsPlusCashRoomStayCharges(roomInfo));
    }

    public static boolean isOccupancyExceeded(RoomStayCharges charges) {
        // A null charge counts as not exceeded, which lets callers pass optional points or
        // points-plus-cash charges directly.
        return charges != null && charges.getOccupancyStatus() == RoomStayOccupancyStatus.EXCEEDED;
    }

    public static boolean isRateOccupancyExceeded(String rateCode, Map<String, RoomRateInfo> landeVo) {
        boolean result = false;

        // Rate codes missing from the map count as not exceeded instead of raising an error.
        if (landeVo.containsKey(rateCode)) {
            RoomRateInfo info = landeVo.get(rateCode);
            result = isOccupancyExceeded(info.getRoomStayCharges());
        }

        return result;
    }

    public static CharSequence applySpanStyle(Context context, CharSequence text, boolean isSecondary) {
        // A Spannable input is styled in place and returned; any other CharSequence is first
        // wrapped in a new SpannableString.
        Spannable spannableText = text instanceof Spannable ? (Spannable) text : new SpannableString(text);

        // The span covers the whole text with exclusive bounds, so characters later inserted at
        // either end are not resized.
        spannableText.setSpan(
                new FontSizeSpan(context, ThemeResources.resolveThemeDimension(context, AttrIds.spanTextSize), isSecondary),
                0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableText;
    }

    private static Map<String, HotelPackage> buildPackageMap(Map<String, RoomRateInfo> landeVo, LandeVoServiceResponse landeVoServiceResponse) {
        Map<String, HotelPackage> packageMap = new LinkedHashMap<>();
        // Each package is compared with every rate code; if two packages share a rate plan code,
        // the later one overwrites the earlier in the map.
        if (!CollectionUtils.isEmpty(landeVoServiceResponse.getPackages())) {
            for (HotelPackage hotelPackage : landeVoServiceResponse.getPackages()) {
                // LinkedHashMap keeps keys in the order they were first inserted, which follows
                // the response's package order.
                for (Map.Entry<String, RoomRateInfo> rate : landeVo.entrySet()) {
                    if (rate.getKey().equals(hotelPackage.getRatePlanCode())) {
                        packageMap.put(rate.getKey(), hotelPackage);
                    }
                }
            }
        }
        return packageMap;
    }

    private static Map<String, HotelPromotion> buildPromotionMap(Map<String, RoomRateInfo> landeVo, LandeVoServiceResponse landeVoServiceResponse) {
        Map<String, HotelPromotion> promotionMap = new LinkedHashMap<>();
        // Same matching as buildPackageMap: promotions are kept only for rate codes this room
        // actually has, and a later promotion with the same code replaces an earlier one.
        if (!CollectionUtils.isEmpty(landeVoServiceResponse.getPromotions())) {
            for (HotelPromotion hotelPromotion : landeVoServiceResponse.getPromotions()) {
                for (Map.Entry<String, RoomRateInfo> rate : landeVo.entrySet()) {
                    if (rate.getKey().equals(hotelPromotion.getRatePlanCode())) {
                        promotionMap.put(rate.getKey(), hotelPromotion);
                    }
                }
            }
        }
        return promotionMap;
    }

    private static Map<String, RoomRateInfo> buildRoomRateMap(Room room, Map<String, RalveTecRatePlan> ralveTecRatePlans) {
        Map<String, RoomRateInfo> rateCodeMap = new HashMap<>();

        // A room with no rate codes, or a response with no plans, yields an empty map so RoomInfo
        // still gets a usable value.
        if (room == null || room.getRateCodes() == null || ralveTecRatePlans == null) {
            return rateCodeMap;
        }

        Set<Map.Entry<String, Integer>> rateEntries = room.getRateCodes().entrySet();
        for (Map.Entry<String, Integer> rateEntry : rateEntries) {
            String rateCode = rateEntry.getKey();
            // The room maps each rate code to a position value that selects which of the plan's
            // charge entries belongs to this room.
            Integer chargeIndex = rateEntry.getValue();

            RalveTecRatePlan ralveTecRatePlan = ralveTecRatePlans.get(rateCode);
            // Rate codes the room lists but the stay's plans lack are silently skipped.
            if (ralveTecRatePlan != null) {
                RoomStayCharges roomStayCharges = ralveTecRatePlan.getRoomStayCharges().get(chargeIndex);

                // Must run before buildRoomRateInfo so the RoomRateInfo wraps a charge whose rate
                // plan already carries the plan-level name and titles.
                applyPlanOverrides(ralveTecRatePlan, roomStayCharges);
                RoomRateInfo roomRateInfo = buildRoomRateInfo(ralveTecRatePlan, roomStayCharges);
                rateCodeMap.put(rateEntry.getKey(), roomRateInfo);
            }
        }
        return rateCodeMap;
    }

    private static void applyPlanOverrides(RalveTecRatePlan plan, RoomStayCharges charge) {
        // Copies the charge's rate plan, then replaces the charge's reference with the copy, so
        // the original RatePlan object is left unchanged.
        RatePlan newPlan = new RatePlan(charge.getRatePlan());

        // Only a plan with a name overrides; otherwise the charge keeps its own rate plan and the
        // copy is discarded.
        if (plan.getName() != null) {
            newPlan.setName(plan.getName());
            newPlan.setSubTitle1(plan.getSubTitle1());
            newPlan.setSubTitle2(plan.getSubTitle2());
            newPlan.setCancelExpired(plan.getCancelExpired());

            charge.setRatePlan(newPlan);
        }
    }

    public static RoomRateInfo buildRoomRateInfo(RalveTecRatePlan plan, RoomStayCharges roomStayCharges) {
        // Copies the plan-level name, payment and cancellation fields onto the info, while the
        // charges themselves come from the room-specific entry.
        RoomRateInfo roomRateInfo = new RoomRateInfo(plan.getName(), roomStayCharges);
        roomRateInfo.setName(plan.getName());
        roomRateInfo.setPaymentPolicies(plan.getPaymentPolicies());
        roomRateInfo.setPaymentPolicyType(plan.getPaymentPolicyType());
        roomRateInfo.setCancelExpired(plan.getCancelExpired());
        roomRateInfo.setCancellationPolicy(plan.getCancellationPolicy());
        roomRateInfo.setFreeCancellation(plan.isFreeCancellation());

        return roomRateInfo;
    }

    /**
     * Orders rooms so that non-null rooms come first, then rooms that offer the given rate code,
     * then the cheapest lowest charge.
     */
    public static class RoomInfoComparator implements Comparator<RoomInfo> {
        private final String rateCode;

        public RoomInfoComparator(String rateCode) {
            this.rateCode = rateCode;
        }

        @Override
        public int compare(RoomInfo lhs, RoomInfo rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (lhs != null && rhs == null) {
                // non-null sorted to the top
                return -1;
            } else if (lhs == null) {
                return 1;
            }

            // The rate code only decides whether a room offers that rate; the price comparison
            // below uses the room's overall lowest charge, not the charge for this rate.
            RoomRateInfo lhsRoomRateInfo = RoomInfoKt.getRoomRateInfo(lhs, rateCode);
            RoomRateInfo rhsRoomRateInfo = RoomInfoKt.getRoomRateInfo(rhs, rateCode);

            // When both rooms have rate info, or both lack it, neither return fires and the price
            // comparison decides.
            if (lhsRoomRateInfo == null && rhsRoomRateInfo != null) {
                return 1; // sort null rate info to bottom
            } else if (lhsRoomRateInfo != null && rhsRoomRateInfo == null) {
                return -1; // non-null sorted to top
            }

            RoomStayCharges lhsCharges = RoomInfoKt.getLowestRoomStayCharges(lhs);
            RoomStayCharges rhsCharges = RoomInfoKt.getLowestRoomStayCharges(rhs);

            if (lhsCharges == null && rhsCharges == null) {
                return 0;
            }

            if (lhsCharges != null && rhsCharges == null) {
                // non-null sorted to the top
                return -1;
            }

            if (lhsCharges == null) {
                return 1;
            }

            // Both charges are non-null at this point, so compareTo on the lowest charges gives
            // ascending price order.
            return RoomInfoKt.getLowestRoomStayCharges(lhs).compareTo(RoomInfoKt.getLowestRoomStayCharges(rhs));
        }
    }

    public static RalveTecRatePlan findFlashPlan(Map<String, RalveTecRatePlan> ralveTecRates) {
        if (ralveTecRates != null && !ralveTecRates.isEmpty()) {
            for (Map.Entry<String, RalveTecRatePlan> entry : ralveTecRates.entrySet()) {
                RalveTecRatePlan plan = entry.getValue();

                // Returns the first plan in the map's iteration order with any charge tagged with
                // the "FLASH" category; the match depends on RatePlanCategory equality.
                if (CollectionUtils.anyMatch(plan.getRoomStayCharges(),
                        roomStayCharges -> roomStayCharges.getRatePlanCategories() != null
                                && roomStayCharges.getRatePlanCategories().contains(new RatePlanCategory("FLASH")))) {
                    return plan;
                }
            }
        }
        // Null when no plan qualifies or the map is null or empty.
        return null;
    }

    public static CharSequence getAmenitiesText(Room room) {
        // A null or empty amenity list gives an empty string rather than null.
        if (room.getAmenities() == null || room.getAmenities().isEmpty()) {
            return "";
        } else {
            List<RoomAmenity> amenities = room.getAmenities();
            StringBuilder amenitiesText = new StringBuilder();
            // The first amenity is written without a leading separator, and the loop then prefixes
            // each later one with ", ".
            amenitiesText.append(amenities.get(0).getDescription());
            // A star marks amenities whose charge flag is true; a null flag is treated as no
            // charge. E.g. "Wi-Fi" free and "Parking" charged give "Wi-Fi, Parking*".
            if (amenities.get(0).getCharge() != null && amenities.get(0).getCharge()) {
                amenitiesText.append("*");
            }
            int amenitiesSize = amenities.size();
            for (int i = 1; i < amenitiesSize; i++) {
                RoomAmenity amenity = amenities.get(i);
                amenitiesText.append(", ");
                amenitiesText.append(amenity.getDescription());
                if (amenity.getCharge() != null && amenity.getCharge()) {
                    amenitiesText.append("*");
                }
            }
            return amenitiesText;
        }
    }

    public static CharSequence getBedsAndFeaturesText(Context context, Room room) {
        StringBuilder bedsAndFeaturesText = new StringBuilder("");

        if (!StringUtils.isEmpty2(room.getBedsDescription())) {
            bedsAndFeaturesText.append(room.getBedsDescription());
        } else {
            // Without a beds description, only the room description up to its first comma is used,
            // e.g. "King bed, city view" becomes "King bed".
            if (StringUtils.contains(room.getDescription(), ",")) {
                bedsAndFeaturesText.append(room.getDescription().substring(0, room.getDescription().indexOf(',')));
            } else {
                bedsAndFeaturesText.append(room.getDescription());
            }
        }

        // A null suite or accessible flag is unboxed to false, so no tag is added.
        if (UnboxingUtils.unboxBoolean(room.getSuite())) {
            bedsAndFeaturesText.append(", ");
            bedsAndFeaturesText.append(context.getString(StringResources.suite));
        }

        if (UnboxingUtils.unboxBoolean(room.getAccessible())) {
            bedsAndFeaturesText.append(", ");
            bedsAndFeaturesText.append(context.getString(StringResources.accessible));
        }

        return bedsAndFeaturesText;
    }

    public static CharSequence getSmokingAndCapacityText(Context context, Room room, boolean useComma, boolean includeExtraBeds) {
        StringBuilder summaryText = new StringBuilder("");

        if (UnboxingUtils.unboxBoolean(room.getSmoking())) {
            summaryText.append(context.getString(StringResources.smoking));
        } else {
            summaryText.append(context.getString(StringResources.nonSmoking));
        }
        // useComma picks one line with ", " separators; otherwise each part goes on its own line.
        summaryText.append(useComma ? ", " : "\n");

        summaryText.append(context.getString(StringResources.sleepsCapacity, room.getCapacity()));

        // The extra-bed line states capacity plus one, e.g. capacity 2 gives the sleeps-3 text.
        if (includeExtraBeds && room.getExtraBed()) {
            summaryText.append(useComma ? ", " : "\n");
            summaryText.append(context.getString(StringResources.sleepsWithExtraBed, room.getCapacity() + 1));
        }

        return summaryText;
    }

    public static CharSequence getCapacityText(Context context, RoomInfo roomInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The capacity is passed both as the plural quantity and as the format argument, so the
        // plural form and the number shown agree.
        builder.append(context.getResources().getQuantityString(PluralIds.guestCapacity, roomInfo.getRoom().getCapacity(), roomInfo.getRoom().getCapacity()));

        if (roomInfo.getRoom().getExtraBed()) {
            // Separates with a space, whereas getCapacityLines puts the extra-bed text on a new
            // line.
            builder.append(' ');
            builder.append(context.getString(StringResources.sleepsWithExtraBed, roomInfo.getRoom().getCapacity() + 1));
        }

        return builder;
    }

    public static CharSequence getCapacityLines(Context context, RoomInfo roomInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(StringResources.sleepsCapacity, roomInfo.getRoom().getCapacity()));

        if (roomInfo.getRoom().getExtraBed()) {
            builder.append('\n');
            builder.append(context.getString(StringResources.sleepsWithExtraBed, roomInfo.getRoom().getCapacity() + 1));
        }

        return builder;
    }

    public static CharSequence getPriceText(Context context, RoomStayCharges manyNightsstay, RoomStayCharges originalRateStayCharge, boolean isShowingMemberRates) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Without an original average nightly rate there is nothing to show, so an empty string is
        // returned.
        if (originalRateStayCharge == null || originalRateStayCharge.getAvgNightlyBeforeTax() == null) {
            return "";
        }

        String rate = TextFormatter.formatCurrency(originalRateStayCharge.getCurrency(), originalRateStayCharge.getAvgNightlyBeforeTax(), false, false);
        // The manyNightsstay rate is prefixed only when member rates are shown, it has an average,
        // and it is a different object from the original charge (reference comparison, not equal
        // amounts).
        if (manyNightsstay != null && manyNightsstay != originalRateStayCharge
                && manyNightsstay.getAvgNightlyBeforeTax() != null
                && isShowingMemberRates) {
            String strikeRate = TextFormatter.formatCurrency(manyNightsstay.getCurrency(), manyNightsstay.getAvgNightlyBeforeTax(), false, false);
            CharSequence strikeRateText = TextFormatter.applyFont(strikeRate, ConfigConstants.codeSecond);
            // Passing true styles this prefix with the secondary font size, so it reads smaller
            // than the main rate.
            builder.append(applySpanStyle(context, strikeRateText, true));
            builder.append(' ');
        }

        CharSequence styledRate = TextFormatter.applyTextColor(rate, ThemeResources.resolveThemeColor(context, ColorIds.rateTextColor));
        styledRate = TextFormatter.applyPrimaryFont(styledRate);
        // The main rate gets the theme's rate colour, the primary font, and twice the relative
        // size, applied in that order to the same text.
        styledRate = TextFormatter.applyRelativeSize(styledRate, 2f);
        builder.append(styledRate);

        TextFormatter.appendNewline(builder, 1.1f);

        // The second line names the currency code of the original charge, so it matches the main
        // rate rather than the prefixed one.
        rate = context.getString(StringResources.nightlyRateCurrency, originalRateStayCharge.getCurrency().getCode());
        builder.append(TextFormatter.applyFont(rate, ConfigConstants.codeSecond));

        return builder;
    }

    public static String getCribText(RoomStayCharges charges) {
        StringBuilder text = new StringBuilder("Crib");
        BigDecimal cribCost = RoomDisplayUtil.getCribCost(charges);

        // A null or zero cost leaves the bare label, e.g. "Crib"; a positive cost gives "Crib + "
        // followed by the formatted amount.
        if (cribCost != null && cribCost.doubleValue() > 0) {
            String cost = TextFormatter.formatCurrency(charges.getCurrency(), cribCost, false, true);
            text.append(" + ").append(cost);
        }
        return text.toString();
    }

    public static String getCribSummary(RoomStayDetails details) {
        StringBuilder summary = new StringBuilder("Crib");
        // Same format as getCribText, but the currency comes from the room stay details instead of
        // the charges.
        BigDecimal cribCost = RoomDisplayUtil.getCribCost(details);

        if (cribCost != null && cribCost.doubleValue() > 0) {
            String cost = TextFormatter.formatCurrency(details.getCurrency(), cribCost, false, true);
            summary.append(" + ").append(cost);
        }
        return summary.toString();
    }

    public static String getRollawayText(RoomStayCharges charges) {
        StringBuilder text = new StringBuilder("Rollaway");
        BigDecimal rollawayCost = RoomDisplayUtil.getRollawayCost(charges);

        // A null or zero cost leaves the bare "Rollaway" label; only a positive cost appends " + "
        // and the formatted amount.
        if (rollawayCost != null && rollawayCost.doubleValue() > 0) {
            String cost = TextFormatter.formatCurrency(charges.getCurrency(), rollawayCost, false, true);
            text.append(" + ").append(cost);
        }
        return text.toString();
    }

    public static String getRollawaySummary(RoomStayDetails details) {
        StringBuilder summary = new StringBuilder("Rollaway");
        BigDecimal rollawayCost = RoomDisplayUtil.getRollawayCost(details);

        if (rollawayCost != null && rollawayCost.doubleValue() > 0) {
            String cost = TextFormatter.formatCurrency(details.getCurrency(), rollawayCost, false, true);
            summary.append(" + ").append(cost);
        }
        return summary.toString();
    }

    @Deprecated
    public static BigDecimal getCribCost(RoomStayCharges charges) {
        return RoomStayChargesUtil.getCribCost(charges);
    }

    @Deprecated
    public static int getCribQuantity(RoomStayCharges charges) {
        return RoomStayChargesUtil.getCribQuantity(charges);
    }

    private static int getGuestCount(Reservation reservation) {
        int guestCount = ReservationKt.getGuestCount(reservation);

        // Multi-room reservations are treated as a single guest.
        if (reservation.getRooms() > 1) {
            return 1;
        }

        return guestCount;
    }

    public static BigDecimal getExtraBedCost(RoomInfo roomInfo, RoomStayCharges roomStayCharges) {
        // Chooses which cost to read from the room's extra-bed type; other types give null, and a
        // null type makes the switch throw NullPointerException.
        switch (roomInfo.getExtraBed()) {
            case CRIB:
                return RoomDisplayUtil.getCribCost(roomStayCharges);
            case ROLLAWAY:
                return RoomDisplayUtil.getRollawayCost(roomStayCharges);
            default:
                return null;
        }
    }

    public static RoomRateInfo getLowestRapidBookRate(RoomInfo roomInfo) {
        // Only rapid-book eligible rates are sorted; a room with none yields an empty list.
        List<RoomRateInfo> rapidBookInfoList = CollectionUtils.filterInto(roomInfo.getRoomRateInfos().values(),
                RoomRateInfo::isRapidBookEligible, new ArrayList<>());

        Collections.sort(rapidBookInfoList, (rateInfo1, rateInfo2) -> {
            RoomStayCharges charge1 = rateInfo1.getLowestRapidBookCharge();
            RoomStayCharges charge2 = rateInfo2.getLowestRapidBookCharge();
            // Rates without a lowest rapid-book charge sort after those with one; two such rates
            // compare equal.
            if (charge1 == null || charge2 == null) {
                return charge1 == null ? (charge2 == null ? 0 : 1) : -1;
            }

            int priceComparison = rateInfo1.getLowestRapidBookCharge().compareTo(rateInfo2.getLowestRapidBookCharge());
            // With the rapid-book V2 flag on, equal prices are broken by cancellability: false
            // sorts before true, so a rate that is neither cancel-expired nor "NCXL" comes ahead
            // of one that is.
            if (KoinLocator.<FirebaseUtil>get(FirebaseUtil.class).isRapidBookV2Active() && priceComparison == 0
                    && rateInfo1.getLowestRapidBookCharge().getRatePlan() != null
                    && rateInfo2.getLowestRapidBookCharge().getRatePlan() != null) {
                return Boolean.valueOf(UnboxingUtils.unboxBoolean(rateInfo1.getLowestRapidBookCharge().getRatePlan().getCancelExpired())
                        || StringUtils.equalsIgnoreCase(rateInfo1.getCancellationPolicy(), "NCXL"))
                        .compareTo(Boolean.valueOf(UnboxingUtils.unboxBoolean(rateInfo2.getLowestRapidBookCharge().getRatePlan().getCancelExpired())
                                || StringUtils.equalsIgnoreCase(rateInfo2.getCancellationPolicy(), "NCXL")));
            }

            return priceComparison;
        });

        // The first element of the ascending sort is the cheapest eligible rate, as returned by
        // CollectionUtils.getAt.
        return CollectionUtils.getAt(rapidBookInfoList, 0);
    }

    @Deprecated
    public static RoomStayCharges getLowestRoomStayCharges(RoomStayCharges charges) {
        // Delegates to RoomStayChargesUtil to find the lowest charge for the given charges.
        return RoomStayChargesUtil.getLowestRoomStayCharges(charges);
    }
}

package hotel.domain

import amenityresources.AmenityStrings
import app.resources4.FormattedText

/**
 * The hotel amenities a search can filter by. The all-inclusive resort amenities form their own
 * ALL_INCLUSIVE group; every other amenity is NORMAL.
 */
enum class Amenity(
    val code: String,
    val hotelAmenityType: RatePlanType,
    val displayNameKey: FormattedText,
) {
    COFP("COFP", RatePlanType.NORMAL, FormattedText(AmenityStrings.breakfast)),
    HOTB("HOTB", RatePlanType.NORMAL, FormattedText(AmenityStrings.hotBreakfast)),
    PIHO("PIHO", RatePlanType.NORMAL, FormattedText(AmenityStrings.indoorPool)),
    PETS("PETS", RatePlanType.NORMAL, FormattedText(AmenityStrings.petFriendly)),
    ARPT("ARPT", RatePlanType.NORMAL, FormattedText(AmenityStrings.airportShuttle)),
    BEAC("BEAC", RatePlanType.NORMAL, FormattedText(AmenityStrings.beach)),
    BUSC("BUSC", RatePlanType.NORMAL, FormattedText(AmenityStrings.businessCenter)),
    ELEV("ELEV", RatePlanType.NORMAL, FormattedText(AmenityStrings.elevator)),
    EXRM("EXRM", RatePlanType.NORMAL, FormattedText(AmenityStrings.fitnessCenter)),
    LNDR("LNDR", RatePlanType.NORMAL, FormattedText(AmenityStrings.guestLaundry)),
    HIGH("HIGH", RatePlanType.NORMAL, FormattedText(AmenityStrings.freeWifi)),
    KTCH("KTCH", RatePlanType.NORMAL, FormattedText(AmenityStrings.kitchen)),
    MEET("MEET", RatePlanType.NORMAL, FormattedText(AmenityStrings.meetingSpace)),
    POUT("POUT", RatePlanType.NORMAL, FormattedText(AmenityStrings.outdoorPool)),
    BAKE("BAKE", RatePlanType.NORMAL, FormattedText(AmenityStrings.restaurant)),
    NSKH("NSKH", RatePlanType.NORMAL, FormattedText(AmenityStrings.smokeFree)),
    PRKT("PRKT", RatePlanType.NORMAL, FormattedText(AmenityStrings.truckParking)),

    /** A Kotlin name cannot start with a digit: the constant is TWOPWP, its code "2PWP". */
    TWOPWP("2PWP", RatePlanType.NORMAL, FormattedText(AmenityStrings.whirlpool)),
    GFOS("GFOS", RatePlanType.NORMAL, FormattedText(AmenityStrings.golfOnSite)),
    NCLB("NCLB", RatePlanType.NORMAL, FormattedText(AmenityStrings.nightClub)),
    SNSP("SNSP", RatePlanType.NORMAL, FormattedText(AmenityStrings.snowSports)),
    ADLT("ADLT", RatePlanType.ALL_INCLUSIVE, FormattedText(AmenityStrings.adultsOnly)),
    FFDY("FFDY", RatePlanType.ALL_INCLUSIVE, FormattedText(AmenityStrings.familyFriendly)),
    INCL("INCL", RatePlanType.ALL_INCLUSIVE, FormattedText(AmenityStrings.allInclusiveResort));

    /** The same group as [hotelAmenityType]. */
    val ratePlanType: RatePlanType get() = hotelAmenityType

    /** The same text as [displayNameKey]. */
    val labelKey: FormattedText get() = displayNameKey

    companion object {
        /**
         * Compares codes, not constant names, ignoring case; null when no amenity has the code.
         */
        fun fromCode(code: String?): Amenity? =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}

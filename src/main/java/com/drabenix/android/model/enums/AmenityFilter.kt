/*
 * Enumerates amenity filters, each pairing a short code with an AmenityType group, an analytics
 * label and icon and text resource ids, and maps incoming codes back to entries. fromCode scans
 * values() in declaration order and compares codes without regard to case.
 */
package com.drabenix.android.model.enums

import amenityresources.AmenityIcons
import amenityresources.AmenityStrings

/**
 * Every property is a var, so an assignment changes the one shared entry for all its users, and
 * fromCode matches against whatever code holds at call time.
 */
enum class AmenityFilter(var amenityType: AmenityType, var code: String, var analyticsName: String, var iconId: Int, var textId: Int) {
    COFP(AmenityType.NORMAL, "COFP", "Breakfast", AmenityIcons.breakfast, AmenityStrings.breakfast),
    HOTB(AmenityType.NORMAL, "HOTB", "HotBreakfast", AmenityIcons.hotBreakfast, AmenityStrings.hotBreakfast),
    PIHO(AmenityType.NORMAL, "PIHO", "IndoorPool", AmenityIcons.indoorPool, AmenityStrings.indoorPool),
    PETS(AmenityType.NORMAL, "PETS", "PetFriendly", AmenityIcons.petFriendly, AmenityStrings.petFriendly),
    ARPT(AmenityType.NORMAL, "ARPT", "AirportShuttle", AmenityIcons.airportShuttle, AmenityStrings.airportShuttle),
    BEAC(AmenityType.NORMAL, "BEAC", "Beach", AmenityIcons.beach, AmenityStrings.beach),
    BUSC(AmenityType.NORMAL, "BUSC", "BusinessCenter", AmenityIcons.businessCenter, AmenityStrings.businessCenter),
    ELEV(AmenityType.NORMAL, "ELEV", "Elevator", AmenityIcons.elevator, AmenityStrings.elevator),
    EXRM(AmenityType.NORMAL, "EXRM", "FitnessCenter", AmenityIcons.fitnessCenter, AmenityStrings.fitnessCenter),
    LNDR(AmenityType.NORMAL, "LNDR", "GuestLaundry", AmenityIcons.guestLaundry, AmenityStrings.guestLaundry),
    HIGH(AmenityType.NORMAL, "HIGH", "FreeWifi", AmenityIcons.freeWifi, AmenityStrings.freeWifi),
    KTCH(AmenityType.NORMAL, "KTCH", "Kitchen", AmenityIcons.kitchen, AmenityStrings.kitchen),
    MEET(AmenityType.NORMAL, "MEET", "MeetingSpace", AmenityIcons.meetingSpace, AmenityStrings.meetingSpace),
    POUT(AmenityType.NORMAL, "POUT", "OutdoorPool", AmenityIcons.outdoorPool, AmenityStrings.outdoorPool),
    BAKE(AmenityType.NORMAL, "BAKE", "Restaurant", AmenityIcons.restaurant, AmenityStrings.restaurant),
    NSKH(AmenityType.NORMAL, "NSKH", "SmokeFree", AmenityIcons.smokeFree, AmenityStrings.smokeFree),
    PRKT(AmenityType.NORMAL, "PRKT", "TruckParking", AmenityIcons.truckParking, AmenityStrings.truckParking),
    /**
     * The constant name TWOPWP differs from its code "2PWP" because a Kotlin identifier can't
     * begin with a digit, so finding it from a code needs fromCode rather than valueOf.
     */
    TWOPWP(AmenityType.NORMAL, "2PWP", "Whirlpool", AmenityIcons.whirlpool, AmenityStrings.whirlpool),
    /**
     * The three RADISSON entries pass 0 as iconId instead of an AmenityIcons reference.
     */
    GFOS(AmenityType.RADISSON, "GFOS", "GolfOnSite", 0, AmenityStrings.golfOnSite),
    NCLB(AmenityType.RADISSON, "NCLB", "NightClub", 0, AmenityStrings.nightClub),
    SNSP(AmenityType.RADISSON, "SNSP", "SnowSports", 0, AmenityStrings.snowSports),
    ADLT(AmenityType.ALL_INCLUSIVE, "ADLT", "AdultsOnly", AmenityIcons.adultsOnly, AmenityStrings.adultsOnly),
    FFDY(AmenityType.ALL_INCLUSIVE, "FFDY", "FamilyFriendly", AmenityIcons.familyFriendly, AmenityStrings.familyFriendly),
    INCL(AmenityType.ALL_INCLUSIVE, "INCL", "AllInclusiveResort", AmenityIcons.allInclusiveResort, AmenityStrings.allInclusiveResort);

    companion object {
        /**
         * Returns the first entry whose code equals the argument ignoring case, for example "2pwp"
         * gives TWOPWP and "coFP" gives COFP; a code matching no entry yields null.
         */
        fun fromCode(code: String): AmenityFilter? {
            for (filter in values()) {
                if (filter.code.equals(code, ignoreCase = true)) {
                    return filter
                }
            }
            return null
        }
    }
}

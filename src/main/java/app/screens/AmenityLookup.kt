/*
 * Turns short amenity codes into theme icons. Each map entry pairs a set of codes with one icon.
 * findIcon scans the entries for the first set that holds the code and falls back to a default
 * icon when none does.
 */
package app.screens

import chi.mobile.design.ThemeTokens

object AmenityLookup {
    /**
     * Several codes share an icon, and the pool and kitchen icons each appear under two sets. POLB
     * sits in both pool sets, so either match gives the pool icon.
     */
    val amenityMap =
        mapOf(
            setOf("APCK") to ThemeTokens.apckIcon(),
            setOf("AIRT", "ARPT") to ThemeTokens.airportIcon(),
            setOf("BCHF", "BEAC") to ThemeTokens.beachIcon(),
            setOf("BUSC") to ThemeTokens.businessCenterIcon(),
            setOf("BFST", "BRWF", "COFP", "CONT", "DLUX") to ThemeTokens.breakfastIcon(),
            setOf("ELEV") to ThemeTokens.elevatorIcon(),
            setOf("EXRM", "FITC") to ThemeTokens.fitnessIcon(),
            setOf("LNDR") to ThemeTokens.laundryIcon(),
            setOf("HIGH", "HIIN", "HSIA", "FWHI", "WIFI", "PFWI") to ThemeTokens.wifiIcon(),
            setOf("PIHO", "PBHO", "POBH", "POBO", "POLB", "POIH", "POIO", "POLI", "POIS") to ThemeTokens.poolIcon(),
            setOf("KTCH", "STDO", "KCHN") to ThemeTokens.kitchenIcon(),
            setOf("MEET", "BAQT", "BANQ") to ThemeTokens.meetingRoomIcon(),
            setOf("POUT", "POOO", "POOH", "POLO", "POHS", "POHO", "POLB") to ThemeTokens.poolIcon(),
            setOf("PETS") to ThemeTokens.petsIcon(),
            setOf("BAKE", "PICK", "RSTP", "CSFP") to ThemeTokens.kitchenIcon(),
            setOf("NSKH") to ThemeTokens.nskhIcon(),
            setOf("2PWP", "WHRL", "WHRO", "WHRI", "WHRB") to ThemeTokens.whirlpoolIcon(),
            setOf("FULL", "HOTB") to ThemeTokens.hotBreakfastIcon(),
            setOf("ADLT") to ThemeTokens.adultsOnlyIcon(),
            setOf("FFDY") to ThemeTokens.ffdyIcon(),
            setOf("INCL") to ThemeTokens.inclusiveIcon(),
        )

    /**
     * Matching is exact and case-sensitive and scans the entries in declaration order: WIFI gives
     * the wifi icon, while wifi gives the default icon.
     */
    fun findIcon(amenityCode: String) = amenityMap.entries.find { it.key.contains(amenityCode) }?.value ?: ThemeTokens.defaultAmenityIcon()
}

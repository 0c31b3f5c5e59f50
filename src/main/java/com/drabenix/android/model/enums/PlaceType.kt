/*
 * Enumerates kinds of place and maps a text name onto one of them.
 */
package com.drabenix.android.model.enums

enum class PlaceType {
    Address, Airport, AmusementPark, Attraction, Beach, BusinessOffice, BusStation, Casino, City, CivicCenter,
    College, ConventionCenter, Country, CountrySubdivision, EventLocation, GeographicPoint, GolfCourse, Hospital, Hotel,
    InterstateExit, MilitaryBase, Museum, Park, PerformingArts, PostalArea, Resort,
    ShoppingMall, SportsComplex, Subway, TrainStation;

    companion object {

        fun fromString(name: String?): PlaceType? {
            for (place in values()) {
                // The match ignores case, so "airport" and "AIRPORT" both yield Airport; a null
                // name never matches, so the loop ends and null is returned.
                if (place.name.equals(name, ignoreCase = true)) {
                    return place
                }
            }
            return null
        }
    }
}

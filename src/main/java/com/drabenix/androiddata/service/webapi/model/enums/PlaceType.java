package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Thirty place kinds with CamelCase names, so valueOf needs "BusStation" exactly, while
 * "BUS_STATION" throws IllegalArgumentException.
 */
public enum PlaceType {
    Address,
    Airport,
    AmusementPark,
    Attraction,
    Beach,
    BusinessOffice,
    BusStation,
    Casino,
    City,
    CivicCenter,
    College,
    ConventionCenter,
    Country,
    CountrySubdivision,
    EventLocation,
    GeographicPoint,
    GolfCourse,
    Hospital,
    Hotel,
    InterstateExit,
    MilitaryBase,
    Museum,
    Park,
    PerformingArts,
    PostalArea,
    Resort,
    ShoppingMall,
    SportsComplex,
    Subway,
    TrainStation
}

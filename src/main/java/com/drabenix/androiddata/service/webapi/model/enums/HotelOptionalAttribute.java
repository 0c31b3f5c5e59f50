/*
 * Thirty-six optional hotel attributes as plain constants. Several names also appear in
 * HotelRatesOptionalAttribute and LocationOptions, but the types are distinct, so converting
 * between them needs a name-based valueOf, which throws for names absent from the target; for
 * example, RESERVED_ROOM_FOR_RATES has no match here.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum HotelOptionalAttribute {
    ALL_ROOMS,
    ALL_ROOM_AMENITIES,
    ALERTS,
    AMENITIES,
    AMENITY_CATEGORIES,
    AMENITY_GROUPS,
    AMENITY_OPERATING_HOURS,
    AMENITY_TOTALS,
    AWARDS_INFO,
    CAPACITY,
    CATEGORIZED_CONTENTS,
    CMS,
    CONTACT,
    CUSTOM_DESCRIPTION,
    FEATURED_HOTEL_AMENITIES,
    FEATURED_MEDIA,
    FEATURED_ROOM_AMENITIES,
    MEDIA,
    PAYMENT_FORMS,
    RATING,
    RELATIVE_MEDIA,
    RELATIVE_IMAGE_URLS,
    TAXES_AND_FEES,
    TIME,
    POINT_CALENDAR,
    DRIVING_DIRECTIONS,
    MEETING_ROOMS,
    DESTINATIONS,
    WEATHER,
    PACKAGES,
    PROMOTIONS,
    POLICIES,
    COMPONENT_ROOM_DESCRIPTIONS,
    FULL_ROOM_DESCRIPTIONS,
    RENOVATION_INFO,
    ROOM_MERCHANDISING_INFO
}

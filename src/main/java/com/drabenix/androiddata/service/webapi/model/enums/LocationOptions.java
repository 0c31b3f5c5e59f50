/*
 * Twelve location options; the COMMA_DELIMITED string lists every name lowercased in declaration
 * order, joined by comma and space.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum LocationOptions {
    AMENITIES,
    AMENITY_GROUPS,
    AMENITY_TOTALS,
    AWARDS_INFO,
    COVER_IMAGE,
    FEATURED_MEDIA,
    MEDIA,
    RATING,
    RELATIVE_MEDIA,
    RENOVATION_INFO,
    TAXES_AND_FEES,
    /**
     * COMMA_DELIMITED is hand-written, so a new constant must be added there too.
     */
    VIDEOS;

    // convenience value to allow value spec in comma delim format
    public static final String COMMA_DELIMITED =
            "amenities, amenity_groups, amenity_totals, awards_info, cover_image, featured_media, media, rating, relative_media, renovation_info, taxes_and_fees, videos";
}

/*
 * Copies selected groups of hotel fields from a newly loaded HotelInfo onto an existing one, so
 * only the requested attributes are refreshed. merge walks the given attribute set, looks up each
 * attribute in a fixed table of Merger lambdas and runs it with the same src and dst. Each lambda
 * writes into dst in place and returns it, and merge returns that same dst object.
 */
package com.drabenix.android.model.util.merger

import com.drabenix.android.model.HotelData
import com.drabenix.android.model.HotelInfo
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute

/**
 * Uses the map of set optional enums (attributes for merging) for merging new hotel info.
 * Then uses the map of mergers for merging only these attributes from new to old.
 * The old one is being returned.
 */
class HotelInfoAttributesMerger {
    /**
     * Twelve entries, one for each handled attribute. Each entry writes its own set of dst fields,
     * so the order in which the Set is iterated does not change the result. Values are copied as
     * they are, so whatever src holds for a field, including null where its type allows, replaces
     * the value in dst.
     */
    private val attributeMergerMap = buildMap<HotelOptionalAttribute, Merger<HotelInfo>> {
        put(HotelOptionalAttribute.ALERTS) { src: HotelInfo, dst: HotelInfo ->
            dst.alerts = src.alerts
            dst
        }
        put(HotelOptionalAttribute.AMENITIES) { src: HotelInfo, dst: HotelInfo ->
            dst.amenities = src.amenities
            // dst.data is reassigned with a copy that takes only hotelAmenities from src and keeps
            // every other data field of dst.
            dst.data = dst.data.copy(hotelAmenities = src.data.hotelAmenities)
            dst
        }
        put(HotelOptionalAttribute.AMENITY_GROUPS) { src: HotelInfo, dst: HotelInfo ->
            dst.amenityGroups = src.amenityGroups
            dst.data = dst.data.copy(hotelAmenityGroups = src.data.hotelAmenityGroups)
            dst
        }
        put(HotelOptionalAttribute.AWARDS_INFO) { src: HotelInfo, dst: HotelInfo ->
            dst.awards = src.awards
            dst
        }
        put(HotelOptionalAttribute.CAPACITY) { src: HotelInfo, dst: HotelInfo ->
            dst.data = dst.data.copy(guestRooms = src.data.guestRooms)
            dst
        }
        put(HotelOptionalAttribute.CONTACT) { src: HotelInfo, dst: HotelInfo ->
            dst.phone = src.phone
            dst.email = src.email
            dst
        }
        put(HotelOptionalAttribute.RELATIVE_MEDIA) { src: HotelInfo, dst: HotelInfo ->
            dst.imageInfoList = src.imageInfoList
            dst.videoInfoList = src.videoInfoList
            dst
        }
        put(HotelOptionalAttribute.PAYMENT_FORMS) { src: HotelInfo, dst: HotelInfo ->
            dst.acceptedPaymentCards = src.acceptedPaymentCards
            dst
        }
        put(HotelOptionalAttribute.RATING) { src: HotelInfo, dst: HotelInfo ->
            dst.ratingValue = src.ratingValue
            dst.totalReviews = src.totalReviews
            dst
        }
        put(HotelOptionalAttribute.TAXES_AND_FEES) { src: HotelInfo, dst: HotelInfo ->
            dst.taxes = src.taxes
            dst.fees = src.fees
            dst
        }
        put(HotelOptionalAttribute.TIME) { src: HotelInfo, dst: HotelInfo ->
            dst.data = dst.data.copy(checkIn = src.data.checkIn, checkOut = src.data.checkOut, timezoneLocation = src.data.timezoneLocation)
            dst
        }
        put(HotelOptionalAttribute.POLICIES) { src: HotelInfo, dst: HotelInfo ->
            dst.generalPolicy = src.generalPolicy
            dst.petPolicy = src.petPolicy
            dst
        }
    }

    /**
     * Example: with {RATING, CONTACT}, dst gets the ratingValue, totalReviews, phone and email of
     * src and nothing else. An empty set returns dst unchanged, and an attribute with no table
     * entry is skipped without notice.
     */
    fun merge(src: HotelInfo, dst: HotelInfo, optionalAttributes: Set<HotelOptionalAttribute>): HotelInfo {
        optionalAttributes.forEach {
            if (attributeMergerMap.containsKey(it)) {
                attributeMergerMap[it]!!.merge(src, dst)
            }
        }
        return dst
    }
}

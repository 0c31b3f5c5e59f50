/*
 * Serves hotel details from a two-level in-memory cache, keyed first by hotel id and then by the
 * set of optional attributes requested, and calls the hotel service on a miss. getHotel answers
 * from any cached entry whose attribute set covers the request; otherwise it calls
 * fetchMissingHotelInfo and stores the MergeResult under the key it returns. fetchMissingHotelInfo
 * looks for the cached entry missing the fewest requested attributes, requests just those, and
 * copies them into that entry through HotelFieldMerger, which assigns fields in place per
 * attribute. It then requests the full include set, and that response is what getHotel caches and
 * returns.
 */
package hotel.datamanager

import app.booking.api.HotelService
import app.booking.api.ServiceSupport
import cache.SimpleTimedCache
import chi.feature.checkout.ui.HotelDataSource
import com.drabenix.android.model.util.merger.Merger
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import org.joda.time.LocalDate
import java.util.EnumSet

internal class DefaultHotelDataManager constructor(
    private val hotelService: HotelService,
    @Suppress("unused") private val serviceSupport: ServiceSupport,
) : HotelDataSource {

    private val fieldMerger: HotelFieldMerger = HotelFieldMerger()
    /**
     * The outer key is the hotel id, and each value is a per-hotel partition that maps an
     * attribute set to the Hotel fetched with that set.
     */
    private val hotelCache = SimpleTimedCache<String, SimpleTimedCache<Set<HotelOptionalAttribute>, Hotel>>(5)

    override suspend fun getHotel(
        hotelId: String,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        businessFunction: String?,
        include: Set<HotelOptionalAttribute>
    ): Hotel {
        // With no include, hasCachedHotel is false both for an unknown id and for an empty
        // partition, so an empty partition is also replaced with a fresh one before fetching.
        if (!hasCachedHotel(hotelId)) {
            hotelCache.put(hotelId, SimpleTimedCache(3))
        } else if (hasCachedHotel(hotelId, include)) {
            return getCachedHotel(hotelId, include)
        }

        val hotelMerge = fetchMissingHotelInfo(
            hotelId,
            checkInDate,
            checkOutDate,
            businessFunction,
            include
        )

        val (hotelSet, hotel) = hotelMerge
        // The entry is stored under the key from MergeResult, and the safe call skips storing if
        // the partition is absent by this point.
        hotelCache[hotelId]?.put(hotelSet, hotel)

        return hotel
    }

    /**
     * Example: {ALERTS, RATING, TIME}.missingFrom({RATING}) gives {ALERTS, TIME}. EnumSet.copyOf
     * throws IllegalArgumentException for an empty collection that is not itself an EnumSet, so
     * the receiver should be non-empty.
     */
    private fun Set<HotelOptionalAttribute>.missingFrom(have: Set<HotelOptionalAttribute>): Set<HotelOptionalAttribute> {
        val missing = EnumSet.copyOf(this)
        missing.removeAll(have)
        return missing
    }


    //region Cache helpers
    private fun getCachedHotel(hotelId: String, include: Set<HotelOptionalAttribute>): Hotel {
        // Callers must first see hasCachedHotel(hotelId, include) return true. With no partition
        // this throws IllegalStateException, and with no covering key first throws
        // NoSuchElementException. If several keys cover include, the first in the snapshot's
        // iteration order wins.
        return hotelCache.snapshot()[hotelId]?.let { cachePartition ->
            val entries = cachePartition.snapshot()
            entries.keys.first { it.containsAll(include) }
                .let { entries[it]!! }
        } ?: throw IllegalStateException("Hotel must be in cache")
    }

    private fun hasCachedHotel(hotelId: String, include: Set<HotelOptionalAttribute> = emptySet()): Boolean {
        val cachePartition = hotelCache.snapshot()[hotelId]
        if (cachePartition == null) return false
        // An empty include asks whether the hotel's partition holds any entry.
        if (include.isEmpty()) return cachePartition.snapshot().isNotEmpty()

        // This is the same superset test that getCachedHotel uses to pick its key, so a true
        // result here means that lookup finds an entry.
        return cachePartition.snapshot().any { it.key.containsAll(include) }
    }
    //endregion

    private suspend fun fetchMissingHotelInfo(
        hotelId: String,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        businessFunction: String?,
        include: Set<HotelOptionalAttribute>
    ): MergeResult {
        // When the partition is empty, this block is skipped and only the full request below runs.
        if (hasCachedHotel(hotelId)) {
            // Cache is a map from the set of includedAttributes requested to the resulting hotel data object.
            val availableAttributeSets = hotelCache[hotelId]!!
            // Only consider holding onto incomplete data if the number of attributes we'd have to request
            // is actually less than the number we're currently asking for
            var leastCommonCacheKey: Set<HotelOptionalAttribute>? = null
            // The count starts at include's size, so a key is picked only if it leaves strictly
            // fewer attributes missing, and ties keep the first key seen. For include {ALERTS,
            // RATING, TIME} with keys {ALERTS} then {ALERTS, RATING}: {ALERTS} leaves 2 missing
            // and is taken, then {ALERTS, RATING} leaves 1 and replaces it.
            var missingAttributeKey = include
            availableAttributeSets.snapshot().keys.forEach { attributeSet ->
                if (attributeSet == include) return@forEach

                val missing = include.missingFrom(attributeSet)
                if (missing.size < missingAttributeKey.size) {
                    leastCommonCacheKey = attributeSet
                    missingAttributeKey = missing
                }
            }

            // The lookup returns a nullable value, so both the key and the entry are checked
            // before merging.
            val leastCommonCacheEntry = leastCommonCacheKey?.let { availableAttributeSets[it] }
            if (leastCommonCacheKey != null && leastCommonCacheEntry != null) {
                // retry with only what's missing from the other payload
                val hotel = hotelService.suspendGetHotel(
                    hotelId,
                    checkInDate,
                    checkOutDate,
                    businessFunction,
                    missingAttributeKey,
                ).hotel ?: throw ApiUnavailableException()

                // This mutates the cached Hotel itself, so the entry under leastCommonCacheKey now
                // also carries the fields for missingAttributeKey taken from the fresh response.
                fieldMerger.mergeOptionalAttributes(hotel, leastCommonCacheEntry, missingAttributeKey)

                // The merged result is not returned; the full request below still runs
                MergeResult(leastCommonCacheKey!!, leastCommonCacheEntry)
            }
        }

        // This request uses the full include set, and getHotel caches its result under include.
        val hotel = hotelService.suspendGetHotel(
            hotelId,
            checkInDate,
            checkOutDate,
            businessFunction,
            include,
        ).hotel ?: throw ApiUnavailableException()

        return MergeResult(include, hotel)
    }

    private data class MergeResult(
        val mergedCacheKey: Set<HotelOptionalAttribute>,
        val mergedHotelInfo: Hotel,
    )

    /**
     * Copies the fields owned by each optional attribute from one Hotel onto another, and each
     * merge function writes into dst and returns it.
     */
    private class HotelFieldMerger {

        //For this to work, each merge function must set _all_ declared fields controlled by the
        //attribute.  Otherwise, this would send null to the existing cached fields.
        private val mergers: Map<HotelOptionalAttribute, Merger<Hotel>> = buildMap {
            put(HotelOptionalAttribute.ALERTS, Merger(::mergeAlerts))
            put(HotelOptionalAttribute.AMENITIES, Merger(::mergeAmenities))
            put(HotelOptionalAttribute.AMENITY_GROUPS, Merger(::mergeAmenityGroups))
            put(HotelOptionalAttribute.AWARDS_INFO, Merger(::mergeAwards))
            // CAPACITY is carried by the guest rooms field.
            put(HotelOptionalAttribute.CAPACITY, Merger(::mergeGuestRooms))
            put(HotelOptionalAttribute.CONTACT, Merger(::mergeContact))
            put(HotelOptionalAttribute.RELATIVE_MEDIA, Merger(::mergeRelativeMedia))
            put(HotelOptionalAttribute.PAYMENT_FORMS, Merger(::mergePaymentForms))
            put(HotelOptionalAttribute.RATING, Merger(::mergeRating))
            put(HotelOptionalAttribute.TAXES_AND_FEES, Merger(::mergeTaxesAndFees))
            put(HotelOptionalAttribute.TIME, Merger(::mergeTime))
            put(HotelOptionalAttribute.POLICIES, Merger(::mergePolicies))
        }

        /**
         * dst is changed in place and also returned, and attributes with no entry in mergers are
         * skipped.
         */
        fun mergeOptionalAttributes(src: Hotel, dst: Hotel, optionalAttributes: Set<HotelOptionalAttribute>): Hotel {
            optionalAttributes.forEach {
                mergers[it]?.merge(src, dst)
            }
            return dst
        }

        private fun mergeAlerts(src: Hotel, dst: Hotel): Hotel {
            dst.alerts = src.alerts
            return dst
        }

        private fun mergeAmenities(src: Hotel, dst: Hotel): Hotel {
            dst.amenities = src.amenities
            return dst
        }

        private fun mergeAmenityGroups(src: Hotel, dst: Hotel): Hotel {
            dst.amenityGroups = src.amenityGroups
            return dst
        }

        private fun mergeAwards(src: Hotel, dst: Hotel): Hotel {
            dst.awards = src.awards
            return dst
        }

        /**
         * CONTACT maps to both phone and email, so both are copied together.
         */
        private fun mergeContact(src: Hotel, dst: Hotel): Hotel {
            dst.phone = src.phone
            dst.email = src.email
            return dst
        }

        private fun mergeGuestRooms(src: Hotel, dst: Hotel): Hotel {
            dst.guestRooms = src.guestRooms
            return dst
        }

        private fun mergePaymentForms(src: Hotel, dst: Hotel): Hotel {
            dst.acceptedPaymentCards = src.acceptedPaymentCards
            return dst
        }

        /**
         * POLICIES spans the single and list forms of both the general and the pet policies.
         */
        private fun mergePolicies(src: Hotel, dst: Hotel): Hotel {
            dst.generalPolicy = src.generalPolicy
            dst.petPolicy = src.petPolicy
            dst.generalPolicies = src.generalPolicies
            dst.petPolicies = src.petPolicies
            return dst
        }

        private fun mergeRating(src: Hotel, dst: Hotel): Hotel {
            dst.rating = src.rating
            return dst
        }

        /**
         * RELATIVE_MEDIA covers images, videos and their rendition information.
         */
        private fun mergeRelativeMedia(src: Hotel, dst: Hotel): Hotel {
            dst.images = src.images
            dst.videos = src.videos
            dst.imageRenditionInformation = src.imageRenditionInformation
            return dst
        }

        private fun mergeTaxesAndFees(src: Hotel, dst: Hotel): Hotel {
            dst.fees = src.fees
            dst.taxes = src.taxes
            return dst
        }

        /**
         * TIME covers check-in, check-out and the timezone location.
         */
        private fun mergeTime(src: Hotel, dst: Hotel): Hotel {
            dst.checkIn = src.checkIn
            dst.checkOut = src.checkOut
            dst.timezoneLocation = src.timezoneLocation
            return dst
        }
    }
}

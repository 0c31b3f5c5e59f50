/*
 * Keeps search state in shared preferences. This covers the filter set (distance, rating,
 * amenities, brands, price, available-only), the current reservation, two affiliate tracking
 * records, promo and group codes, a pmf string with its expiration and start date, and a live list
 * of recent searches. Filters are written key by key through typed put helpers and reassembled by
 * getFilterCriteria, so setFilterCriteria and getFilterCriteria are inverse paths over the same
 * keys. Several reads also clean up: stale tracking records and an expired pmf are deleted when
 * read, and past reservation dates are moved forward. Most parse failures are logged and give null
 * or a default, but priceFilter and the recent-searches flow let them throw.
 */
package com.drabenix.android.prefs

import android.content.Context
import android.content.SharedPreferences
import chi.common.utility.isNotEmpty
import com.drabenix.android.model.CJTrackingDataWithTimestamp
import com.drabenix.android.model.PartnerizeTrackingDataWithTimestamp
import com.drabenix.android.model.RecentSearch
import com.drabenix.android.model.Reservation
import com.drabenix.android.model.enums.AmenityFilter
import com.drabenix.android.model.enums.Brand
import com.drabenix.android.model.enums.StarRating
import com.drabenix.android.model.filter.LegacyFilterCriteria
import com.drabenix.android.model.filter.PriceFilter
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import org.joda.time.Days
import org.joda.time.LocalDate
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.EnumSet

/**
 * This class holds preferences related to searching.
 *
 */
class SearchPreferences(context: Context) : AbstractPreferences(context), KoinComponent {

    /**
     * Writes the default radius of 25 instead of removing the key, so distance reads 25 either
     * way.
     */
    fun resetDistance() {
        putInt(PREF_DISTANCE_FILTER_DISTANCE, DEFAULT_DISTANCE_FILTER_DISTANCE)
    }

    /**
     * Resets rating, amenities, brands and price by passing null to their setters, and sets
     * distance to its default. The available-only flag keeps its stored value.
     */
    fun resetFilters() {
        resetDistance()
        setRating(null)
        setAmenities(null)
        setBrands(null)
        setPriceFilter(null)
    }

    fun setOnlyAvailable(onlyAvailable: Boolean) {
        putBoolean(PREF_DISTANCE_FILTER_AVAILABLE, onlyAvailable)
    }

    /**
     * filteredAmenities turns a missing or unreadable value into an empty set, so null here reads
     * back as no amenity filter.
     */
    fun setAmenities(amenities: Set<AmenityFilter>?) {
        putSet(PREF_DISTANCE_FILTER_AMENITIES, amenities)
    }

    fun setBrands(brands: Set<Brand>?) {
        putSet(PREF_DISTANCE_FILTER_BRANDS, brands)
    }

    fun setPriceFilter(filter: PriceFilter?) {
        putObject(PREF_DISTANCE_FILTER_PRICE, filter)
    }

    /**
     * Stores the constant's name; rating reads a null or empty string as StarRating.ALL.
     */
    fun setRating(rating: StarRating?) {
        putString(PREF_DISTANCE_FILTER_RATING, rating?.name)
    }

    /**
     * Distance goes through the clamping property setter, so an out-of-range value in the criteria
     * is stored clamped to 1..99.
     */
    fun setFilterCriteria(filterCriteria: LegacyFilterCriteria) {
        setBrands(filterCriteria.brands)
        setRating(filterCriteria.rating)
        distance = filterCriteria.distance
        setOnlyAvailable(filterCriteria.isOnlyAvailable)
        setAmenities(filterCriteria.amenities)
        setPriceFilter(filterCriteria.priceFilter)
    }

    fun setPartnerizeTrackingData(partnerizeTrackingData: PartnerizeTrackingDataWithTimestamp?) {
        putObject(PREF_PARTNERIZE, partnerizeTrackingData)
    }

    /**
     * Passing null is how getCommissionJunctionTracking discards a record older than the seven-day
     * limit.
     */
    fun setCommissionJunctionTracking(partnerizeTrackingData: CJTrackingDataWithTimestamp?) {
        putObject(PREF_COMMISSION_JUNCTION, partnerizeTrackingData)
    }

    /**
     * The promotion code entered for the search; null removes it, as a completed booking does.
     */
    fun setPromoCode(promoCode: String?) {
        putString(PREF_PROMO_CODE, promoCode)
    }

    /**
     * The group code entered for the search; null removes it, as a completed booking does.
     */
    fun setGroupCode(groupCode: String?) {
        putString(PREF_GROUP_CODE, groupCode)
    }

    /**
     * Writes are clamped to 1..99: 0 is stored as 1, 150 as 99 and 40 as 40. Reads give 25 when
     * nothing was stored.
     */
    var distance: Int
        get() = getInt(PREF_DISTANCE_FILTER_DISTANCE, DEFAULT_DISTANCE_FILTER_DISTANCE)
        set(distance) = if (distance < MIN_DISTANCE_FILTER_DISTANCE) {
            putInt(PREF_DISTANCE_FILTER_DISTANCE, MIN_DISTANCE_FILTER_DISTANCE)
        } else if (distance > MAX_DISTANCE_FILTER_DISTANCE) {
            putInt(PREF_DISTANCE_FILTER_DISTANCE, MAX_DISTANCE_FILTER_DISTANCE)
        } else {
            putInt(PREF_DISTANCE_FILTER_DISTANCE, distance)
        }

    /**
     * Parses the stored JSON and measures whole days from its startDate to today. At more than 7
     * days (for example 8) the key is cleared and null returned; at exactly 7 the record is still
     * returned. A parse failure is logged and null returned without clearing the key.
     */
    fun getCommissionJunctionTracking(): CJTrackingDataWithTimestamp? {
        val data = getString(PREF_COMMISSION_JUNCTION, null)
        if (!data.isNullOrEmpty()) {
            try {
                val dataWithTimestamp = gson.create().fromJson(data, CJTrackingDataWithTimestamp::class.java)
                if (Days.daysBetween(dataWithTimestamp.startDate, LocalDate.now()).days > DAYS_TO_STORE_PARTNERIZE_TRACKING_DATA) {
                    setCommissionJunctionTracking(null)
                    return null
                }
                return dataWithTimestamp
            } catch (e: Exception) {
                Logger2.error(TAG, "Failed to parse commission junction tracking data", e)
            }

        }
        return null
    }

    /**
     * Follows the same seven-day expiry and failure rules as getCommissionJunctionTracking,
     * applied to the Partnerize key.
     */
    fun getPartnerizeTrackingData(): PartnerizeTrackingDataWithTimestamp? {
        val data = getString(PREF_PARTNERIZE, null)
        if (isNotEmpty(data)) {
            try {
                val dataWithTimestamp = gson.create().fromJson(data, PartnerizeTrackingDataWithTimestamp::class.java)
                if (Days.daysBetween(dataWithTimestamp.startDate, LocalDate.now()).days > DAYS_TO_STORE_PARTNERIZE_TRACKING_DATA) {
                    setPartnerizeTrackingData(null)
                    return null
                }
                return dataWithTimestamp
            } catch (e: Exception) {
                Logger2.error(TAG, "Failed to parse partnerize tracking data", e)
            }

        }
        return null
    }

    /**
     * False when the flag was never set.
     */
    val onlyAvailableFilter: Boolean
        get() = getBoolean(PREF_DISTANCE_FILTER_AVAILABLE, DEFAULT_DISTANCE_FILTER_AVAILABLE)

    val filteredAmenities: Set<AmenityFilter>
        get() {
            // An anonymous TypeToken subclass captures the full generic type
            // EnumSet<AmenityFilter>, which a class literal cannot carry because of erasure.
            val amenityFilterToken = object : TypeToken<EnumSet<AmenityFilter>>() {

            }.type
            // A null result from getEnumSet becomes emptySet(), so callers never see null.
            return getEnumSet(PREF_DISTANCE_FILTER_AMENITIES, EnumSet.noneOf(AmenityFilter::class.java), amenityFilterToken) ?: emptySet()
        }

    val filteredBrands: Set<Brand>
        get() {
            // Same generic-type capture as filteredAmenities, for Brand.
            val brandFilterToken = object : TypeToken<EnumSet<Brand>>() {

            }.type
            return getEnumSet(PREF_DISTANCE_FILTER_BRANDS, EnumSet.noneOf(Brand::class.java), brandFilterToken) ?: emptySet()
        }

    val priceFilter: PriceFilter?
        get() {
            // Missing or blank JSON gives null. The parse is not inside a try, so malformed JSON
            // throws to the caller.
            val array = getString(PREF_DISTANCE_FILTER_PRICE, null)
            return if (!StringUtils.isNullOrBlank(array)) {
                gson.create().fromJson<PriceFilter>(array, PriceFilter::class.java)
            } else null

        }

    /**
     * Normalizes the stored dates on each read but does not write them back. Example: a check-in
     * three days ago with check-out yesterday reads as today and tomorrow. Missing or unparsable
     * JSON yields a fresh Reservation().
     */
    val reservation: Reservation
        get() {
            val json = getString(PREF_RESERVATION, null)
            if (!json.isNullOrEmpty()) {
                try {
                    val res = gson.create().fromJson(json, Reservation::class.java)
                    var checkin = LocalDate(res.checkin)
                    if (checkin.isBefore(LocalDate.now())) {
                        checkin = LocalDate.now()
                        res.checkin = checkin.toDate().time
                    }

                    val checkout = LocalDate(res.checkout)
                    // Compares against the possibly moved check-in, so check-out is always at
                    // least one day after the check-in returned.
                    if (checkout.isEqual(checkin) || checkout.isBefore(checkin)) {
                        res.checkout = checkin.plusDays(1).toDate().time
                    }
                    return res
                } catch (e: Exception) {
                    Logger2.error(TAG, "Failed to parse res: $json", e)
                }

            }
            return Reservation()
        }

    /**
     * Null removes the key, after which reservation falls back to a new Reservation().
     */
    fun setReservation(reservation: Reservation?) {
        if (reservation == null) {
            remove(PREF_RESERVATION)
        } else {
            putString(PREF_RESERVATION, gson.create().toJson(reservation))
        }
    }

    val rating: StarRating
        get() {
            val ratingString = getString(PREF_DISTANCE_FILTER_RATING, null)
            if (!ratingString.isNullOrEmpty()) {
                try {
                    // valueOf throws for a name with no matching constant; that case also maps to
                    // StarRating.ALL.
                    return StarRating.valueOf(ratingString)
                } catch (e: Exception) {
                    Logger2.debug(TAG, "Failed to read star rating filter from preferences.", e)
                    return StarRating.ALL
                }

            } else {
                return StarRating.ALL
            }
        }

    /**
     * Reads each filter through its getter, so the defaults apply: 25 for distance, ALL for
     * rating, empty sets, null price.
     */
    fun getFilterCriteria(): LegacyFilterCriteria {
        val filterCriteria = LegacyFilterCriteria()
        val bFilters = filteredBrands
        if (bFilters != null) {
            filterCriteria.brands = bFilters
        }
        filterCriteria.rating = rating
        filterCriteria.distance = distance
        filterCriteria.isOnlyAvailable = onlyAvailableFilter
        val amenityFilters = filteredAmenities
        if (amenityFilters != null) {
            filterCriteria.amenities = amenityFilters
        }
        filterCriteria.priceFilter = priceFilter
        return filterCriteria
    }

    /**
     * Each change of the recent-searches key re-parses the whole list. Filtering applies only to
     * the emitted copy; the stored JSON keeps expired entries.
     */
    val recentSearchesListFlow: Flow<List<RecentSearch>>
        get() = observe(PREF_RECENT_SEARCHES, "").map { json ->
            if (!json.isNullOrEmpty()) {
                val type = object : TypeToken<List<RecentSearch>>() {}.type
                // Gson builds a mutable ArrayList for a List type, which is what lets
                // iterator.remove work below.
                val recentSearches: MutableList<RecentSearch> = gson.create().fromJson(json, type)
                val iterator = recentSearches.iterator()
                while (iterator.hasNext()) {
                    val (timestamp, reservation) = iterator.next()
                    val today = LocalDate.now()
                    val checkin = LocalDate(reservation.checkin)
                    // Entries with a null timestamp are never dropped, whatever their dates.
                    if (timestamp != null) {
                        // drop searches whose check-in date has passed or that are older than 90 days
                        if (reservation.checkin > 0L && checkin.isBefore(today) ||
                            timestamp < System.currentTimeMillis() - 7776000000L
                        ) {
                            iterator.remove()
                        }
                    }
                }
                recentSearches
            } else {
                emptyList()
            }
        }

    val pmfStartDate: LocalDate
        get() {
            // A missing value gives the LocalDate for millisecond 0.
            val pmfStartDateMillis = getLong(PREF_PMF_START_DATE, 0)
            return LocalDate(pmfStartDateMillis)
        }

    val pmfExpiration: Calendar
        get() {
            val calendar = Calendar.getInstance()
            // With no stored expiration the calendar is set to the current time.
            calendar.timeInMillis = getLong(PREF_PMF_EXPIRATION, Calendar.getInstance().timeInMillis)
            return calendar
        }

    /**
     * Reading deletes an expired value. When a non-blank pmf is stored and its expiration is
     * earlier than now, null is stored and returned. A blank value is returned without the expiry
     * check.
     */
    var pmf: String?
        get() {
            val pmf = getString(PREF_PMF, null)
            if (!pmf.isNullOrBlank() && pmfExpiration.before(Calendar.getInstance())) {
                this.pmf = null
                return null
            }
            return pmf
        }
        set(pmf) = putString(PREF_PMF, pmf)

    /**
     * Emits the stored string of key (defaultValue when absent) now and again on each change of
     * that key; the listener is removed when the collector stops.
     */
    private fun observe(key: String, defaultValue: String?): Flow<String?> = callbackFlow {
        val preferences = getSharedPreferences()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) trySend(getString(key, defaultValue))
        }
        // The current value is sent before the listener is registered, so a collector gets a first
        // emission even if the key never changes.
        trySend(getString(key, defaultValue))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Keeps the flow open until the collector cancels; unregistering then stops updates.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Milliseconds since the epoch; pmf compares this to the current time on every read.
     */
    fun setPmfExpiration(pmfExpiration: Long) {
        putLong(PREF_PMF_EXPIRATION, pmfExpiration)
    }

    /**
     * Read back by pmfStartDate as a LocalDate.
     */
    fun setPmfStartDate(promoStartDateMillis: Long) {
        putLong(PREF_PMF_START_DATE, promoStartDateMillis)
    }

    companion object {
        private const val TAG = "SearchPreferences"

        // constants
        private const val DAYS_TO_STORE_PARTNERIZE_TRACKING_DATA = 7

        // preference key names
        private const val PREF_DISTANCE_FILTER_DISTANCE = "F_D"
        /**
         * The reservation is stored as gson JSON and normalized on every read.
         */
        private const val PREF_RESERVATION = "RES"
        private const val PREF_DISTANCE_FILTER_AVAILABLE = "F_OA"
        private const val PREF_DISTANCE_FILTER_AMENITIES = "F_A"
        private const val PREF_DISTANCE_FILTER_BRANDS = "F_B"
        private const val PREF_DISTANCE_FILTER_PRICE = "F_P"
        private const val PREF_DISTANCE_FILTER_RATING = "F_SR"

        /**
         * Holds a JSON array of RecentSearch, watched by recentSearchesListFlow.
         */
        private const val PREF_RECENT_SEARCHES = "RECENT_SEARCHES"

        /**
         * Both tracking records are JSON under these keys and share the seven-day limit in
         * DAYS_TO_STORE_PARTNERIZE_TRACKING_DATA.
         */
        private const val PREF_PARTNERIZE = "PREF_PARTNERIZE"
        private const val PREF_COMMISSION_JUNCTION = "PREF_COMMISSION_JUNCTION"
        private const val PREF_PROMO_CODE = "PREF_PROMO_CODE"
        private const val PREF_GROUP_CODE = "PREF_GROUP_CODE"

        /**
         * The expiration and start date are longs stored beside the pmf string.
         */
        private const val PREF_PMF_EXPIRATION = "PREF_PMF_EXPIRATION"
        private const val PREF_PMF = "PREF_PMF"
        private const val PREF_PMF_START_DATE = "PREF_PMF_START_DATE"

        // default distance radius
        private const val DEFAULT_DISTANCE_FILTER_DISTANCE = 25

        // minimum distance radius
        private const val MIN_DISTANCE_FILTER_DISTANCE = 1

        // maximum distance radius
        private const val MAX_DISTANCE_FILTER_DISTANCE = 99

        // default value for "available hotels only" filter
        private const val DEFAULT_DISTANCE_FILTER_AVAILABLE = false

    }
}

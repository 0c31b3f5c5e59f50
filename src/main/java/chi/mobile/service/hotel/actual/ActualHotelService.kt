/*
 * Implements the hotel repository by passing lookups straight to the provider and keeping a
 * recently-viewed history in a preference store. The history is a JSON list of hotel id and
 * timestamp entries under one key. markHotelViewed reads, rewrites and saves the whole list. The
 * observe methods map each emitted string to codes or summaries, newest first. getRecentHotels and
 * observeRecentlyViewedHotels resolve those codes through the provider and drop any code it does
 * not return.
 */
package chi.mobile.service.hotel.actual

import chi.mobile.provider.mirivex.exception.MiriVexException
import decimal.Decimal
import hotel.history.ViewedHotel
import hotel.HotelApi
import hotel.HotelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.hotel.model3.HotelDetails
import app.hotel.model3.HotelSummaryBase
import prefs.PreferenceStore
import kotlin.time.Clock

class ActualHotelService(
    private val hotelProvider: HotelApi,
    private val storedPreferences: PreferenceStore
) : HotelRepository {

    /**
     * With ignoreUnknownKeys, stored entries carrying fields that ViewedHotel lacks still decode
     * instead of throwing.
     */
    private val json = Json { configureJson() }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
    }

    // The stored value may itself be JSON null, which decodes to null
    private fun decodeViewed(jsonString: String): List<ViewedHotel>? {
        return json.decodeFromString(ListSerializer(ViewedHotel.serializer()).nullable, jsonString)
    }

    private suspend fun loadViewedHotelsFromStore(): List<ViewedHotel> {
        val jsonString = storedPreferences.getStringPreference(HotelStorageKeys.storageKey)

        // A missing key and a stored JSON null both end up as an empty list.
        return jsonString?.let(::decodeViewed)
            ?: emptyList()
    }

    /**
     * Replaces the whole list under the key rather than appending to it.
     */
    private suspend fun saveViewedHotels(viewedHotelList: List<ViewedHotel>) {
            storedPreferences.putString(
                HotelStorageKeys.storageKey,
                json.encodeToString(ListSerializer(ViewedHotel.serializer()), viewedHotelList)
            )
    }

    /**
     * These lookups do not read or change the viewed history.
     */
    override suspend fun getHotel(hotelCode: String) = hotelProvider.getHotel(hotelCode)

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getHotels(hotelCodes: List<String>) = hotelProvider.getHotels(hotelCodes)

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getFenvoFen(
        latitude: Decimal,
        longitude: Decimal,
        radius: Int
    ) = hotelProvider.getFenvoFen(latitude, longitude, radius)

    override suspend fun getHotelsById(
        hotelCodes: List<String>
    ) = hotelProvider.getHotelsById(hotelCodes)

    override suspend fun getHotelDetails(hotelCode: String): HotelDetails =
        hotelProvider.getHotelDetails(hotelCode)

    /**
     * Each hotel keeps one entry. For example, stored [A@100, B@200] with A marked at 300 becomes
     * [B@200, A@300].
     */
    override suspend fun markHotelViewed(hotelId: String) {
        // Load the hotels
        val viewedHotelList = loadViewedHotelsFromStore()
        // Drop any earlier entry for this hotel and append a fresh one stamped with the current time
        val newViewed = viewedHotelList.filter { it.hotelId != hotelId } +
                ViewedHotel(hotelId, Clock.System.now().toEpochMilliseconds())
        saveViewedHotels(newViewed)
    }

    override fun observeRecentHotelCodes(): Flow<List<String>> =
        storedPreferences.observeString(HotelStorageKeys.storageKey)
            .map { jsonString ->
                val viewedHotelList = jsonString?.let(::decodeViewed)
                    ?: emptyList()
                // Most recently viewed first
                viewedHotelList.sortedByDescending { it.timestamp }.map { it.hotelId }
            }

    override suspend fun getRecentHotels(): List<HotelSummaryBase> {
        // Provider exceptions are not caught here and reach the caller. For example, stored
        // [A@100, B@300] gives codes [B, A].
        val codes = loadViewedHotelsFromStore()
            .sortedByDescending { it.timestamp }
            .map { it.hotelId }

        // Keep the viewing order rather than the order the provider returns
        val byCode = hotelProvider.getRecentHotels(codes).associateBy { it.code }
        // For codes [B, A] where the provider returns only A, the result is [A]. If the provider
        // returns a code twice, associateBy keeps the last one.
        return codes.mapNotNull { byCode[it] }
    }

    override fun observeRecentlyViewedHotels(maxCount: Int): Flow<List<HotelSummaryBase>> {
        return storedPreferences.observeString(HotelStorageKeys.storageKey)
            .map { jsonString ->
                val viewedHotelList = jsonString?.let(::decodeViewed)
                    ?: emptyList()

                // Returning early skips the provider call entirely.
                if(viewedHotelList.isEmpty()) return@map emptyList<HotelSummaryBase>()

                // take keeps only the newest maxCount entries. Zero gives an empty code list, and
                // a negative value makes take throw.
                val codes = viewedHotelList
                    .sortedByDescending { it.timestamp }
                    .take(maxCount)
                    .map { it.hotelId }

                // A failed lookup yields an empty list instead of failing the flow
                val summariesMap = try {
                    hotelProvider.getRecentHotels(codes).associateBy { it.code }
                } catch (e: Exception) {
                    emptyMap()
                }

                codes.mapNotNull { code -> summariesMap[code] }
            }
    }
}

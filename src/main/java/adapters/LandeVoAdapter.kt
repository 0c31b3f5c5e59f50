/*
 * Reads and writes RoomRateValue. lowestRoomRate is handed to RatePairAdapter and each
 * requestedLandeVo element to PricingRatesAdapter, both wrapped in obj() so that they open and
 * close their own nested objects.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps RoomRateValue. Neither field is required, so an empty object yields null for both
 * lowestRoomRate and requestedLandeVo.
 */
object LandeVoAdapter: Adapter<GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue> {
    /**
     * Indexes 0 and 1 in the when below map to these names, in this order.
     */
    private val RESPONSE_NAMES = listOf("lowestRoomRate", "requestedLandeVo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue {
        var lowestRoomRate: GetHotelLowestLandeVoAvailabilityQuery.LowestRoomRate? = null
        var requestedLandeVo: List<GetHotelLowestLandeVoAvailabilityQuery.RequestedRoomRate?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lowestRoomRate =
                    RatePairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The outer nullable() allows the whole list to be null and the inner one allows
                // null items, so [null, {...}] decodes to a two-item list whose first item is
                // null.
                1 -> requestedLandeVo =
                    PricingRatesAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue(lowestRoomRate = lowestRoomRate,
            requestedLandeVo = requestedLandeVo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue) {
        // toJson writes both keys every time, in the same order as RESPONSE_NAMES, without opening
        // an object; the caller's obj() wrapper supplies the braces.
        writer.name("lowestRoomRate")
        RatePairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lowestRoomRate)
        writer.name("requestedLandeVo")
        PricingRatesAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.requestedLandeVo
        )
    }
}

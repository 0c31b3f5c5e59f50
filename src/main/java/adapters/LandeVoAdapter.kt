package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Maps RoomRateValue. Neither field is required, so an empty object yields null for both
 * lowestRoomRate and requestedLandeVo.
 */
object LandeVoAdapter: qx.Adapter<GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue> {
    private val RESPONSE_NAMES = listOf("lowestRoomRate", "requestedLandeVo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue {
        var lowestRoomRate: GetHotelLowestLandeVoAvailabilityQuery.LowestRoomRate? = null
        var requestedLandeVo: List<GetHotelLowestLandeVoAvailabilityQuery.RequestedRoomRate?>? = null
        // A repeated key overwrites the earlier value. Any index other than 0 or 1 ends the
        // object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lowestRoomRate =
                    Adapters.b(Adapters.obj(RatePairAdapter, false)).fromJson(reader, customScalarAdapters)
                // The list itself stays null when the key is absent, and each entry in it may also
                // be null.
                1 -> requestedLandeVo =
                    Adapters.b(Adapters.a(Adapters.b( Adapters.obj(PricingRatesAdapter, false)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue(lowestRoomRate = lowestRoomRate,
            requestedLandeVo = requestedLandeVo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue) {
        writer.A0("lowestRoomRate")
        Adapters.b(Adapters.obj(RatePairAdapter, false)).toJson(writer, customScalarAdapters, value.lowestRoomRate)
        writer.A0("requestedLandeVo")
        // This must stay the same adapter chain as in fromJson, or the written output would no
        // longer match what fromJson expects.
        Adapters.b(Adapters.a(Adapters.b(Adapters.obj(PricingRatesAdapter, false)))).toJson(writer, customScalarAdapters,
            value.requestedLandeVo
        )
    }
}

package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import qx.Adapters
import qx.CustomScalarAdapters
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

/**
 * Maps LowestRoomMemberRate. ratePlanCode is required; discountPercentage is an optional Int that
 * stays null when its key is absent.
 */
object RatePlanAdapter: qx.Adapter<GetHotelLowestRateQuery.LowestRoomMemberRate> {
    private val RESPONSE_NAMES = listOf(
        "ratePlanCode",
        "discountPercentage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.LowestRoomMemberRate {
        var ratePlanCode: String? = null
        var discountPercentage: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ratePlanCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> discountPercentage = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This is checked after the loop so the two keys may come in either order. The
        // ratePlanCode!! below depends on it.
        if (ratePlanCode == null) {
            missingField(reader, "ratePlanCode")
        }
        return GetHotelLowestRateQuery.LowestRoomMemberRate(ratePlanCode!!, discountPercentage)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.LowestRoomMemberRate) {
        writer.A0("ratePlanCode")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)

        writer.A0("discountPercentage")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercentage)
    }
}

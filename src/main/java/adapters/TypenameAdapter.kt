package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import app.hotel.graphql.RatePlanAdapter2
import qx.Adapters
import qx.CustomScalarAdapters
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

/**
 * Maps a LowestRateMember, which is a required __typename plus the RatePlanAdapter2 fields found
 * in the same JSON object.
 */
object TypenameAdapter: qx.Adapter<GetHotelLowestRateQuery.LowestRateMember> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.LowestRateMember {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields are read from the same object again
        reader.q()
        val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)
        // This runs only after the fragment read, so an error thrown by RatePlanAdapter2 surfaces
        // before a missing __typename is reported.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return GetHotelLowestRateQuery.LowestRateMember(typename!!, rateFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.LowestRateMember) {
        writer.A0("__typename")
        qx.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No key precedes this call, so the fragment's fields go into the same object as
        // __typename.
        RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
    }
}

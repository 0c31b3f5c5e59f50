package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import app.hotel.graphql.RatePlanAdapter2
import qx.Adapters
import qx.CustomScalarAdapters
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

/**
 * Same shape as TypenameAdapter but for RequestedRateMember: a required __typename plus
 * RatePlanAdapter2 fields read from the same object.
 */
object ObjectTypenameAdapter: qx.Adapter<GetHotelLowestRateQuery.RequestedRateMember> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.RequestedRateMember {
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
        // This is checked after the fragment read, so a failure inside RatePlanAdapter2 is raised
        // before a missing __typename.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return GetHotelLowestRateQuery.RequestedRateMember(typename!!, rateFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.RequestedRateMember) {
        writer.A0("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // This is written with no key of its own, so the rate fields land beside __typename in one
        // object.
        RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
    }
}

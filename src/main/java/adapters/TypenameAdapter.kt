/*
 * Produces a LowestRateMember by reading __typename in a first pass, then rewinding the same
 * object and decoding the rate fields with RatePlanAdapter2. Writing reverses this, emitting
 * __typename followed by the fragment's fields flat in one object.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import app.hotel.graphql.RatePlanAdapter2
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameAdapter: Adapter<GetHotelLowestRateQuery.LowestRateMember> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.LowestRateMember {
        var typename: String? = null
        while (true) {
            // Only __typename is matched in this pass; every other key is left for the fragment
            // pass after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields are read from the same object again
        reader.rewind()
        val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)
        // This check comes after the fragment read, so missingField throws only once
        // RatePlanAdapter2 has processed the object.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return GetHotelLowestRateQuery.LowestRateMember(typename!!, rateFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.LowestRateMember) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
    }
}

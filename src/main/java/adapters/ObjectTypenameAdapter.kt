/*
 * Builds a RequestedRateMember from one JSON object in two passes. First it picks out __typename,
 * then it rewinds and lets RatePlanAdapter2 read the rate fields from the same object. toJson
 * writes both parts into a single flat object.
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

object ObjectTypenameAdapter: Adapter<GetHotelLowestRateQuery.RequestedRateMember> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.RequestedRateMember {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields are read from the same object again
        reader.rewind()
        val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)
        // The typename check runs after the fragment pass, so an object lacking __typename is
        // still read by RatePlanAdapter2 before missingField throws.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return GetHotelLowestRateQuery.RequestedRateMember(typename!!, rateFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.RequestedRateMember) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields go into the same object right after __typename, with no nested
        // key.
        RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
    }
}

package hotel.graphql

import app.hotel.graphql.RatePlanAdapter2
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Converts MemberRate1 to and from JSON as a __typename string plus the rate fields that
 * RatePlanAdapter2 reads. fromJson scans for __typename, rewinds, and passes the whole object to
 * RatePlanAdapter2, which needs the buffered reader RateSetAdapter supplies through obj(true).
 * toJson writes __typename and the rate fields into one object opened by the caller.
 */
internal object RateTypenameAdapter : Adapter<HotelLowestRateQuery.MemberRate1> {
    private val TYPENAME_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HotelLowestRateQuery.MemberRate1 {
        var typename: String? = null
        // Only index 0 is handled; any other selectName result ends the first pass.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // This second pass reads the same object from its start, so RatePlanAdapter2 sees every
        // key, including __typename.
        val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)

        // missingField throws, so an object without __typename fails after the rate fields have
        // been parsed.
        if (typename == null) {
            missingField(reader, "__typename")
        }

        return HotelLowestRateQuery.MemberRate1(__typename = typename,rateFields = rateFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelLowestRateQuery.MemberRate1
    ) {
        // Output order is __typename, then the rate fields, with no braces written here.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
    }
}

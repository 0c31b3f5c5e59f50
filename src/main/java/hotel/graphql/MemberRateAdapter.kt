/*
 * Converts the MemberRate value of HotelLowestRateQuery between JSON and a __typename string plus
 * the rate fields that RatePlanAdapter2 reads. fromJson scans the object for __typename, rewinds
 * it, and then passes the whole object to RatePlanAdapter2. RatesAdapter calls this adapter
 * through obj(true), which buffers the object so the rewind is possible.
 */
package hotel.graphql

import app.hotel.graphql.RatePlanAdapter2
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object MemberRateAdapter : Adapter<HotelLowestRateQuery.MemberRate> {
    private val TYPENAME_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HotelLowestRateQuery.MemberRate {
        var typename: String? = null
        // Ends on the first selectName result that is not 0. A duplicate __typename keeps the last
        // value read.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // RatePlanAdapter2 reads the object from its start again, so it sees the __typename key as
        // well as the rate fields.
        val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)

        // Checked only after both passes. missingField throws, which leaves typename non-null for
        // the constructor below.
        if (typename == null) {
            missingField(reader, "__typename")
        }

        return HotelLowestRateQuery.MemberRate(__typename = typename, rateFields = rateFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelLowestRateQuery.MemberRate
    ) {
        // The caller opens the object; here __typename comes first and the rate fields are written
        // after it.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
    }
}

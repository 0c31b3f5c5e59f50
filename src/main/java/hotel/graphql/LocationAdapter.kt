/*
 * Converts the SummaryTax value of HotelLowestRateQuery to and from JSON. The value is a
 * __typename string plus the fields TaxAndFeeFieldsAdapter reads from the same object. fromJson
 * makes two passes: the first finds __typename, and the second, after a rewind, reads the fragment
 * fields. toJson writes both into the one object the caller has opened.
 */
package hotel.graphql

import app.hotel.detail.TaxAndFeeFieldsAdapter
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object LocationAdapter : Adapter<HotelLowestRateQuery.SummaryTax> {
    private val TYPENAME_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HotelLowestRateQuery.SummaryTax {
        var typename: String? = null
        // Stops at the first selectName result other than 0. Fields other than __typename are left
        // for the second pass.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind before this line needs a reader that can go back, such as the buffered one
        // that obj(true) gives when it wraps this adapter.
        val taxAndFeeFields = TaxAndFeeFieldsAdapter.fromJson(reader, customScalarAdapters)

        // missingField throws, so a body with no __typename fails here even though its fragment
        // fields have already been read.
        if (typename == null) {
            missingField(reader, "__typename")
        }

        return HotelLowestRateQuery.SummaryTax(__typename = typename, taxAndFeeFields = taxAndFeeFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelLowestRateQuery.SummaryTax
    ) {
        // Output order is __typename first, then the tax-and-fee fields, all inside the same
        // object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        TaxAndFeeFieldsAdapter.toJson(writer, customScalarAdapters, value.taxAndFeeFields)
    }
}

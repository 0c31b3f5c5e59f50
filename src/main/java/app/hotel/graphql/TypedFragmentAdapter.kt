/*
 * Converts AvgNightlyTaxes, made of a required __typename and a field set read by PriceAdapter, to
 * and from a single JSON object.
 */
package app.hotel.graphql

import app.hotel.graphql.RateFields.AvgNightlyTaxes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object TypedFragmentAdapter : Adapter<AvgNightlyTaxes> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvgNightlyTaxes {
        var typename: String? = null
        while (true) {
            // This first pass only picks out __typename and stops at the first result that is not
            // index 0.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object again.
        reader.rewind()
        // For an object with no __typename, PriceAdapter still reads the price fields, then
        // missingField reports the absent name, so no AvgNightlyTaxes is returned.
        val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return AvgNightlyTaxes(typename, itemizedTaxFeeAmountFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvgNightlyTaxes) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Both parts share one JSON object, so PriceAdapter's pairs follow __typename inside it
        // with no nesting.
        PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
    }
}

/*
 * Reads and writes Fees, which pairs the object's __typename with fields that PriceAdapter parses
 * from the same JSON object.
 */
package app.hotel.graphql

import app.hotel.graphql.RateFields.Fees
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object TypedContentAdapter : Adapter<Fees> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fees {
        // Unlike the other fields, __typename is required: it is read with the non-null
        // StringAdapter, and its absence is reported after parsing.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object again.
        reader.rewind()
        // PriceAdapter runs even when __typename is missing, so the missing-field error comes only
        // after the price fields have been read.
        val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return Fees(typename, itemizedTaxFeeAmountFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fees) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // PriceAdapter writes its pairs into the same object right after __typename, matching how
        // fromJson reads both from one object.
        PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
    }
}

/*
 * Builds RateFields.AvgNightlyFees from one object holding a required __typename plus the fields
 * PriceAdapter reads. The object is scanned once for __typename and again, after rewind, for the
 * rest. toJson writes __typename and then PriceAdapter's pairs, without object brackets of its
 * own.
 */
package app.hotel.graphql

import app.hotel.graphql.RateFields.AvgNightlyFees
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameWrapperAdapter : Adapter<AvgNightlyFees> {

    // region methods

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvgNightlyFees {
        var typename: String? = null
        // Only index 0 exists, so the loop stops at the first other result, and a repeated
        // __typename keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewind so the fragment adapter reads the same object
        reader.rewind()
        val itemizedTaxFeeAmount = PriceAdapter.fromJson(reader, customScalarAdapters)
        // Throws through missingField when no __typename was read, even if PriceAdapter has
        // already succeeded.
        return AvgNightlyFees(typename ?: missingField(reader, "__typename"), itemizedTaxFeeAmount)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AvgNightlyFees
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
    }

    // endregion

    // region constants

    private val RESPONSE_NAMES = listOf("__typename")

    // endregion
}

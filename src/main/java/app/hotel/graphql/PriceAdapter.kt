/*
 * Reads and writes ItemizedTaxFeeAmountFields, whose total is a required Decimal and whose
 * itemizedValues is an optional JSON scalar held as a String. Both values go through adapters that
 * customScalarAdapters looks up by scalar type. Whatever registers those adapters decides how the
 * text is parsed and printed.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import decimal.Decimal

object PriceAdapter : Adapter<ItemizedTaxFeeAmountFields> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ItemizedTaxFeeAmountFields {
        var __total: Decimal? = null
        var __itemizedValues: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // total is not wrapped in nullable(), so a JSON null is handed straight to the
                // Decimal adapter.
                0 -> __total = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).fromJson(
                    reader,
                    customScalarAdapters,
                )
                1 -> __itemizedValues = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without total throws through missingField instead of building a value; for
        // example, an object that holds only itemizedValues fails on total.
        return ItemizedTaxFeeAmountFields(
            total = __total ?: missingField(reader, "total"),
            itemizedValues = __itemizedValues,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemizedTaxFeeAmountFields,
    ) {
        writer.name("total")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).toJson(writer, customScalarAdapters, value.total)
        writer.name("itemizedValues")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.itemizedValues)
    }

    private val RESPONSE_NAMES: List<String> = listOf("total", "itemizedValues")
}

/*
 * Converts one tax entry of the lowest-rate query between JSON and Tax, where every field is
 * optional. fromJson collects each listed key into a local as it appears, in any order, and builds
 * Tax once the object ends. toJson writes all five keys in a fixed order, null values included.
 * The amount uses a Decimal scalar adapter taken from the CustomScalarAdapters the caller passes
 * in, so both directions depend on that registry.
 */
package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.Tax
import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChargeItemAdapter : Adapter<Tax> {

    /**
     * Each name's position in this list is the index selectName returns, so the when branches 0 to
     * 4 must stay in the same order as these names.
     */
    private val RESPONSE_NAMES = listOf("type", "currencyCode", "frequency", "amount", "percentage")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Tax {
        var type: String? = null
        var currencyCode: String? = null
        var frequency: String? = null
        var amount: Decimal? = null
        var percentage: Double? = null
        // No missingField checks follow this loop, so a key that never appears leaves its local
        // null and Tax receives null for it.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> frequency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The Decimal adapter is looked up by DecimalTypes.decimalType on every read of
                // this field, and nullable() lets a JSON null map to a null amount.
                3 -> amount =
                    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
                        .fromJson(reader, customScalarAdapters)

                4 -> percentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Tax(
            type = type,
            currencyCode = currencyCode,
            frequency = frequency,
            amount = amount,
            percentage = percentage
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Tax,
    ): Unit {
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("currencyCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("frequency")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer,
            customScalarAdapters,
            value.amount)
        writer.name("percentage")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
    }
}

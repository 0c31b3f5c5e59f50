/*
 * Converts StrikethroughDetailsFields to and from JSON. The four amount and points fields are
 * Decimal values, and their adapter is looked up in customScalarAdapters under
 * DecimalTypes.decimalType at each use, so both directions depend on an adapter being registered
 * for that type. The rate plan and currency codes are plain nullable strings. fromJson accepts the
 * six keys in any order, and toJson writes all six in list order.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import decimal.Decimal

internal object PriceFieldsAdapter : Adapter<StrikethroughDetailsFields> {
    /**
     * Indices 0 to 3 are the Decimal fields and 4 to 5 the strings, and the when branches in
     * fromJson rely on this numbering.
     */
    private val FIELD_NAMES = listOf(
        "amount", "points", "avgNightlyAmount", "avgNightlyPoints", "ratePlanCode",
        "currencyCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StrikethroughDetailsFields {
        var amount: Decimal? = null
        var points: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var ratePlanCode: String? = null
        var currencyCode: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() turns a JSON null into a Kotlin null without calling the Decimal
                // adapter, so only non-null values reach that adapter.
                0 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                1 -> points = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                2 -> avgNightlyAmount =
                    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                3 -> avgNightlyPoints =
                    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                // The codes stay as raw strings, and no check on their content is made here.
                4 -> ratePlanCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is optional, so {"ratePlanCode":"R","currencyCode":"C"} gives a value whose
        // amount, points, avgNightlyAmount and avgNightlyPoints are all null.
        return (StrikethroughDetailsFields(
            amount = amount,
            points = points,
            avgNightlyAmount = avgNightlyAmount,
            avgNightlyPoints = avgNightlyPoints,
            ratePlanCode = ratePlanCode,
            currencyCode = currencyCode
        ))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StrikethroughDetailsFields) {
        // The same Decimal adapter is fetched again for each field, and the nullable wrapper
        // writes a null value as JSON null.
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.amount)
        writer.name("points")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.points)
        writer.name("avgNightlyAmount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.name("avgNightlyPoints")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.name("ratePlanCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        writer.name("currencyCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
}

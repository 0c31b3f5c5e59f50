/*
 * Reads and writes the twelve fields of RoomComplementRuleFields as one JSON object. Eight of them
 * are Decimal custom scalars, handled by whatever adapter customScalarAdapters holds for
 * DecimalTypes.decimalType. The rest use the built-in nullable String and Int adapters. fromJson
 * collects values by RESPONSE_NAMES index and passes them positionally to the constructor, and
 * toJson writes the twelve pairs in declaration order. Every field is nullable, so an object with
 * only amount and currencyCode yields a result with those two set and the other ten null.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomComplementRuleFieldsAdapter : Adapter<RoomComplementRuleFields> {
    /**
     * No field is required, so there is no missingField check here. A key absent from the input
     * and a key sent as JSON null both end up null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RoomComplementRuleFields {
        // Each local starts as null and is overwritten by its branch, so a key that appears twice
        // keeps the later value.
        var avgNightlyAmountBeforeTaxFees: Decimal? = null
        var avgNightlyAmountAfterTaxFees: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var currencyCode: String? = null
        var points: Decimal? = null
        var amount: Decimal? = null
        var amountAfterTaxFees: Decimal? = null
        var amountBeforeTaxFees: Decimal? = null
        var complementBedType: String? = null
        var totalQuantity: Int? = null
        var totalAvailableQuantity: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The Decimal adapter is looked up from customScalarAdapters each time one of
                // these branches runs. A Decimal adapter must therefore be registered there under
                // DecimalTypes.decimalType before any of the eight Decimal fields is parsed.
                // nullable() lets a JSON null through without calling that adapter.
                0 -> avgNightlyAmountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> avgNightlyAmountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Points are read through the same Decimal scalar adapter as the money amounts,
                // not as an Int.
                5 -> points = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                6 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                7 -> amountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                8 -> amountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                // complementBedType is kept as a raw string; no mapping to a fixed set of values
                // happens here.
                9 -> complementBedType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Quantities use the plain nullable Int adapter, so they bypass the custom scalar
                // lookup entirely.
                10 -> totalQuantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                11 -> totalAvailableQuantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are positional and must follow the data class order. Swapping two Decimal?
        // values, such as points and amount, would still compile and would silently store each
        // value in the other's field.
        return RoomComplementRuleFields(
            avgNightlyAmountBeforeTaxFees,
            avgNightlyAmountAfterTaxFees,
            avgNightlyPoints,
            avgNightlyAmount,
            currencyCode,
            points,
            amount,
            amountAfterTaxFees,
            amountBeforeTaxFees,
            complementBedType,
            totalQuantity,
            totalAvailableQuantity
        )
    }

    /**
     * Writes all twelve names even when the values are null. The Decimal fields go through the
     * same registered adapter as in fromJson, so reading back what was written needs the same
     * customScalarAdapters.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomComplementRuleFields
    ) {
        writer.name("avgNightlyAmountBeforeTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
        writer.name("avgNightlyAmountAfterTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
        writer.name("avgNightlyPoints")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.name("avgNightlyAmount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.name("currencyCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("points")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.points)
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.amount)
        writer.name("amountAfterTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.amountAfterTaxFees)
        writer.name("amountBeforeTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
            .toJson(writer, customScalarAdapters, value.amountBeforeTaxFees)
        writer.name("complementBedType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.complementBedType)
        writer.name("totalQuantity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalQuantity)
        writer.name("totalAvailableQuantity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalAvailableQuantity)
    }

    /**
     * This order sets the branch indices in fromJson, so it must stay in step with the when.
     */
    private val RESPONSE_NAMES = listOf(
        "avgNightlyAmountBeforeTaxFees",
        "avgNightlyAmountAfterTaxFees",
        "avgNightlyPoints",
        "avgNightlyAmount",
        "currencyCode",
        "points",
        "amount",
        "amountAfterTaxFees",
        "amountBeforeTaxFees",
        "complementBedType",
        "totalQuantity",
        "totalAvailableQuantity"
    )
}

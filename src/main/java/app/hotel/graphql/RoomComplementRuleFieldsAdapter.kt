package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * All twelve fields are optional, so an empty object yields a RoomComplementRuleFields with every
 * value null.
 */
object RoomComplementRuleFieldsAdapter : a_2<RoomComplementRuleFields> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2
    ): RoomComplementRuleFields {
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
            // Branches 0 to 11 follow RESPONSE_NAMES order. Any other index ends the loop, and a
            // repeated name overwrites the earlier value.
            when (reader.o1(RESPONSE_NAMES)) {
                // Each Decimal field builds its adapter from customScalarAdapters and
                // DecimalTypes.decimalType on every read, not once.
                0 -> avgNightlyAmountBeforeTaxFees = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(
                    reader,
                    customScalarAdapters
                )
                1 -> avgNightlyAmountAfterTaxFees = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(
                    reader,
                    customScalarAdapters
                )
                2 -> avgNightlyPoints = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(
                    reader,
                    customScalarAdapters
                )
                3 -> avgNightlyAmount = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(
                    reader,
                    customScalarAdapters
                )
                // currencyCode is a plain string read separately; nothing here ties it to the
                // amounts.
                4 -> currencyCode = b_2.i.a(reader, customScalarAdapters)
                5 -> points = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
                6 -> amount = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
                7 -> amountAfterTaxFees = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(
                    reader,
                    customScalarAdapters
                )
                8 -> amountBeforeTaxFees = b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(
                    reader,
                    customScalarAdapters
                )
                9 -> complementBedType = b_2.i.a(reader, customScalarAdapters)
                // Quantities are read as Int with no range check, so zero or negative values pass
                // through unchanged.
                10 -> totalQuantity = b_2.k.a(reader, customScalarAdapters)
                11 -> totalAvailableQuantity = b_2.k.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are positional and must follow the constructor's declaration order; swapping
        // two Decimal fields would still compile.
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

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: RoomComplementRuleFields
    ) {
        // Keys are written in RESPONSE_NAMES order, null values included.
        writer.A0("avgNightlyAmountBeforeTaxFees")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
        writer.A0("avgNightlyAmountAfterTaxFees")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
        writer.A0("avgNightlyPoints")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.A0("avgNightlyAmount")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.A0("currencyCode")
        b_2.i.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("points")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.points)
        writer.A0("amount")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.amount)
        writer.A0("amountAfterTaxFees")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.amountAfterTaxFees)
        writer.A0("amountBeforeTaxFees")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
            .b(writer, customScalarAdapters, value.amountBeforeTaxFees)
        writer.A0("complementBedType")
        b_2.i.b(writer, customScalarAdapters, value.complementBedType)
        writer.A0("totalQuantity")
        b_2.k.b(writer, customScalarAdapters, value.totalQuantity)
        writer.A0("totalAvailableQuantity")
        b_2.k.b(writer, customScalarAdapters, value.totalAvailableQuantity)
    }

    /**
     * This order sets the branch indices in a, so it must stay in step with the when.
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

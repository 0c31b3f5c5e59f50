package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal

/**
 * Same six fields as HotelNightlyRatesAdapter, but here every one is optional: a missing
 * currencyCode or tierCode stays null.
 */
object NightlyRatesSummaryAdapter : qx.a_2<HotelRoomRateFields.ChildAgeTierPrice> {
    private val RESPONSE_NAMES = listOf(
        "avgNightlyAmountBeforeTaxFees",
        "avgNightlyAmountAfterTaxFees",
        "avgNightlyPoints",
        "avgNightlyAmount",
        "currencyCode",
        "tierCode"
    )

    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            HotelRoomRateFields.ChildAgeTierPrice {
        var avgNightlyAmountBeforeTaxFees: Decimal? = null
        var avgNightlyAmountAfterTaxFees: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var currencyCode: String? = null
        var tierCode: String? = null
        while(true) {
            // Field order is free. A repeated field keeps its last value, and any index past 5
            // ends the loop.
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                // All four amounts use the DecimalTypes.decimalType adapter from
                // customScalarAdapters, so reads and writes agree on the Decimal format.
                0 -> avgNightlyAmountBeforeTaxFees =
                        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader,
                        customScalarAdapters)
                1 -> avgNightlyAmountAfterTaxFees =
                        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader,
                        customScalarAdapters)
                2 -> avgNightlyPoints = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader,
                        customScalarAdapters)
                3 -> avgNightlyAmount = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader,
                        customScalarAdapters)
                4 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
                5 -> tierCode = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are positional, so they must follow ChildAgeTierPrice's parameter order.
        // Swapping two Decimal or two String values would still compile.
        return HotelRoomRateFields.ChildAgeTierPrice(avgNightlyAmountBeforeTaxFees,
                avgNightlyAmountAfterTaxFees, avgNightlyPoints, avgNightlyAmount, currencyCode,
                tierCode)
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: HotelRoomRateFields.ChildAgeTierPrice
    ) {
        // Every field is written, even when null.
        writer.A0("avgNightlyAmountBeforeTaxFees")
        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters,
                value.avgNightlyAmountBeforeTaxFees)
        writer.A0("avgNightlyAmountAfterTaxFees")
        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters,
                value.avgNightlyAmountAfterTaxFees)
        writer.A0("avgNightlyPoints")
        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters,
                value.avgNightlyPoints)
        writer.A0("avgNightlyAmount")
        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters,
                value.avgNightlyAmount)
        writer.A0("currencyCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("tierCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.tierCode)
    }
}

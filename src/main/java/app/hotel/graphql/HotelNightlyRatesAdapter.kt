package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal

/**
 * Reads the same six fields as NightlyRatesSummaryAdapter. Here, though, currencyCode and tierCode
 * are treated as required by ChildAgeTierPrice.
 */
object HotelNightlyRatesAdapter : qx.a_2<RoomRateFields.ChildAgeTierPrice> {
    private val RESPONSE_NAMES = listOf(
        "avgNightlyAmountBeforeTaxFees",
        "avgNightlyAmountAfterTaxFees",
        "avgNightlyPoints",
        "avgNightlyAmount",
        "currencyCode",
        "tierCode"
    )

    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            RoomRateFields.ChildAgeTierPrice {
        var avgNightlyAmountBeforeTaxFees: Decimal? = null
        var avgNightlyAmountAfterTaxFees: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var currencyCode: String? = null
        var tierCode: String? = null
        while(true) {
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                // The four amounts share the adapter for DecimalTypes.decimalType, and each may be
                // absent, leaving null.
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
                // currencyCode and tierCode go through a different branch from the nullable
                // strings used in the other adapters.
                4 -> currencyCode = qx.b_2.a.a(reader, customScalarAdapters)
                5 -> tierCode = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The elvis operators route a null or absent currencyCode or tierCode to qx.f_2.a,
        // together with the field name, instead of passing null on.
        return RoomRateFields.ChildAgeTierPrice(avgNightlyAmountBeforeTaxFees,
                avgNightlyAmountAfterTaxFees, avgNightlyPoints, avgNightlyAmount, currencyCode =
                currencyCode ?: qx.f_2.a(reader, "currencyCode"), tierCode =
                tierCode ?: qx.f_2.a(reader, "tierCode"))
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: RoomRateFields.ChildAgeTierPrice
    ) {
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
        // Each field is written with the same branch it was read with, so output round-trips
        // through a.
        writer.A0("currencyCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("tierCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.tierCode)
    }
}

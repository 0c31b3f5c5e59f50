package app.hotel.graphql

import app.hotel.graphql.LandeVo.StrikethroughDetails
import booking.request.DecimalTypes
import decimal.Decimal

/**
 * No field here is required. The else branch builds StrikethroughDetails without any null checks,
 * so any field that never arrived stays null.
 */
object RatePriceAdapter : qx.a_2<StrikethroughDetails> {
    private val RESPONSE_FIELDS = listOf("amount", "points", "avgNightlyAmount", "avgNightlyPoints", "ratePlanCode", "currencyCode")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): StrikethroughDetails {
        var amount: Decimal? = null
        var points: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var ratePlanCode: String? = null
        var currencyCode: String? = null

        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                // amount, points and both nightly averages resolve the same
                // DecimalTypes.decimalType scalar from customScalarAdapters, so they share one
                // decimal representation on read and write.
                0 -> amount = qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
                1 -> points = qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
                2 -> avgNightlyAmount = qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
                3 -> avgNightlyPoints = qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
                4 -> ratePlanCode = qx.b_2.i.a(reader, customScalarAdapters)
                5 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
                else -> return StrikethroughDetails(amount, points, avgNightlyAmount, avgNightlyPoints, ratePlanCode, currencyCode)
            }
        }
    }

    /**
     * Field names and scalar choices mirror the reader, and changing one side alone breaks
     * round-tripping.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: StrikethroughDetails) {
        writer.A0("amount")
        qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.amount)
        writer.A0("points")
        qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.points)
        writer.A0("avgNightlyAmount")
        qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.A0("avgNightlyPoints")
        qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.A0("ratePlanCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.ratePlanCode)
        writer.A0("currencyCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)
    }
}

package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.Tax
import booking.request.DecimalTypes
import decimal.Decimal
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * All five fields are optional and no null check follows the loop, so a Tax may carry neither
 * amount nor percentage.
 */
object ChargeItemAdapter : a_2<Tax> {

    private val RESPONSE_NAMES = listOf("type", "currencyCode", "frequency", "amount", "percentage")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): Tax {
        var type: String? = null
        var currencyCode: String? = null
        var frequency: String? = null
        var amount: Decimal? = null
        var percentage: Double? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> type = b_2.i.a(reader, customScalarAdapters)
                1 -> currencyCode = b_2.i.a(reader, customScalarAdapters)
                2 -> frequency = b_2.i.a(reader, customScalarAdapters)
                // amount is the only field read through customScalarAdapters with
                // DecimalTypes.decimalType. The write side uses the same lookup, so both
                // directions agree.
                3 -> amount =
                    b_2.b(customScalarAdapters.h(DecimalTypes.decimalType))
                        .a(reader, customScalarAdapters)

                // percentage is a Double while amount is a Decimal, and each is read by its own
                // adapter.
                4 -> percentage = b_2.j.a(reader, customScalarAdapters)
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

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: Tax,
    ): Unit {
        writer.A0("type")
        b_2.i.b(writer, customScalarAdapters, value.type)
        writer.A0("currencyCode")
        b_2.i.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("frequency")
        b_2.i.b(writer, customScalarAdapters, value.frequency)
        writer.A0("amount")
        b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).b(writer,
            customScalarAdapters,
            value.amount)
        writer.A0("percentage")
        b_2.j.b(writer, customScalarAdapters, value.percentage)
    }
}

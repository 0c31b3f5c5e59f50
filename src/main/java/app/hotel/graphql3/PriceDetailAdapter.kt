package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery
import booking.request.DecimalTypes
import decimal.Decimal

object PriceDetailAdapter : qx.a_2<HotelLowestRateQuery.Fee> {

  /**
   * Positions 0 to 4 match the when branches below, so keep both orders in step.
   */
  private val RESPONSE_NAMES = listOf("type", "currencyCode", "frequency", "amount", "percentage")

  /**
   * Every field is optional. Absent ones stay null, with no fallback call as the typename adapters
   * make.
   */
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelLowestRateQuery.Fee {
    var type: String? = null
    var currencyCode: String? = null
    var frequency: String? = null
    var amount: Decimal? = null
    var percentage: Double? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> type = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
        2 -> frequency = qx.b_2.i.a(reader, customScalarAdapters)
        // Amount goes through the custom scalar adapter registered for DecimalTypes.decimalType,
        // looked up on each call.
        3 -> amount = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
        4 -> percentage = qx.b_2.j.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelLowestRateQuery.Fee(type = type, currencyCode = currencyCode, frequency = frequency, amount = amount, percentage = percentage)
  }

  /**
   * All five keys are written in read order whatever their values.
   */
  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: HotelLowestRateQuery.Fee
  ) {
    writer.A0("type")
    qx.b_2.i.b(writer, customScalarAdapters, value.type)

    writer.A0("currencyCode")
    qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)

    writer.A0("frequency")
    qx.b_2.i.b(writer, customScalarAdapters, value.frequency)

    writer.A0("amount")
    qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.amount)

    writer.A0("percentage")
    qx.b_2.j.b(writer, customScalarAdapters, value.percentage)
  }
}

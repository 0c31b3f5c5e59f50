package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import booking.request.DecimalTypes
import decimal.Decimal

/**
 * Builds a GetHotelQuery.Fee. percentage and amount are Decimal values, both taken from the custom
 * scalar registered under DecimalTypes.decimalType.
 */
object FrequencyAdapter : qx.a_2<GetHotelQuery.Fee> {
  private val RESPONSE_FIELDS = listOf("frequency", "percentage", "amount")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.Fee {
    var frequency: String? = null
    var percentage: Decimal? = null
    var amount: Decimal? = null

    while (true) {
      // Branch numbers are positions in RESPONSE_FIELDS, so reordering the list means renumbering
      // these branches.
      when (reader.o1(RESPONSE_FIELDS)) {
        0 -> frequency = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> percentage = qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
        2 -> amount = qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any field not seen in the loop stays null.
    return GetHotelQuery.Fee(
      frequency = frequency,
      percentage = percentage,
      amount = amount,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.Fee) {
    writer.A0("frequency")
    qx.b_2.i.b(writer, customScalarAdapters, value.frequency)

    writer.A0("percentage")
    qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.percentage)

    writer.A0("amount")
    qx.b_2.b(customScalarAdapters.h(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.amount)
  }
}

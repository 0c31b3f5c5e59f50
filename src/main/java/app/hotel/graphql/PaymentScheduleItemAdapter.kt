package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal

/**
 * Unlike ChargeItemAdapter, percentage here is a Decimal rather than a Double, and four fields are
 * checked instead of two.
 */
object PaymentScheduleItemAdapter : qx.a_2<HotelTaxAndFeeFields> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelTaxAndFeeFields {
      var type: String? = null
      var startDate: String? = null
      var endDate: String? = null
      var currencyCode: String? = null
      var frequency: String? = null
      var percentage: Decimal? = null
      var amount: Decimal? = null
      var description: HotelTaxAndFeeFields.Description? = null
      while (true) {
        // Branch numbers are positions in PAYMENT_SCHEDULE_ITEM_FIELD_NAMES. Its order puts type,
        // the dates and currencyCode first, so indices cannot be copied from ChargeItemAdapter.
        when (reader.o1(PAYMENT_SCHEDULE_ITEM_FIELD_NAMES)) {
          0 -> type = qx.b_2.a.a(reader, customScalarAdapters)
          1 -> startDate = qx.b_2.a.a(reader, customScalarAdapters)
          2 -> endDate = qx.b_2.a.a(reader, customScalarAdapters)
          3 -> currencyCode = qx.b_2.a.a(reader, customScalarAdapters)
          4 -> frequency = qx.b_2.i.a(reader, customScalarAdapters)
          // percentage and amount both use the adapter looked up under DecimalTypes.type, and the
          // writer uses that key for both.
          5 -> percentage = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.type)).a(reader, customScalarAdapters)
          6 -> amount = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.type)).a(reader, customScalarAdapters)
          7 -> description = qx.b_2.b(qx.b_2.d(DescriptionAdapter2)).a(reader, customScalarAdapters)
          else -> break
        }
      }
      // type, startDate, endDate and currencyCode are checked; frequency, percentage, amount and
      // description may stay null.
      if (type == null) qx.f_2.a(reader, "type")
      if (startDate == null) qx.f_2.a(reader, "startDate")
      if (endDate == null) qx.f_2.a(reader, "endDate")
      if (currencyCode == null) qx.f_2.a(reader, "currencyCode")
      return HotelTaxAndFeeFields(
        type = type,
        startDate = startDate,
        endDate = endDate,
        currencyCode = currencyCode,
        frequency = frequency,
        percentage = percentage,
        amount = amount,
        description = description
      )
    }

    override fun b(
      writer: ux.g_2,
      customScalarAdapters: qx.k_2,
      `value`: HotelTaxAndFeeFields
    ) {
      writer.A0("type")
      qx.b_2.a.b(writer, customScalarAdapters, value.type)

      writer.A0("startDate")
      qx.b_2.a.b(writer, customScalarAdapters, value.startDate)

      writer.A0("endDate")
      qx.b_2.a.b(writer, customScalarAdapters, value.endDate)

      writer.A0("currencyCode")
      qx.b_2.a.b(writer, customScalarAdapters, value.currencyCode)

      writer.A0("frequency")
      qx.b_2.i.b(writer, customScalarAdapters, value.frequency)

      writer.A0("percentage")
      qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.type)).b(writer, customScalarAdapters, value.percentage)

      writer.A0("amount")
      qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.type)).b(writer, customScalarAdapters, value.amount)

      writer.A0("description")
      qx.b_2.b(qx.b_2.d(DescriptionAdapter2)).b(writer, customScalarAdapters, value.description)
    }

    private val PAYMENT_SCHEDULE_ITEM_FIELD_NAMES: List<String> = listOf(
      "type",
      "startDate",
      "endDate",
      "currencyCode",
      "frequency",
      "percentage",
      "amount",
      "description",
    )
}

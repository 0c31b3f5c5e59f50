package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal

/**
 * Reads and writes TaxFeeChargeFields. Only startDate and endDate are checked for null before
 * construction; every other field may stay null.
 */
object ChargeItemAdapter : qx.a_2<TaxFeeChargeFields> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): TaxFeeChargeFields {
      var type: String? = null
      var frequency: String? = null
      var percentage: Double? = null
      var amount: Decimal? = null
      var description: TaxFeeChargeFields.Description? = null
      var currencyCode: String? = null
      var startDate: String? = null
      var endDate: String? = null
      while (true) {
        // Each branch number is the position of its name in CHARGE_ITEM_FIELD_NAMES. Moving or
        // inserting a name there means renumbering these branches. Any other result ends the loop.
        when (reader.o1(CHARGE_ITEM_FIELD_NAMES)) {
          0 -> type = qx.b_2.i.a(reader, customScalarAdapters)
          1 -> frequency = qx.b_2.i.a(reader, customScalarAdapters)
          2 -> percentage = qx.b_2.j.a(reader, customScalarAdapters)
          // amount is read with the adapter looked up under DecimalTypes.type, and the writer
          // looks up the same key.
          3 -> amount = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.type)).a(reader, customScalarAdapters)
          4 -> description = qx.b_2.b(qx.b_2.d(TaxFeeChargeDescriptionAdapter)).a(reader, customScalarAdapters)
          5 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
          6 -> startDate = qx.b_2.a.a(reader, customScalarAdapters)
          7 -> endDate = qx.b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing type, amount or description still reaches the constructor as null; only the two
      // dates are checked.
      if (startDate == null) qx.f_2.a(reader, "startDate")
      if (endDate == null) qx.f_2.a(reader, "endDate")
      return TaxFeeChargeFields(
        type = type,
        frequency = frequency,
        percentage = percentage,
        amount = amount,
        description = description,
        currencyCode = currencyCode,
        startDate = startDate,
        endDate = endDate
      )
    }

    override fun b(
      writer: ux.g_2,
      customScalarAdapters: qx.k_2,
      `value`: TaxFeeChargeFields
    ) {
      writer.A0("type")
      qx.b_2.i.b(writer, customScalarAdapters, value.type)

      writer.A0("frequency")
      qx.b_2.i.b(writer, customScalarAdapters, value.frequency)

      writer.A0("percentage")
      qx.b_2.j.b(writer, customScalarAdapters, value.percentage)

      writer.A0("amount")
      qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.type)).b(writer, customScalarAdapters, value.amount)

      writer.A0("description")
      qx.b_2.b(qx.b_2.d(TaxFeeChargeDescriptionAdapter)).b(writer, customScalarAdapters, value.description)

      writer.A0("currencyCode")
      qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)

      writer.A0("startDate")
      qx.b_2.a.b(writer, customScalarAdapters, value.startDate)

      writer.A0("endDate")
      qx.b_2.a.b(writer, customScalarAdapters, value.endDate)
    }

    private val CHARGE_ITEM_FIELD_NAMES: List<String> = listOf(
      "type",
      "frequency",
      "percentage",
      "amount",
      "description",
      "currencyCode",
      "startDate",
      "endDate",
    )
}

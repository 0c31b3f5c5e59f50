package app.fees

import app.fees.TaxAndFeesFields.Description
import booking.request.DecimalTypes
import decimal.Decimal

object TaxAndFeesFieldsAdapter : qx.a_2<TaxAndFeesFields> {
  /**
   * The order matters: the read loop maps each index to the name at that position.
   */
  private val RESPONSE_NAMES: List<String> = listOf("type", "frequency", "percentage", "amount", "description")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): TaxAndFeesFields {
    var type: String? = null
    var frequency: String? = null
    var percentage: Decimal? = null
    var amount: Decimal? = null
    var description: Description? = null
    // Any index outside 0..4 ends the loop; a field that is never seen stays null.
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> type = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> frequency = qx.b_2.i.a(reader, customScalarAdapters)
        // percentage and amount share the Decimal adapter registered under
        // DecimalTypes.getDecimalType().
        2 -> percentage = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.getDecimalType()))
          .a(reader, customScalarAdapters)
        3 -> amount = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.getDecimalType()))
          .a(reader, customScalarAdapters)
        4 -> description = qx.b_2.b(qx.b_2.d(DescriptionAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only type is mandatory; qx.f_2.a must not return, or type could not pass as non-null.
    if (type == null) qx.f_2.a(reader, "type")

    return TaxAndFeesFields(
      type = type,
      frequency = frequency,
      percentage = percentage,
      amount = amount,
      description = description
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: TaxAndFeesFields,
  ) {
    // All five keys are written in read order, nullable ones included.
    writer.A0("type")
    qx.b_2.a.b(writer, customScalarAdapters, value.type)
    writer.A0("frequency")
    qx.b_2.i.b(writer, customScalarAdapters, value.frequency)
    writer.A0("percentage")
    qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.getDecimalType()))
      .b(writer, customScalarAdapters, value.percentage)
    writer.A0("amount")
    qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.getDecimalType()))
      .b(writer, customScalarAdapters, value.amount)
    writer.A0("description")
    qx.b_2.b(qx.b_2.d(DescriptionAdapter)).b(writer, customScalarAdapters, value.description)
  }
}

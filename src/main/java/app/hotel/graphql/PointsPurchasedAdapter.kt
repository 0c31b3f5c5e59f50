package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import qx.a_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Both fields go through the adapter registered for DecimalTypes.decimalType, in a and in b alike.
 */
object PointsPurchasedAdapter : a_2<BalanceSummary> {
  private val RESPONSE_NAMES = listOf("pointsPurchased", "amountPaid")

  override fun a(
    reader: f_2,
    customScalarAdapters: k_2,
  ): BalanceSummary {
    var pointsPurchased: Decimal? = null
    var amountPaid: Decimal? = null

    while (true) {
      // Each branch number is the field's position in RESPONSE_NAMES, so reordering the list
      // without the branches stores values in the wrong variable.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> pointsPurchased = customScalarAdapters.h<Decimal>(DecimalTypes.decimalType).a(reader, customScalarAdapters)
        1 -> amountPaid = customScalarAdapters.h<Decimal>(DecimalTypes.decimalType).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // These checks run only after the whole object is read, so field order in the input does not
    // matter. A repeated field keeps its last value.
    if (pointsPurchased == null) {
      qx.f_2.a(reader, "pointsPurchased")
    }

    if (amountPaid == null) {
      qx.f_2.a(reader, "amountPaid")
    }

    return BalanceSummary(
      pointsPurchased = pointsPurchased,
      amountPaid = amountPaid
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: BalanceSummary,
  ) {
    writer.A0("pointsPurchased")
    customScalarAdapters.h<Decimal>(DecimalTypes.decimalType).b(writer, customScalarAdapters, value.pointsPurchased)
    writer.A0("amountPaid")
    customScalarAdapters.h<Decimal>(DecimalTypes.decimalType).b(writer, customScalarAdapters, value.amountPaid)
  }
}

package adapters

import app.hotel.availability.GetHotelLowestRateQuery.LowestRoomDefaultRate

/**
 * Only ratePlanCode is checked after reading; discountPercentage may stay null when absent.
 */
object RatePlanDiscountAdapter2 : qx.a_2<LowestRoomDefaultRate> {
  private val fieldNames = listOf("ratePlanCode", "discountPercentage")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): LowestRoomDefaultRate {
    var ratePlanCode: String? = null
    var discountPercentage: Int? = null
    while (true) {
      when (reader.o1(fieldNames)) {
        0 -> ratePlanCode = qx.b_2.a.a(reader, customScalarAdapters)
        // discountPercentage is read with qx.b_2.k, not the qx.b_2.b used for nights elsewhere;
        // the writer below uses qx.b_2.k too, so change both together.
        1 -> discountPercentage = qx.b_2.k.a(reader, customScalarAdapters)
        else -> break
      }
    }
    if (ratePlanCode == null) {
      qx.f_2.a(reader, "ratePlanCode")
    }
    return LowestRoomDefaultRate(
      ratePlanCode = ratePlanCode,
      discountPercentage = discountPercentage
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: LowestRoomDefaultRate) {
    writer.A0("ratePlanCode")
    qx.b_2.a.b(writer, customScalarAdapters, value.ratePlanCode)
    writer.A0("discountPercentage")
    qx.b_2.k.b(writer, customScalarAdapters, value.discountPercentage)
  }
}

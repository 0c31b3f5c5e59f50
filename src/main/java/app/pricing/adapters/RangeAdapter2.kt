package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery

/**
 * Reads a Room2 from min and max. Either field absent from the input stays null.
 */
object RangeAdapter2 : qx.a_2<GetOfferDetailsQuery.Room2> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetOfferDetailsQuery.Room2 {
    var min: Int? = null
    var max: Int? = null

    while (true) {
      when (reader.o1(RANGE_KEYS)) {
        // A repeated key overwrites the earlier value.
        0 -> min = qx.b_2.k.a(reader, customScalarAdapters)
        1 -> max = qx.b_2.k.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetOfferDetailsQuery.Room2(
      min = min,
      max = max)
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`:
      GetOfferDetailsQuery.Room2) {
    // Both names are always written, in RANGE_KEYS order.
    writer.A0("min")
    qx.b_2.k.b(writer, customScalarAdapters, `value`.min)
    writer.A0("max")
    qx.b_2.k.b(writer, customScalarAdapters, `value`.max)
  }

  private val RANGE_KEYS: List<String> = listOf("min", "max")
}

package loyalty.transactions

import qx.a_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads and writes one Extra object with two optional fields, points and description.
 */
object ExtraAdapter : a_2<LoyaltyPointsTransactionFields.Extra> {
  private val RESPONSE_NAMES: List<String> = listOf("points", "description")

  override fun a(reader: f_2, customScalarAdapters: k_2): LoyaltyPointsTransactionFields.Extra {
    var points: Int? = null
    var description: String? = null

    loop@ while (true) {
      // The returned index selects the field in RESPONSE_NAMES order; any other result ends the
      // loop, so fields that never appear stay null.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> points = qx.k.a(reader, customScalarAdapters)
        1 -> description = qx.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoyaltyPointsTransactionFields.Extra(
      points = points,
      description = description
    )
  }

  /**
   * Both keys are always written, even when their values are null.
   */
  override fun b(writer: g_2, customScalarAdapters: k_2, value: LoyaltyPointsTransactionFields.Extra) {
    writer.A0("points")
    qx.k.b(writer, customScalarAdapters, value.points)
    writer.A0("description")
    qx.i.b(writer, customScalarAdapters, value.description)
  }
}

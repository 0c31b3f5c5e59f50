package loyalty.transactions

import qx.a_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Same two-field shape as ExtraAdapter, but this one builds a PointDetail.
 */
object PointDetailAdapter : a_2<LoyaltyPointsTransactionFields.PointDetail> {
  private val RESPONSE_NAMES: List<String> = listOf("points", "description")

  override fun a(reader: f_2, customScalarAdapters: k_2): LoyaltyPointsTransactionFields.PointDetail {
    var points: Int? = null
    var description: String? = null

    loop@ while (true) {
      // Index 0 is points and index 1 is description; any other result stops reading, so missing
      // fields stay null.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> points = qx.k.a(reader, customScalarAdapters)
        1 -> description = qx.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoyaltyPointsTransactionFields.PointDetail(
      points = points,
      description = description
    )
  }

  /**
   * Both keys are always written, even when the values are null.
   */
  override fun b(writer: g_2, customScalarAdapters: k_2, value: LoyaltyPointsTransactionFields.PointDetail) {
    writer.A0("points")
    qx.k.b(writer, customScalarAdapters, value.points)
    writer.A0("description")
    qx.i.b(writer, customScalarAdapters, value.description)
  }
}

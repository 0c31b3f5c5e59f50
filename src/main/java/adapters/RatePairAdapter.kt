package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.DefaultRate
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.LowestRoomRate
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.MemberRate

/**
 * Neither rate is checked after reading, so both may stay null when absent.
 */
object RatePairAdapter : qx.a_2<LowestRoomRate> {
  private val fieldNames = listOf("defaultRate", "memberRate")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): LowestRoomRate {
    var defaultRate: DefaultRate? = null
    var memberRate: MemberRate? = null
    while (true) {
      when (reader.o1(fieldNames)) {
        // Each rate has its own element adapter wrapped the same way; the writer below must use
        // the same adapter for each field, or written data will not read back.
        0 -> defaultRate = qx.b_2.b(qx.b_2.c(PhotoAdapter, true)).a(reader, customScalarAdapters)
        1 -> memberRate = qx.b_2.b(qx.b_2.c(TypenameNodeAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return LowestRoomRate(
      defaultRate = defaultRate,
      memberRate = memberRate
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: LowestRoomRate) {
    writer.A0("defaultRate")
    qx.b_2.b(qx.b_2.c(PhotoAdapter, true)).b(writer, customScalarAdapters, value.defaultRate)
    writer.A0("memberRate")
    qx.b_2.b(qx.b_2.c(TypenameNodeAdapter, true)).b(writer, customScalarAdapters, value.memberRate)
  }
}

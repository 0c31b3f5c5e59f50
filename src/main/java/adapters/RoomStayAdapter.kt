package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.Fee
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.GetHotelAvailabilityLowestLandeVo
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.KeyValue
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.KeyedValue
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.KeyedValueObject
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.Tax

/**
 * Six of the eight fields are checked after reading; taxes and fees are not, so they may stay null
 * when absent from the input.
 */
object RoomStayAdapter : qx.a_2<GetHotelAvailabilityLowestLandeVo> {
  private val fieldNames = listOf("startDate", "endDate", "nights", "ratePlans", "landeVo", "taxes", "fees", "rooms")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelAvailabilityLowestLandeVo {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var ratePlans: List<KeyedValue>? = null
    var landeVo: List<KeyValue>? = null
    var taxes: List<Tax?>? = null
    var fees: List<Fee?>? = null
    var rooms: List<KeyedValueObject>? = null
    while (true) {
      // Branch numbers follow positions in fieldNames, so the list and these branches must change
      // together.
      when (reader.o1(fieldNames)) {
        0 -> startDate = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> endDate = qx.b_2.a.a(reader, customScalarAdapters)
        2 -> nights = qx.b_2.b.a(reader, customScalarAdapters)
        3 -> ratePlans = qx.b_2.a(qx.b_2.b(qx.b_2.d(KeyedValueAdapter))).a(reader, customScalarAdapters)
        4 -> landeVo = qx.b_2.a(qx.b_2.b(qx.b_2.d(KeyValueAdapter))).a(reader, customScalarAdapters)
        // taxes and fees share one wrapper chain and differ only in the element adapter; the
        // writer below repeats each chain.
        5 -> taxes = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypenameWithFragmentAdapter, true)))).a(reader, customScalarAdapters)
        6 -> fees = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(ResultAdapter, true)))).a(reader, customScalarAdapters)
        7 -> rooms = qx.b_2.a(qx.b_2.d(KeyedValueObjectAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run only after the loop ends, so the fields may arrive in any order.
    if (startDate == null) {
      qx.f_2.a(reader, "startDate")
    }
    if (endDate == null) {
      qx.f_2.a(reader, "endDate")
    }
    if (nights == null) {
      qx.f_2.a(reader, "nights")
    }
    if (ratePlans == null) {
      qx.f_2.a(reader, "ratePlans")
    }
    if (landeVo == null) {
      qx.f_2.a(reader, "landeVo")
    }
    if (rooms == null) {
      qx.f_2.a(reader, "rooms")
    }
    return GetHotelAvailabilityLowestLandeVo(
      startDate = startDate,
      endDate = endDate,
      nights = nights,
      ratePlans = ratePlans,
      landeVo = landeVo,
      taxes = taxes,
      fees = fees,
      rooms = rooms
    )
  }

  /**
   * Each field is written with the same adapter chain used to read it. A change to one side must
   * be made on the other, or written data will not read back the same.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: GetHotelAvailabilityLowestLandeVo) {
    writer.A0("startDate")
    qx.b_2.a.b(writer, customScalarAdapters, value.startDate)
    writer.A0("endDate")
    qx.b_2.a.b(writer, customScalarAdapters, value.endDate)
    writer.A0("nights")
    qx.b_2.b.b(writer, customScalarAdapters, value.nights)
    writer.A0("ratePlans")
    qx.b_2.a(qx.b_2.b(qx.b_2.d(KeyedValueAdapter))).b(writer, customScalarAdapters, value.ratePlans)
    writer.A0("landeVo")
    qx.b_2.a(qx.b_2.b(qx.b_2.d(KeyValueAdapter))).b(writer, customScalarAdapters, value.landeVo)
    writer.A0("taxes")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypenameWithFragmentAdapter, true)))).b(writer, customScalarAdapters, value.taxes)
    writer.A0("fees")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(ResultAdapter, true)))).b(writer, customScalarAdapters, value.fees)
    writer.A0("rooms")
    qx.b_2.a(qx.b_2.d(KeyedValueObjectAdapter)).b(writer, customScalarAdapters, value.rooms)
  }
}

package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

object LocationAdapter : qx.a_2<GetHotelQuery.TimeZoneInfo> {
  private val RESPONSE_KEYS = listOf("location")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.TimeZoneInfo {
    var location: String? = null

    // The loop ends on the first result other than 0. If "location" never matched, TimeZoneInfo
    // gets a null location.
    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> location = b_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.TimeZoneInfo(
      location = location
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.TimeZoneInfo
  ) {
    writer.A0("location")
    b_2.i.b(writer, customScalarAdapters, value_.location)
  }
}

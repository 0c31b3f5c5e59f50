package app.graphql.adapter2

import app.hotel.query.GetHotelQuery

/**
 * Reads and writes GetHotelQuery.GeoLocation2, whose latitude and longitude are nullable Doubles.
 * No range check is applied, so values pass through as read.
 */
object GeoLocationAdapter : qx.a_2<GetHotelQuery.GeoLocation2> {
  private val RESPONSE_FIELDS = listOf("latitude", "longitude")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.GeoLocation2 {
    var latitude: Double? = null
    var longitude: Double? = null

    while (true) {
      when (reader.o1(RESPONSE_FIELDS)) {
        0 -> latitude = qx.b_2.j.a(reader, customScalarAdapters)
        1 -> longitude = qx.b_2.j.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.GeoLocation2(
      latitude = latitude,
      longitude = longitude,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.GeoLocation2) {
    writer.A0("latitude")
    qx.b_2.j.b(writer, customScalarAdapters, value.latitude)

    writer.A0("longitude")
    qx.b_2.j.b(writer, customScalarAdapters, value.longitude)
  }
}

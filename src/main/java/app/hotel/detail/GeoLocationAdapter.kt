package app.hotel.detail

import app.hotel.detail.HotelDetailFields.GeoLocation

object GeoLocationAdapter: qx.a_2<GeoLocation> {
  private val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GeoLocation {
    var latitude: Double? = null
    var longitude: Double? = null

    // Coordinates are independent: an absent key leaves that value null, never 0.
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> latitude = qx.b_2.j.a(reader, customScalarAdapters)
        1 -> longitude = qx.b_2.j.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GeoLocation(
      latitude = latitude,
      longitude = longitude
    )
  }

  /**
   * Both keys are written even when null, so the output always carries the pair.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GeoLocation) {
    writer.A0("latitude")
    qx.b_2.j.b(writer, customScalarAdapters, value.latitude)
    writer.A0("longitude")
    qx.b_2.j.b(writer, customScalarAdapters, value.longitude)
  }
}

package app.hotel.detail

import app.hotel.detail.HotelDetailFields.Details
import app.hotel.detail.HotelDetailFields.DistanceFromOrigin
import app.hotel.detail.HotelDetailFields.GeoLocation

object HotelDetailFieldsAdapter: qx.a_2<HotelDetailFields> {
  /**
   * Positions here match the when branches below; reordering the names without the branches puts
   * values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("code", "geoLocation", "distanceFromOrigin", "details")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelDetailFields {
    var code: String? = null
    var geoLocation: GeoLocation? = null
    var distanceFromOrigin: DistanceFromOrigin? = null
    var details: Details? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> geoLocation = qx.b_2.b(qx.b_2.c(GeoLocationAdapter)).a(reader, customScalarAdapters)
        2 -> distanceFromOrigin = qx.b_2.b(qx.b_2.c(DistanceFromOriginAdapter)).a(reader, customScalarAdapters)
        // Only details passes true to qx.b_2.c, and the writer uses the same wrapping.
        3 -> details = qx.b_2.b(qx.b_2.c(DetailsAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // code alone has no null fallback: when it is absent, qx.f_2.a is called with the reader and
    // the key name.
    return HotelDetailFields(
      code = code ?: qx.f_2.a(reader, "code"),
      geoLocation = geoLocation,
      distanceFromOrigin = distanceFromOrigin,
      details = details
    )
  }

  /**
   * All four keys are written, nulls included.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelDetailFields) {
    writer.A0("code")
    qx.b_2.a.b(writer, customScalarAdapters, value.code)
    writer.A0("geoLocation")
    qx.b_2.b(qx.b_2.c(GeoLocationAdapter)).b(writer, customScalarAdapters, value.geoLocation)
    writer.A0("distanceFromOrigin")
    qx.b_2.b(qx.b_2.c(DistanceFromOriginAdapter)).b(writer, customScalarAdapters, value.distanceFromOrigin)
    writer.A0("details")
    qx.b_2.b(qx.b_2.c(DetailsAdapter, true)).b(writer, customScalarAdapters, value.details)
  }
}

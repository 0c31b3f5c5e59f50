package app.hotel.graphql3

import app.hotel.graphql.HotelImagesAdapter
import app.hotel.images.HotelImagesQuery

object HotelSummaryCodeAdapter : qx.a_2<HotelImagesQuery.FetchHotelSummary> {

  private val RESPONSE_NAMES = listOf("__typename", "code")

  /**
   * Only __typename and code are matched by name. Any other index ends the loop.
   */
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelImagesQuery.FetchHotelSummary {
    var typename: String? = null
    var code: String? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> code = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The images fields are read from this same reader after the named fields, so this must stay
    // after the loop.
    reader.q()
    val hotelImages = HotelImagesAdapter.a(reader, customScalarAdapters)

    // A missing __typename or code is passed to qx.f_2.a with the field name instead of staying
    // null.
    return HotelImagesQuery.FetchHotelSummary(
      typename = typename ?: qx.f_2.a(reader, "__typename"),
      code = code ?: qx.f_2.a(reader, "code"),
      hotelImages = hotelImages
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelImagesQuery.FetchHotelSummary) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)
    writer.A0("code")
    qx.b_2.a.b(writer, customScalarAdapters, value.code)
    // Images are written after code, matching the read order.
    HotelImagesAdapter.b(writer, customScalarAdapters, value.hotelImages)
  }
}

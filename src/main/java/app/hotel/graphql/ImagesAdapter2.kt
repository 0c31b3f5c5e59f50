package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object ImagesAdapter2 : a_2<HotelGalleryContent.GalleryItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: k_2): HotelGalleryContent.GalleryItem {
    var typename: String? = null
    loop@ while (true) {
      // Only __typename is listed, so any other result ends the loop.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // PropertyAdapter reads the image fields from the same reader after reader.q(), so this must
    // follow the loop.
    reader.q()
    val hotelImageFields = PropertyAdapter.a(reader, customScalarAdapters)
    return HotelGalleryContent.GalleryItem(
        __typename = typename ?: qx.f_2.a(reader, "__typename"),
        hotelImageFields = hotelImageFields
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: HotelGalleryContent.GalleryItem) {
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value.__typename)
    PropertyAdapter.b(writer, customScalarAdapters, value.hotelImageFields)
  }
}

package app.hotel.graphql

import booking.request.JsonScalar
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object PropertyAdapter : a_2<HotelImageFields> {
  /**
   * None of the seven fields is checked after the loop. An object holding only "name" yields
   * HotelImageFields with the other six null.
   */
  private val RESPONSE_NAMES = listOf("name", "caption", "coverPhoto", "roomCodes", "categoryGroups", "imageUrls", "seoAltText")

  override fun a(
    reader: f_2,
    customScalarAdapters: k_2,
  ): HotelImageFields {
    var name: String? = null
    var caption: String? = null
    var coverPhoto: Boolean? = null
    var roomCodes: List<String?>? = null
    var categoryGroups: List<CategoryGroup2?>? = null
    var imageUrls: String? = null
    var seoAltText: String? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> name = b_2.i.a(reader, customScalarAdapters)
        1 -> caption = b_2.i.a(reader, customScalarAdapters)
        2 -> coverPhoto = b_2.l.a(reader, customScalarAdapters)
        // Both the list and its elements may be null, matching List<String?>.
        3 -> roomCodes = b_2.b(b_2.a(b_2.i)).a(reader, customScalarAdapters)
        // Each element of categoryGroups is read by CategoryCodeAdapter, so elements follow that
        // adapter's rules and may themselves be null.
        4 -> categoryGroups = b_2.b(b_2.a(b_2.b(b_2.d(CategoryCodeAdapter, false, 1, null)))).a(reader, customScalarAdapters)
        // imageUrls goes through the adapter registered for JsonScalar.jsonType and is kept as a
        // String.
        5 -> imageUrls = b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).a(reader, customScalarAdapters)
        6 -> seoAltText = b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelImageFields(
      name = name,
      caption = caption,
      coverPhoto = coverPhoto,
      roomCodes = roomCodes,
      categoryGroups = categoryGroups,
      imageUrls = imageUrls,
      seoAltText = seoAltText
    )
  }

  /**
   * b builds the same nested adapter chains as a. A change to one chain must be made in both, or
   * the written shape differs from the read shape.
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: HotelImageFields,
  ) {
    writer.A0("name")
    b_2.i.b(writer, customScalarAdapters, value.name)
    writer.A0("caption")
    b_2.i.b(writer, customScalarAdapters, value.caption)
    writer.A0("coverPhoto")
    b_2.l.b(writer, customScalarAdapters, value.coverPhoto)
    writer.A0("roomCodes")
    b_2.b(b_2.a(b_2.i)).b(writer, customScalarAdapters, value.roomCodes)
    writer.A0("categoryGroups")
    b_2.b(b_2.a(b_2.b(b_2.d(CategoryCodeAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.categoryGroups)
    writer.A0("imageUrls")
    b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).b(writer, customScalarAdapters, value.imageUrls)
    writer.A0("seoAltText")
    b_2.i.b(writer, customScalarAdapters, value.seoAltText)
  }
}

package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.Video2

internal object VideoAdapter : qx.a_2<Video2> {
  private val RESPONSE_NAMES = listOf("roomCodes", "url", "category", "title")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Video2 {
    var roomCodes: List<String?>? = null
    var url: String? = null
    var category: String? = null
    var title: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // Entries in roomCodes may be null; b uses the same wrapper chain, so change both
        // together.
        0 -> roomCodes =
            qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader,
            customScalarAdapters)
        1 -> url = qx.b_2.i.a(reader, customScalarAdapters)
        2 -> category = qx.b_2.i.a(reader, customScalarAdapters)
        3 -> title = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are optional; a video with none of these keys still builds, with every field
    // null.
    return Video2(
    	roomCodes = roomCodes,
    	url = url,
    	category = category,
    	title = title
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: Video2,
  ) {
    writer.A0("roomCodes")
    qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer,
        customScalarAdapters, value.roomCodes)
    writer.A0("url")
    qx.b_2.i.b(writer, customScalarAdapters, value.url)
    writer.A0("category")
    qx.b_2.i.b(writer, customScalarAdapters, value.category)
    writer.A0("title")
    qx.b_2.i.b(writer, customScalarAdapters, value.title)
  }
}

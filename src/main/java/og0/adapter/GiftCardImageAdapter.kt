package og0.adapter

import booking.request.JsonScalar
import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery

/**
 * Image details for a gift card. None of the four fields is checked, so each may be null.
 */
object GiftCardImageAdapter: qx.a_2<GetMilestoneGiftCardsQuery.Image2> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "name",
          "imageUrls",
          "caption",
          "seoAltText",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetMilestoneGiftCardsQuery.Image2 {
    var name: String? = null
    var imageUrls: String? = null
    var caption: String? = null
    var seoAltText: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> name = qx.b_2.i.a(reader, customScalarAdapters)
        // imageUrls is not read with the adapter the other fields use. Its adapter is looked up in
        // customScalarAdapters under JsonScalar.jsonType and typed as String, so whatever is
        // registered for that type must yield a String.
        1 -> imageUrls = qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).a(reader, customScalarAdapters)
        2 -> caption = qx.b_2.i.a(reader, customScalarAdapters)
        3 -> seoAltText = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMilestoneGiftCardsQuery.Image2(
            name = name,
            imageUrls = imageUrls,
            caption = caption,
            seoAltText = seoAltText
    )
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetMilestoneGiftCardsQuery.Image2) {
    writer.A0("name")
    qx.b_2.i.b(writer, customScalarAdapters, value.name)

    // Writing uses the same lookup, so both directions of imageUrls depend on that one
    // registration.
    writer.A0("imageUrls")
    qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).b(writer, customScalarAdapters, value.imageUrls)

    writer.A0("caption")
    qx.b_2.i.b(writer, customScalarAdapters, value.caption)

    writer.A0("seoAltText")
    qx.b_2.i.b(writer, customScalarAdapters, value.seoAltText)
  }
}

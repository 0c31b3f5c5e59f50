/*
 * Reads and writes the image object nested in a gift card, as GetMilestoneGiftCardsQuery.Image.
 * All four fields are nullable and none is checked, so an empty object yields an Image with every
 * field null. Three fields use the plain nullable string adapter, while imageUrls goes through the
 * custom scalar adapter looked up for JsonScalar.jsonType, so the CustomScalarAdapters passed in
 * decide how that value becomes a String and back.
 */
package og0.adapter

import booking.request.JsonScalar
import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GiftCardImageAdapter: Adapter<GetMilestoneGiftCardsQuery.Image> {
  /**
   * Indices 0 to 3 here match the when branches in fromJson, so both must keep the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "name",
          "imageUrls",
          "caption",
          "seoAltText",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMilestoneGiftCardsQuery.Image {
    var name: String? = null
    var imageUrls: String? = null
    var caption: String? = null
    var seoAltText: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The adapter is looked up in customScalarAdapters on every read, so one must be available
        // there for this scalar; toJson repeats the same lookup, so both directions use one
        // conversion.
        1 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
        2 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMilestoneGiftCardsQuery.Image(
            name = name,
            imageUrls = imageUrls,
            caption = caption,
            seoAltText = seoAltText
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMilestoneGiftCardsQuery.Image) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("imageUrls")
    customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.imageUrls)

    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)

    writer.name("seoAltText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
  }
}

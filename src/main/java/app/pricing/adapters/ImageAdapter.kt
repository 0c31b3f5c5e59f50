/*
 * Converts an image entry between JSON and GetOfferDetailsQuery.Image2. It has four plain nullable
 * string fields plus imageUrls, whose adapter comes from the CustomScalarAdapters passed in on
 * every call. No field is required, so an empty object yields an Image2 with all five values null.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object ImageAdapter : Adapter<GetOfferDetailsQuery.Image2> {
  /**
   * The indexes in this list drive the when branches in fromJson, and the order also matches the
   * order in which toJson writes the fields.
   */
  private val FIELD_NAMES: List<String> = listOf("name", "caption", "customCaption", "seoAltText",
      "imageUrls")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.Image2 {
    var name: String? = null
    var caption: String? = null
    var customCaption: String? = null
    var seoAltText: String? = null
    var imageUrls: String? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> customCaption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // imageUrls is a custom JSON scalar, resolved through the registered scalar adapters
        4 ->
            imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.Companion.jsonType).nullable().fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }

    // None of these fields passes through missingField, so a missing or null key simply leaves
    // that property null.
    return GetOfferDetailsQuery.Image2(
      name = name,
      caption = caption,
      customCaption = customCaption,
      seoAltText = seoAltText,
      imageUrls = imageUrls
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.Image2,
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    writer.name("customCaption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.customCaption)
    writer.name("seoAltText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
    writer.name("imageUrls")
    // The same scalar lookup as in fromJson is repeated here, so reading and writing both use
    // whatever adapter is registered for that type at call time.
    customScalarAdapters.responseAdapterFor<String>(JsonScalar.Companion.jsonType).nullable().toJson(writer,
        customScalarAdapters, value.imageUrls)
  }
}

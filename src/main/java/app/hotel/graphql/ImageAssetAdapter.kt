/*
 * Converts between JSON objects and LoyaltyRedemptionMerchantFields.Image2 values. fromJson reads
 * fields one at a time into local variables and then builds the value. toJson writes the same five
 * names in a fixed order. Four fields go through the plain nullable string adapter. imageUrls
 * instead uses the adapter registered for JsonScalar.jsonType in the CustomScalarAdapters passed
 * to each call.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import booking.request.JsonScalar
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ImageAssetAdapter : Adapter<LoyaltyRedemptionMerchantFields.Image2> {
  /**
   * The order of this list is load-bearing: selectName returns an index into it, and the when
   * branches in fromJson map each index to a field.
   */
  private val RESPONSE_NAMES: List<String> = listOf("assetId", "caption", "seoAltText", "name", "imageUrls")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedemptionMerchantFields.Image2 {
    var assetId: String? = null
    var caption: String? = null
    var seoAltText: String? = null
    var name: String? = null
    var imageUrls: String? = null
    // Fields may arrive in any order, and a field absent from the JSON stays null instead of
    // causing an error. The loop ends on any selectName result other than 0 through 4.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // imageUrls is a custom scalar, so its adapter is looked up from customScalarAdapters on
        // every read. Wrapping it with nullable() lets a JSON null become null.
        4 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return LoyaltyRedemptionMerchantFields.Image2(
      assetId = assetId,
      caption = caption,
      seoAltText = seoAltText,
      name = name,
      imageUrls = imageUrls
    )
  }

  /**
   * No beginObject or endObject is written here, so the caller must already have the enclosing
   * object open.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedemptionMerchantFields.Image2) {
    writer.name("assetId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    writer.name("seoAltText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("imageUrls")
    customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
  }
}

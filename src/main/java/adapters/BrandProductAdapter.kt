/*
 * Maps a BrandProduct to and from a JSON object with two required string fields, brandCode and
 * productCode. fromJson calls selectName in a loop until it returns an index outside the two
 * names, then builds the value. toJson writes both names in the same order.
 */
package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.BrandProduct
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object BrandProductAdapter : Adapter<BrandProduct> {
  private val RESPONSE_NAMES = listOf("brandCode", "productCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BrandProduct {
    var brandCode: String? = null
    var productCode: String? = null
    while (true) {
      // selectName returns a position in RESPONSE_NAMES, so 0 is brandCode and 1 is productCode;
      // reordering the list without reordering these branches would swap the two codes.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both codes are required: any still null after the loop is handed to missingField with its field
    // name.
    return BrandProduct(
    	brandCode = brandCode ?: missingField(reader, "brandCode"),
    	productCode = productCode ?: missingField(reader, "productCode")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BrandProduct,
  ) {
    writer.name("brandCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
    writer.name("productCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
  }
}

/*
 * Converts a JSON object with two required string fields into a BrandProduct and writes one back
 * under the same two names. fromJson loops until the object has no more names, then raises an
 * error if either field never appeared or was null, so no partial BrandProduct is ever built.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.BrandProduct
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object BrandProductAdapter2 : Adapter<BrandProduct> {
  /**
   * selectName returns the index of the matched name in this list, so the when branches in
   * fromJson must follow this order.
   */
  private val fieldNames = listOf("brandCode", "productCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandProduct {
    var brandCode: String? = null
    var productCode: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField never returns, which is what lets brandCode and productCode be passed as
    // non-null to the constructor below.
    if (brandCode == null) {
      missingField(reader, "brandCode")
    }
    if (productCode == null) {
      missingField(reader, "productCode")
    }
    return BrandProduct(
      brandCode = brandCode,
      productCode = productCode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BrandProduct) {
    writer.name("brandCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
    writer.name("productCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
  }
}

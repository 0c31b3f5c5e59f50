/*
 * Maps GetOfferDetailsQuery.BrandProduct, a brand and product pair, to and from JSON. Both codes
 * are required, while both display names may be null.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductAdapter : Adapter<GetOfferDetailsQuery.BrandProduct> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOfferDetailsQuery.BrandProduct {
    var brandCode: String? = null
    var brandName: String? = null
    var productCode: String? = null
    var productName: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // brandCode and productCode use StringAdapter, which needs a non-null string. The two
        // names go through NullableStringAdapter and accept JSON null.
        0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // These checks run once the loop ends, since keys may come in any order. missingField throws,
    // so for {"brandCode": "X"} parsing stops at "productCode".
    if (brandCode == null) {
      missingField(reader, "brandCode")
    }
    if (productCode == null) {
      missingField(reader, "productCode")
    }
    return GetOfferDetailsQuery.BrandProduct(
   	  brandCode = brandCode,
   	  brandName = brandName,
   	  productCode = productCode,
   	  productName = productName
    )
  }

  /**
   * toJson performs no checks of its own; it emits the four keys in FIELD_NAMES order and writes
   * null names as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOfferDetailsQuery.BrandProduct) {
    writer.name("brandCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)

    writer.name("brandName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandName)

    writer.name("productCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.productCode)

    writer.name("productName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.productName)
  }

  /**
   * The positions here are the branch numbers in fromJson.
   */
  private val FIELD_NAMES = listOf("brandCode", "brandName", "productCode", "productName")
}

/*
 * Converts BrandProduct to and from JSON: brandCode and productCode are required strings,
 * brandName and productName nullable ones. fromJson gathers values by name until the reader stops
 * matching, then builds the object; toJson writes the four names in list order and relies on the
 * caller to frame the object.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.BrandProduct
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object BrandAdapter : Adapter<BrandProduct> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BrandProduct {
    // Locals start null so fromJson can tell which required fields never arrived.
    var brandCode: String? = null
    var brandName: String? = null
    var productCode: String? = null
    var productName: String? = null
    while (true) {
      // Indices follow RESPONSE_NAMES order. Any other result builds the BrandProduct, sending a
      // missing brandCode or productCode to missingField.
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read with the non-null StringAdapter, unlike the two name fields, which use
        // NullableStringAdapter.
        0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else ->
          return BrandProduct(
              brandCode = brandCode ?: missingField(reader, "brandCode"),
              brandName = brandName,
              productCode = productCode ?: missingField(reader, "productCode"),
              productName = productName)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BrandProduct,
  ) {
    // Writes all four keys in RESPONSE_NAMES order; brandName and productName are written as null
    // when absent.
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
   * The list order sets the branch indices in fromJson, so entries and branches must move
   * together.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf(
          "brandCode",
          "brandName",
          "productCode",
          "productName",
      )
}

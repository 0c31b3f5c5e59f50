/*
 * Converts brand and product codes and names between JSON and GetHotelQuery.BrandProduct. fromJson
 * matches the four keys by index, reads the two codes with the non-null string adapter and the two
 * names with the nullable one, then requires both codes before building the value. toJson writes
 * the keys back in the same order, using the same adapter for each field.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ProductBrandAdapter : Adapter<GetHotelQuery.BrandProduct> {
  /**
   * The list order fixes the when indices: 0 and 2 are the required codes, and 1 and 3 are the
   * optional names.
   */
  private val RESPONSE_KEYS = listOf(
    "brandCode",
    "brandName",
    "productCode",
    "productName"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.BrandProduct {
    var brandCode: String? = null
    var brandName: String? = null
    var productCode: String? = null
    var productName: String? = null

    // Keys may come in any order, and a repeated key keeps its last value. An index outside 0..3
    // ends the loop. For example, {"productCode":"P","brandCode":"B"} fills both codes and leaves
    // both names null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // brandCode and productCode go to missingField when missing, but brandName and productName may
    // stay null. Their read adapters differ in the same way.
    return GetHotelQuery.BrandProduct(
      brandCode = brandCode ?: missingField(reader, "brandCode"),
      brandName = brandName,
      productCode = productCode ?: missingField(reader, "productCode"),
      productName = productName
    )
  }

  /**
   * Codes go through the non-null adapter and names through the nullable one, matching the read
   * side, so a null name is written as JSON null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.BrandProduct
  ) {
    writer.name("brandCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)

    writer.name("brandName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandName)

    writer.name("productCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.productCode)

    writer.name("productName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.productName)
  }
}

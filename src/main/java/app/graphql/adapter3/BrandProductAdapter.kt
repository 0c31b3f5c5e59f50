/*
 * Converts a brand/product JSON object to RoomInfoQuery.BrandProduct and back. It collects all
 * four fields in one pass and only afterwards checks that both codes arrived.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Codes are required and names optional. This maps RoomInfoQuery.BrandProduct, while
 * HotelDetailsAdapter uses BrandCodeAdapter for LandeVoQuery.BrandProduct.
 */
object BrandProductAdapter : Adapter<RoomInfoQuery.BrandProduct> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomInfoQuery.BrandProduct {
    var brandCode: String? = null
    var brandName: String? = null
    var productCode: String? = null
    var productName: String? = null

    // Keys may come in any order, and the index from RESPONSE_NAMES picks the slot. For
    // {"productCode":"P","brandCode":"B"} the loop sets productCode on index 2, then brandCode on
    // index 0, and exits on the next result outside 0 to 3.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The codes go through StringAdapter into non-null properties, while the two names go
        // through NullableStringAdapter and may be JSON null.
        0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each missing code goes to missingField under its own field name. Missing names simply stay null.
    return RoomInfoQuery.BrandProduct(
      brandCode = brandCode ?: missingField(reader, "brandCode"),
      brandName = brandName,
      productCode = productCode ?: missingField(reader, "productCode"),
      productName = productName
    )
  }

  /**
   * Writes all four names in this fixed order, whatever the input order was. The codes are
   * non-null in the value, and the names are written as JSON null when absent.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomInfoQuery.BrandProduct) {
    writer.name("brandCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
    writer.name("brandName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandName)
    writer.name("productCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
    writer.name("productName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.productName)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "brandCode",
    "brandName",
    "productCode",
    "productName"
  )
}

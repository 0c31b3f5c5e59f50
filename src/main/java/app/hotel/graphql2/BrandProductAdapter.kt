/*
 * Converts a BrandProduct between JSON and its Kotlin form for Apollo. In fromJson, each index
 * from selectName picks the adapter for one field, and the object is built once the loop ends.
 * toJson writes the four fields in FIELD_NAMES order and leaves opening and closing the object to
 * the caller.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object BrandProductAdapter : Adapter<FetchHotelQuery.BrandProduct> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.BrandProduct {
      var brandCode: kotlin.String? = null
      var brandName: kotlin.String? = null
      var productCode: kotlin.String? = null
      var productName: kotlin.String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // The non-null StringAdapter reads brandCode and productCode, which are non-null in
          // BrandProduct. Whether they were present is only checked after the loop, where
          // missingField throws instead of returning a value.
          0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // brandCode and productCode go through missingField when unset. The two name fields may stay
      // null.
      return FetchHotelQuery.BrandProduct(
        brandCode = brandCode ?: missingField(reader, "brandCode"),
        brandName = brandName,
        productCode = productCode ?: missingField(reader, "productCode"),
        productName = productName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchHotelQuery.BrandProduct) {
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
     * Each name's position here is the number matched in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val FIELD_NAMES = listOf(
      "brandCode",
      "brandName",
      "productCode",
      "productName"
    )
}

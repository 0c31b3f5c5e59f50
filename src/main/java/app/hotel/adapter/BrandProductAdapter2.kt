/*
 * Converts a BrandProduct between JSON and object form for the recently viewed hotels query, with
 * brandCode and productCode both required strings. fromJson gathers the two fields in whatever
 * order they arrive and stops at the first name outside the list. It then raises an error if
 * either field never appeared. toJson writes both names back in a fixed order.
 */
package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.BrandProduct
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object BrandProductAdapter2 : Adapter<BrandProduct> {
 private val FIELD_NAMES = listOf("brandCode", "productCode")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
 BrandProduct {
  var __brandCode: String? = null
  var __productCode: String? = null
  while(true) {
   // selectName gives the position of the next key in FIELD_NAMES, so 0 is brandCode and 1 is
   // productCode; any other result ends the loop.
   when(reader.selectName(FIELD_NAMES)) {
    0 -> __brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
    1 -> __productCode = StringAdapter.fromJson(reader, customScalarAdapters)
    else -> break
   }
  }
  // The check runs only after the whole loop, so a key may come in any position; only a key that
  // never arrived reaches missingField.
  if(__brandCode == null) {
   missingField(reader, "brandCode")
  }
  if(__productCode == null) {
   missingField(reader, "productCode")
  }
  return BrandProduct(
   brandCode = __brandCode,
   productCode = __productCode
  )
 }

 public override fun toJson(
  writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
  `value`: BrandProduct,
 ) {
  writer.name("brandCode")
  StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
  writer.name("productCode")
  StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
 }
}

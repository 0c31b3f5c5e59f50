package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.BrandProduct
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

/**
 * Both codes are required. They are read with the non-null StringAdapter, and each is checked
 * after the loop.
 */
internal object BrandProductAdapter2 : Adapter<BrandProduct> {
 private val FIELD_NAMES = listOf("brandCode", "productCode")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
 BrandProduct {
  var __brandCode: String? = null
  var __productCode: String? = null
  while(true) {
   when(reader.selectName(FIELD_NAMES)) {
    0 -> __brandCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
    1 -> __productCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
    else -> break
   }
  }
  // Checks run in FIELD_NAMES order, so brandCode is reported first when both codes are absent.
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
  Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
  writer.name("productCode")
  Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
 }
}
